/*
 * Mode 1 button that starts a session. Event code 0 applies b(1) and f(1.05f), and both release
 * and drag-out outside the bounds restore b(0) and f(1.0f).
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

/**
 * A release inside 0..c() and 0..d() calls startSession. activity.connection was created by
 * createSingleModeMenu before this button exists.
 */
class SingleModeButton extends a_2 {
	final ModeMenuScene menu;

	SingleModeButton(final ModeMenuScene _menu,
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
			f(1.05f);
			break;
		case 1:
			// The reset comes before the bounds test, so a release outside still restores the
			// button without starting anything.
			b(0);
			f(1.0f);
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
			} else {
				if (GameSettings.soundEnabled) {
					menu.resourceManager.clickSound.d();
				}
				menu.activity.connection.startSession();
			}
			break;
		case 2:
			// Code 2 outside the bounds resets in the same way and leaves the session untouched.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
				b(0);
				f(1.0f);
			}
			break;
		}
		return true;
	}
}
