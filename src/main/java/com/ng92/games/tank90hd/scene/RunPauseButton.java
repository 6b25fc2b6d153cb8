/*
 * Fire control active only while Running: a press optionally vibrates, sets the owner's
 * fireHoldTime to 0 and calls playerFire. A release or dragging out sets fireHoldTime back to -1.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class RunPauseButton extends org.andengine.c.f.e {
	final BattleScene owner;

	RunPauseButton(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (this.owner.state != GameState3.Running) {
			// Outside Running, false is returned without resetting fireHoldTime, so a 0 set by an
			// earlier press stays until a later handled release or drag-out.
			return false;
		}
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			// Held scale is controlSize + 0.4 and released scale is controlSize + 0.2. For
			// example, 1.0 gives 1.4, then 1.2.
			f(GameSettings.controlSize + 0.2f + 0.2f);
			if (GameSettings.vibrationEnabled) {
				this.owner.camera.b(50);
			}
			// fireHoldTime is 0 while held and goes back to -1 on release or when dragged out.
			this.owner.fireHoldTime = 0;
			// fireHoldTime is set to 0 before playerFire, so it already reads 0 while that call
			// runs.
			this.owner.playerFire();
			break;
		case MotionEvent.ACTION_UP:
			f(GameSettings.controlSize + 0.2f);
			this.owner.fireHoldTime = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// After dragging out, fireHoldTime is -1, and dragging back in does not set it to 0
			// again.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0
					|| pTouchAreaLocalY > d()) {
				f(GameSettings.controlSize + 0.2f);
				this.owner.fireHoldTime = -1;
			}
			break;
		}
		return true;
	}
};
