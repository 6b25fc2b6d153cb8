package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class ResumeAltButton extends org.andengine.c.f.e {
	final BattleScene owner;

	ResumeAltButton(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Same as ResumeGameButton, except that gameInProgress is left as it is and the screen
		// becomes 22.
		if (this.owner.state != GameState3.Paused) {
			return false;
		}
		if (event.e() == MotionEvent.ACTION_DOWN) {
			if (GameSettings.soundEnabled) {
				this.owner.resourceManager.clickSound.d();
			}

			this.owner.disposePauseMenu();
			this.owner.state = GameState3.Running;
			// The id is set between unload and load, so screen 22 opens again.
			this.owner.activity.unloadCurrentScene();
			this.owner.activity.nextSceneId = 22;
			this.owner.activity.loadNextScene();
		}
		return true;
	}

};
