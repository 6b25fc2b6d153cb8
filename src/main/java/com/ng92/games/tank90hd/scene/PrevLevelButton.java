/*
 * Steps StageScene.stage backward by touch. Phase 2 lets StageAdvanceListener count phaseTicks to
 * 3 and then step back once per call.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * Holding sets phase 2 so StageCycleTimer repeats backward steps. Every release or drag-out
 * sets phase 3 so the listener resets.
 */
class PrevLevelButton extends org.andengine.c.f.e {

	final StageScene scene;

	PrevLevelButton(final StageScene _scene, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		scene = _scene;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0:
			f(1.3f);
			scene.phase = 2;
			break;
		case 1:
			// A release inside the bounds steps only while phaseTicks is below 3, so a hold that
			// already repeated adds no further step.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
			} else if (scene.phaseTicks != 3) {
				if (GameSettings.soundEnabled) {
					scene.resourceManager.clickSound.d();
				}
				// Wraps below 1 to the last stage. With a stageCount of 20, stage 1 becomes 20 and
				// stage 5 becomes 4.
				if (scene.stage == 1) {
					scene.stage = scene.stageCount;
				} else {
					scene.stage--;
				}
				scene.stageLabel.a(scene.activity.getResources()
						.getString(R.string.mymap)
						+ "   " + scene.stage);

				scene.refreshStage();
			}
			// Every release sets phase 3, which StageAdvanceListener turns back into phase 0 with
			// phaseTicks 0.
			f(1.0f);
			scene.phase = 3;
			break;
		case 2:
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > d()) {
				f(1.0f);
				scene.phase = 3;
			}
			break;
		}
		return true;
	}
}
