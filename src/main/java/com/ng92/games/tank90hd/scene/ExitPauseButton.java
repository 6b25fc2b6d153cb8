/*
 * Pause-screen touch handler that acts on the press itself, not on release, with no bounds check
 * and no b(...) call.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class ExitPauseButton extends org.andengine.c.f.e {
	final BattleScene owner;

	ExitPauseButton(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only while Paused. It fires on touch down and makes the same togglePause(false, "") call as
		// ContinueButton.
		if (this.owner.state != GameState3.Paused) {
			// Outside the Paused state, false is returned and nothing is done.
			return false;
		}
		if (event.e() == MotionEvent.ACTION_DOWN) {
			if (GameSettings.soundEnabled) {
				this.owner.resourceManager.clickSound.d();
			}
			this.owner.togglePause(false, "");
		}

		// While Paused, moves and releases also return true, but they have no effect.
		return true;
	}

};
