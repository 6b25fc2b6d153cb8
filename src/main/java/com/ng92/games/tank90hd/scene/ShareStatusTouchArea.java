/*
 * Touch area on StageScene that reacts only to event code 0 inside 0..c() and 0..d(). It sends an
 * "S" request over activity.connection when playerCount is 1.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class ShareStatusTouchArea extends org.andengine.c.c.b {

	final StageScene scene;
	
	ShareStatusTouchArea(final StageScene _scene, float pX,
			float pY, float pWidth, float pHeight,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight,
				pVertexBufferObjectManager);
		scene = _scene;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0:
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
				
			} else if (scene.playerCount == 1) {
				if (scene.mode == 1) {
					if (GameSettings.soundEnabled) {
						scene.resourceManager.clickSound.d();
					}
					// Fields are joined with "\n". With a difficulty of 2, the text is S, a
					// newline, then 2.
					scene.activity.connection.send("S" + "\n" + GameSettings.difficulty);
				} else {
					// Outside mode 1, the chosen saved map's getData is appended. stage is
					// 1-based, so stage 1 reads element 0 of savedMaps.
					scene.activity.connection
							.send("S"
									+ "\n"
									+ GameSettings.difficulty
									+ "\n"
									+ GameSettings.savedMaps
											.get(scene.stage - 1).getData());
				}
			} else {
				// With any playerCount other than 1, only the click plays and nothing is sent.
				if (GameSettings.soundEnabled) {
					scene.resourceManager.clickSound.d();
				}
			}
		} // switch action
		return true;
	}
}
