/*
 * Touch handler for a pressable sprite: a press calls b(1), a release calls b(0) before anything
 * else, and only a release inside the local bounds reaches the owner.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * Tap button that calls togglePause(false, "") on the owner, after the click sound if sound is enabled.
 */
class ContinueButton extends a_2 {
	final BattleScene owner;

	ContinueButton(final BattleScene owner, final float pX, final float pY, final c pTextureRegion, final e pVertexBufferObjectManager) {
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
			// Inside means local x from 0 to c() and local y from 0 to d(), edges included. A
			// release outside, for example after dragging off, stops at b(0).
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= d()) {
				if (GameSettings.soundEnabled) {
					this.owner.resourceManager.clickSound.d();
				}
				this.owner.togglePause(false, "");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging out calls b(0) at once, but dragging back in does not call b(1) again. The
			// release position alone decides the action.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0
					|| pTouchAreaLocalY > d()) {
				b(0);
			}
			break;
		}
		// Every event returns true, including event types the switch does not handle.
		return true;
	}
};
