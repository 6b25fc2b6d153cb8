/*
 * Button at 20,20 in the mode 1 menu. Event code 0 applies b(1). A release inside 0..c() and
 * 0..d() calls joinSession on activity.connection.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ResumeButton extends a_2 {

	final ModeMenuScene menu;
	
	ResumeButton(final ModeMenuScene _menu,
			float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion,
				pVertexBufferObjectManager);
		menu = _menu;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0:
			b(1);
			break;
		case 1:
			// b(0) is restored before the bounds test. This button never changes f.
			b(0);
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
			} else {
				// While the connection is null or isBusy returns true, a release does nothing, not
				// even the click sound.
				if (menu.activity.connection == null
						|| menu.activity.connection.isBusy()) {
				} else {
					if (GameSettings.soundEnabled) {
						menu.resourceManager.clickSound.d();
					}
					menu.activity.connection.joinSession();
				}
			}
			break;
		case 2:
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
				b(0);
			}
			break;
		}
		return true;
	}
}
