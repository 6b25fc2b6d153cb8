/*
 * Mode 1 start button with a two-press handshake over activity.connection. While playerCount is
 * not 1, a release inside the bounds sets it to 1, sends "p2" and applies b(0). With playerCount
 * at 1, the next release sets gameStarted, sends "start" and calls slideMenuAway.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class StartGameButton extends a_2 {

	final ModeMenuScene menu;
	
	StartGameButton(final ModeMenuScene _menu,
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
			f(1.05f);
			break;
		case 1:
			f(1.0f);
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
			} else {
				// Releases while not connected are ignored without sound.
				if (menu.activity.connection.isConnected()) {
					if (GameSettings.soundEnabled) {
						menu.resourceManager.clickSound.d();
					}
					// A received "p2" sets playerCount to 2, which also takes the else branch, so
					// the next release resets it to 1 and sends "p2" again.
					if (menu.playerCount == 1) {
						menu.gameStarted = true;
						menu.activity.connection.send("start");
						menu.slideMenuAway();
					} else {
						menu.playerCount = 1;
						menu.activity.connection.send("p2");
						b(0);
					}
				}
			}
			break;
		case 2:
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
				f(1.0f);
			}
			break;
		}
		return true;
	}

}
