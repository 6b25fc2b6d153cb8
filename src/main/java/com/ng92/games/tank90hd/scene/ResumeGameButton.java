/*
 * Pause-menu handler. On a press while Paused, it plays the click sound if enabled, clears
 * gameInProgress, disposes the pause menu, sets Running and opens screen 20.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class ResumeGameButton extends org.andengine.c.f.e {
	final BattleScene owner;

	ResumeGameButton(final BattleScene owner, final float pX, final float pY, final b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(final a_2 event,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (this.owner.state != GameState3.Paused) {
			// Any state other than Paused returns false and does nothing.
			return false;
		}
		if (event.e() == MotionEvent.ACTION_DOWN) {
			if (GameSettings.soundEnabled) {
				this.owner.resourceManager.clickSound.d();
			}

			// gameInProgress is cleared here, unlike in ResumeAltButton.
			this.owner.activity.gameInProgress = null;
			this.owner.disposePauseMenu();
			// state is set to Running before the scene is unloaded, so it already reads Running
			// during unloadCurrentScene.
			this.owner.state = GameState3.Running;
			// The battle is unloaded before the screen id changes, then screen 20 opens.
			this.owner.activity.unloadCurrentScene();
			this.owner.activity.nextSceneId = 20;
			this.owner.activity.loadNextScene();
		}
		// While Paused, events other than a press return true without effect.
		return true;
	}

};
