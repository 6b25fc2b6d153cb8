/*
 * Tap button that calls the owner's toggleHelp on a release inside its bounds, after the click
 * sound when sound is enabled. Unlike FireButton, it has no time or state gate.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class PlayButton extends a_2 {
	final BattleScene owner;

	PlayButton(final BattleScene owner, final float pX, final float pY, final c pTextureRegion, final e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 event,
			final float localX, final float localY) {
		switch (event.e()) {
		case MotionEvent.ACTION_DOWN:
			b(1);
			break;
		case MotionEvent.ACTION_UP:
			b(0);
			if (localX >= 0 && localX <= c() && localY >= 0
					&& localY <= d()) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.clickSound.d();
				}
				owner.toggleHelp();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging out calls b(0), but only the release position decides whether toggleHelp
			// runs.
			if (localX < 0 || localX > c() || localY < 0
					|| localY > d()) {
				b(0);
			}
			break;
		}
		return true;
	}
};
