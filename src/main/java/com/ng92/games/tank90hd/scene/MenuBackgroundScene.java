package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.b.a_2;
import org.andengine.c.c_2;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * Full-screen menu background, 1298 x 738. Its texture strip depends on GameSettings.theme.
 */
public class MenuBackgroundScene extends BaseScene {
	private Sprite background;

	public MenuBackgroundScene(c_2 engine, a_2 resources, TankSingleActivity activity) {
		super(engine, resources, activity);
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
			background.dispose();
			background = null;
			camera.getEngineLock().unlock();
		}
	}

}
