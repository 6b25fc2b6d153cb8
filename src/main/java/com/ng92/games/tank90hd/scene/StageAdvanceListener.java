package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

/**
 * Repeat stepping for the stage buttons: phase 1 steps forward, 2 steps back, 3 resets to ready
 * (0). The stage always stays within 1..stageCount.
 */
class StageAdvanceListener implements org.andengine.b.b.c.a {
	final StageScene scene;

	StageAdvanceListener(final StageScene _scene) {
		scene = _scene;
	}

	@Override
	public void a(final org.andengine.b.b.c.b pTimerHandler) {
		if (scene.phase == 1) {
			// phaseTicks counts 0, 1, 2, 3 over the first three ticks of a hold. From the fourth
			// tick on it stays at 3 and the stage steps on every tick.
			if (scene.phaseTicks == 3) {
				// advance to the next stage, wrapping around after the last one
				if (scene.stage == scene.stageCount) {
					scene.stage = 1;
				} else {
					scene.stage++;
				}
				scene.stageLabel.a(scene.activity.getResources().getString(
						R.string.stt_stage)
						+ "   " + scene.stage);
				if (GameSettings.soundEnabled) {
					scene.resourceManager.clickSound.d();
				}
				scene.refreshStage();
			} else {
				scene.phaseTicks++;
			}
		} else if (scene.phase == 2) {
			if (scene.phaseTicks == 3) {
				// go back to the previous stage, wrapping around before the first one
				if (scene.stage == 1) {
					scene.stage = scene.stageCount;
				} else {
					scene.stage--;
				}
				scene.stageLabel.a(scene.activity.getResources().getString(
						R.string.stt_stage)
						+ "   " + scene.stage);
				if (GameSettings.soundEnabled) {
					scene.resourceManager.clickSound.d();
				}
				scene.refreshStage();
			} else {
				scene.phaseTicks++;
			}
		} else if (scene.phase == 3) {
			// set phase back to Ready state
			scene.phase = 0;
			// Zeroing the counter makes the next hold wait three ticks again before repeating.
			scene.phaseTicks = 0;
		}
	}
}
