/*
 * Handles touches for the menu's load button using TouchEvent action codes 0 (down), 1 (up) and 2
 * (move). A touch-down shows tile 1 and a release shows tile 0 again; moving outside the bounds
 * also restores tile 0, so a press can be abandoned. Only a release inside the button acts: it
 * calls clickSound.d() when sound is enabled, then switches scenes through the owner's activity.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LoadGameButton extends a_2 {
	final MenuButtonsLayer owner;

	LoadGameButton(MenuButtonsLayer owner, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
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
				owner.activity.unloadCurrentScene();
				owner.activity.nextSceneId = 4;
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
		// Every touch event counts as handled.
		return true;
	}
}
