/*
 * Touch handler for the first menu button, which MenuButtonsLayer places at (15, 15). A touch-down
 * (action 0) shows tile 1, a move (action 2) that leaves the bounds puts tile 0 back, and a
 * release (action 1) always restores tile 0. The scene changes only when the release is inside the
 * button.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class NewGameButton3 extends a_2 {
	final MenuButtonsLayer owner;

	NewGameButton3(MenuButtonsLayer owner, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {

		case 0:
			setCurrentTileIndex(1);
			break;
		case 1:
			setCurrentTileIndex(0);
			if ((pTouchAreaLocalX >= 0) && (pTouchAreaLocalX <= getWidth()) && (pTouchAreaLocalY >= 0) && (pTouchAreaLocalY <= getHeight())) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.clickSound.d();
				}
				// The current scene is unloaded first, then nextSceneId is set to 18 right before
				// loadNextScene is called.
				owner.activity.unloadCurrentScene();
				owner.activity.nextSceneId = 18;
				owner.activity.loadNextScene();
			}
			break;
		case 2:
			if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > getWidth()) || (pTouchAreaLocalY < 0) || (pTouchAreaLocalY > getHeight())) {
				setCurrentTileIndex(0);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
