/*
 * Download button on the language-download screen. Touch code 0 calls b(1). Code 1 calls b(0), and
 * if the release lies within 0..c() and 0..d() it plays the click when sound is on and starts the
 * download. Code 2 calls b(0) once the touch leaves those bounds.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class DownloadButton extends a_2 {
	final LanguageDownloadScene owner;

	DownloadButton(final LanguageDownloadScene owner,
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
				
				// disposeLayout runs first, so the menu, both buttons and the heading are gone
				// before showProgress adds the percent text.
				owner.disposeLayout();
				owner.showProgress();
				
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

		// Returns true for every action code, including codes it does not handle.
		return true;
	}
}
