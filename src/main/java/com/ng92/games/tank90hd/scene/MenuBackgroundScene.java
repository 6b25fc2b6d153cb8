package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.effects.RandomRangeInitializer;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.b.a_2;
import org.andengine.c.c_2;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * Full-screen menu background, 1298 x 738. Its texture strip depends on GameSettings.style.
 */
public class MenuBackgroundScene extends BaseScene {
	private Sprite background;
	private org.andengine.c.b.f snow;

	public MenuBackgroundScene(c_2 layer, a_2 engine, TankSingleActivity activity) {
		super(layer, engine, activity);
		this.createBackground();
	}

	public void createBackground() {
		// The strips are stacked vertically: theme 0 uses y 0..738, and any other theme uses y
		// 738..1476.
		if (GameSettings.style == 0) {
			background = new Sprite(0, 0, TextureRegionFactory.extractFromTexture(textures.backgroundTexture, 0, 0, 1298, 738), activity.getVertexBufferObjectManager());
		} else {
			background = new Sprite(0, 0, TextureRegionFactory.extractFromTexture(textures.backgroundTexture, 0, 738, 1298, 738), activity.getVertexBufferObjectManager());
		}
		layer.attachChild(background);
	}

	/**
	 * Safe to call twice: the null check makes the second call do nothing. Disposal runs under the
	 * engine lock.
	 */
	public void disposeBackground() {
		if (background != null) {
			camera.getEngineLock().lock();
			layer.u();
			// u() detached the snow too
			snow = null;
			background.dispose();
			background = null;
			camera.getEngineLock().unlock();
		}
	}

	/**
	 * Snow falls over the background while GameSettings.snowEnabled is on and falling (no battle is
	 * shown): flakes from the top edge, each swaying on its way down, gone below the bottom edge.
	 */
	public void showSnow(boolean falling) {
		boolean snowing = falling && GameSettings.snowEnabled;
		if (snowing && snow == null) {
			snow = new org.andengine.c.b.f(new RectangleParticleEmitter(649, 0, TankSingleActivity.CAMERA_WIDTH, 0), 4, 6, 100, GameTextures.particleRegion, activity.getVertexBufferObjectManager());
			snow.a(new org.andengine.c.b.b.k<org.andengine.c.f.e>(0, 0, 50, 80));
			snow.a(new RandomRangeInitializer<org.andengine.c.f.e>(16, 0, 12, 5, 30, true));
			snow.a(new org.andengine.c.b.c.c<org.andengine.c.f.e>(16));
			layer.attachChild(snow);
		} else if (!snowing && snow != null) {
			layer.c(snow);
			snow.dispose();
			snow = null;
		}
	}

}
