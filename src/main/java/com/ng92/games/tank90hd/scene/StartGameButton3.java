/*
 * Skip button on the language-download screen. A release within 0..c() and 0..d() plays the click
 * when sound is on, and sets and saves downloadChecked if it is 0. It then unloads the scene and
 * loads scene 1 when startStage is 1, or scene 24 otherwise. Touch codes 0 and 1 call b(1) and
 * b(0); code 2 calls b(0) once the touch leaves the bounds.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class StartGameButton3 extends a_2 {
	final LanguageDownloadScene owner;

	StartGameButton3(final LanguageDownloadScene owner,
			float x, float y,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(x, y,  pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0:
			b(1);
			break;
		case 1:
			b(0);

			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c()
					&& pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d()) {
				if (GameSettings.soundEnabled)
				   owner.resourceManager.clickSound.d();
				
				// Same rule as showResult: the flag is set and saved only while it is still 0.
				if (GameSettings.downloadChecked == 0) {
					GameSettings.downloadChecked = 1;
					owner.activity.saveSettings();
				}
				// unloadCurrentScene runs before nextSceneId is set and loadNextScene is called,
				// in the same order as showResult.
				if (owner.startStage == 1) {
					owner.activity.unloadCurrentScene();
					owner.activity.nextSceneId = 1;
					owner.activity.loadNextScene();
				} else {
					owner.activity.unloadCurrentScene();
					owner.activity.nextSceneId = 24;
					owner.activity.loadNextScene();
				}
			}
			break;
		case 2:
			if ((pTouchAreaLocalX < 0)
					|| (pTouchAreaLocalX > c())
					|| (pTouchAreaLocalY < 0)
					|| (pTouchAreaLocalY > d())) {

				b(0);
			}
			break;
		}

		return true;
	}
}
