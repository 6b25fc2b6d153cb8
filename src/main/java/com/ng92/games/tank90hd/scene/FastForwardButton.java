/*
 * Pressable sprite: a press calls b(1), and every release calls b(0) before the bounds test. The
 * click sound is started before the current scene is unloaded.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * A release inside its bounds opens screen 20.
 */
class FastForwardButton extends a_2 {
	final BattleScene owner;

	FastForwardButton(final BattleScene owner, final float pX, final float pY, final c pTextureRegion, final e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			b(1);
			break;
		case MotionEvent.ACTION_UP:
			b(0);
			// The test is inclusive on both edges. With c() of 100, a release at x = 100 counts as
			// inside, while x = 100.5 does not.
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= d()) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.clickSound.d();
				}
				// Unload, set, load: the id changes between the two.
				owner.activity.unloadCurrentScene();
				owner.activity.nextSceneId = 20;
				owner.activity.loadNextScene();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Sliding off calls b(0). If the finger is still outside when it is released, the
			// release test fails and no scene change happens.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0
					|| pTouchAreaLocalY > d()) {
				b(0);
			}
			break;
		}
		// Returns true for every event, handled or not.
		return true;
	}
};
