package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class ShieldButton extends org.andengine.c.f.e {
	final BattleScene owner;

	ShieldButton(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Ignored while seconds is under 3 or the game is not Running.
		if (this.owner.seconds < 3 || this.owner.state != GameState3.Running) {
			return false;
		}
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			f(1.2f);
			break;
		case MotionEvent.ACTION_UP:
			// A release inside the bounds sets screenshotEnabled, calls fireButton.a(false) and then
			// showScene(22).
			if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0
					&& pTouchAreaLocalY <= d()) {
				if (GameSettings.soundEnabled) {
					this.owner.resourceManager.clickSound.d();
				}
				this.owner.screenshotEnabled = true;
				this.owner.fireButton.a(false);
				this.owner.activity.showScene(22);
			}
			// shootSound plays on every release that reaches this point, whether inside the
			// bounds or not.
			if (GameSettings.soundEnabled) {
				this.owner.resourceManager.shootSound.d();
			}
			f(1);
			break;
		case MotionEvent.ACTION_MOVE:
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0
					|| pTouchAreaLocalY > d()) {
				f(1);
			}
			break;
		}
		return true;
	}

};
