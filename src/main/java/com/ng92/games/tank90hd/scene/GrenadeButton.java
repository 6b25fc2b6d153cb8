/*
 * Touch handler that calls the owner's toggleSound on a release inside its bounds, after the click
 * sound when sound is enabled. A press calls f(0.4f), and a release or dragging out calls f(0.5f).
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class GrenadeButton extends a_2 {
	final BattleScene owner;

	GrenadeButton(final BattleScene owner, final float pX, final float pY, final c pTextureRegion, final e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Needs seconds of at least 3 and the Running state; otherwise it returns false.
		if (this.owner.seconds < 3 || this.owner.state != GameState3.Running) {
			return false;
		}
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			f(0.4f);
			break;
		case MotionEvent.ACTION_UP:
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= d()) {
				// The click sound depends on soundEnabled as it is read before toggleSound is
				// called.
				if (GameSettings.soundEnabled) {
					this.owner.resourceManager.clickSound.d();
				}
				this.owner.toggleSound();
			}
			// Runs on every gated release, whether or not toggleSound was called.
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
