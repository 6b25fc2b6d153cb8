/*
 * Owns the menu's four tiled buttons on the given layer. createButtons cuts their tiles according
 * to GameSettings.style, places them along the top edge, attaches them and registers their touch
 * areas. hideButtons and showButtons keep visibility and touch registration in step, and
 * disposeButtons tears the buttons down under the engine lock. Each button keeps this layer as its
 * owner, which is how it reaches the activity and the click sound.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuButtonsLayer extends BaseScene {
	private a_2 newGameButton;
	private a_2 loadGameButton;
	private a_2 optionsButton;
	private a_2 soundButton;

	public MenuButtonsLayer(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity) {
		super(layer, engine, activity);
		this.createButtons();
	}

	public void createButtons() {
		TiledTextureRegion newGameTexture;
		TiledTextureRegion loadGameTexture;
		TiledTextureRegion optionsTexture;
		TiledTextureRegion soundTexture;

		// Each region is 112 x 56, cut into two 56 x 56 tiles side by side; style 0 reads rows at
		// y 0, 56, 112 and 168, and any other style reads the same four rows 224 px lower.
		if (GameSettings.style == 0) {

			newGameTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 0, 112, 56, 2, 1);
			loadGameTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 56, 112, 56, 2, 1);
			optionsTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 112, 112, 56, 2, 1);
			soundTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 168, 112, 56, 2, 1);
		} else {

			newGameTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 224, 112, 56, 2, 1);
			loadGameTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 280, 112, 56, 2, 1);
			optionsTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 336, 112, 56, 2, 1);
			soundTexture = TextureRegionFactory.extractTiledFromTexture(textures.buttonTexture, 0, 392, 112, 56, 2, 1);
		}
		newGameButton = new NewGameButton3(this, 15, 15, newGameTexture, activity.getVertexBufferObjectManager());

		loadGameButton = new LoadGameButton(this, 85, 15, loadGameTexture, activity.getVertexBufferObjectManager());

		// With 56 px tiles the sound button spans CAMERA_WIDTH - 71 to CAMERA_WIDTH - 15, and
		// options spans CAMERA_WIDTH - 141 to CAMERA_WIDTH - 85, which leaves a 14 px gap between
		// them.
		optionsButton = new OptionsButton(this, TankSingleActivity.CAMERA_WIDTH - 112 - 29, 15, optionsTexture, activity.getVertexBufferObjectManager());

		soundButton = new SoundToggleButton2(this, TankSingleActivity.CAMERA_WIDTH - 56 - 15, 15, soundTexture, activity.getVertexBufferObjectManager());

		// Tile 0 means sound on and tile 1 means off, the same mapping SoundToggleButton2 uses.
		if (GameSettings.soundEnabled) {
			soundButton.setCurrentTileIndex(0);
		} else {
			soundButton.setCurrentTileIndex(1);
		}
		layer.attachChild(newGameButton);
		layer.attachChild(loadGameButton);
		layer.attachChild(optionsButton);
		layer.attachChild(soundButton);

		scene.registerTouchArea(newGameButton);
		scene.registerTouchArea(loadGameButton);
		scene.registerTouchArea(optionsButton);
		scene.registerTouchArea(soundButton);
	}

	public void disposeButtons() {
		// A second call does nothing, because the fields are nulled below.
		if (newGameButton != null) {
			camera.getEngineLock().lock();
			layer.u();
			scene.unregisterTouchArea(newGameButton);
			scene.unregisterTouchArea(loadGameButton);
			scene.unregisterTouchArea(optionsButton);
			scene.unregisterTouchArea(soundButton);
			newGameButton.dispose();
			loadGameButton.dispose();
			optionsButton.dispose();
			soundButton.dispose();
			newGameButton = null;
			loadGameButton = null;
			optionsButton = null;
			soundButton = null;
			camera.getEngineLock().unlock();
		}
	}

	public void showButtons() {
		// The visibility check keeps repeated calls from registering the same touch areas twice,
		// and the sound tile is re-read from GameSettings.soundEnabled each time the buttons
		// reappear.
		if (!layer.isVisible()) {
			layer.setVisible(true);
			scene.registerTouchArea(newGameButton);
			scene.registerTouchArea(loadGameButton);
			scene.registerTouchArea(optionsButton);
			scene.registerTouchArea(soundButton);
			if (GameSettings.soundEnabled) {
				soundButton.setCurrentTileIndex(0);
			} else {
				soundButton.setCurrentTileIndex(1);
			}
		}
	}

	public void hideButtons() {
		if (layer.isVisible()) {
			layer.setVisible(false);

			scene.unregisterTouchArea(newGameButton);
			scene.unregisterTouchArea(loadGameButton);
			scene.unregisterTouchArea(optionsButton);
			scene.unregisterTouchArea(soundButton);
		}
	}

}
