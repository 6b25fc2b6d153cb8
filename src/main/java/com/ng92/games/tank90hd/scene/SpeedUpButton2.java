/*
 * Running-only touch handler. A press calls f(1.2f), and a release inside its bounds calls the
 * owner's togglePause(false, "") without any click sound.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class SpeedUpButton2 extends org.andengine.c.f.e {
	final BattleScene owner;

	SpeedUpButton2(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (this.owner.state != GameState3.Running) {
			// Outside Running it returns false and skips f(1), so a release in another state does
			// not undo an earlier f(1.2f).
			return false;
		}
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			f(1.2f);
			break;
		case MotionEvent.ACTION_UP:
			// A release inside its bounds calls togglePause(false, ""). f(1) follows either way.
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= d()) {
				this.owner.togglePause(false, "");
			}
			f(1);
			break;
		case MotionEvent.ACTION_MOVE:
			// Leaving the bounds calls f(1) at once. The release still checks its own position
			// before togglePause.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0
					|| pTouchAreaLocalY > d()) {
				f(1);
			}
			break;
		}
		return true;
	}

};
