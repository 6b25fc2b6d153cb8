/*
 * Toggles the global sound setting from the menu; only a release (action 1) inside the button
 * acts. It flips GameSettings.soundEnabled, shows tile 0 for on and tile 1 for off, and persists
 * the change with saveSettings. Down and move events change nothing but are still consumed.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SoundToggleButton2 extends a_2 {
	final MenuButtonsLayer owner;

	SoundToggleButton2(MenuButtonsLayer owner, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {

		case 1:
			if ((pTouchAreaLocalX >= 0) && (pTouchAreaLocalX <= getWidth()) && (pTouchAreaLocalY >= 0) && (pTouchAreaLocalY <= getHeight())) {
				// This check runs before the flip, so turning sound off still calls
				// clickSound.d(), while turning it on does not.
				if (GameSettings.soundEnabled) {
					owner.resourceManager.clickSound.d();
				}
				GameSettings.soundEnabled = !GameSettings.soundEnabled;
				if (GameSettings.soundEnabled) {

					setCurrentTileIndex(0);
				} else {
					setCurrentTileIndex(1);
				}
				owner.activity.saveSettings();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
