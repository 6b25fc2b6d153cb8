/*
 * Help control: a press calls f(0.4f), and a release inside its bounds plays the click sound if
 * enabled and calls the owner's toggleHelp. A release anywhere, or dragging out, calls f(0.5f).
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class FireButton extends org.andengine.c.f.e {
	final BattleScene owner;

	FireButton(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Same gate as ShieldButton: it needs seconds of at least 3 and the Running state.
		if (this.owner.seconds < 3 || this.owner.state != GameState3.Running) {
			// If the gate closes between press and release, the release returns here, so f(0.5f)
			// is not called for it.
			return false;
		}
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			f(0.4f);
			break;
		case MotionEvent.ACTION_UP:
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= d()) {
				if (GameSettings.soundEnabled) {
					this.owner.resourceManager.clickSound.d();
				}
				this.owner.toggleHelp();
			}
			// f(0.5f) runs on every release that passes the gate, inside the bounds or not, after
			// any toggleHelp call.
			f(0.5f);
			break;
		case MotionEvent.ACTION_MOVE:
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0
					|| pTouchAreaLocalY > d()) {
				f(0.5f);
			}
			break;
		}
		return true;
	}
};
