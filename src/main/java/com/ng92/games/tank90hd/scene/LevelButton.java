package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * Tap button that shares the screenshot whose path was given at construction.
 */
class LevelButton extends a_2 {
	final BattleScene owner;
	private final String levelName;

	LevelButton(final BattleScene owner, final float pX, final float pY, final c pTextureRegion, final e pVertexBufferObjectManager, final String levelName) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
		this.levelName = levelName;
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
				// The name is trimmed first, so surrounding spaces never reach shareScreenshot. A null
				// name would throw here.
				owner.activity.shareScreenshot(levelName.trim());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (localX < 0 || localX > c() || localY < 0
					|| localY > d()) {
				b(0);
			}
			break;
		}
		return true;
	}
};
