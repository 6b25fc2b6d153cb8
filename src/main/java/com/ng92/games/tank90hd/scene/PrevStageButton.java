/*
 * Backward arrow for stage selection. Pressing sets transitionState 2 for StageTransitionHandler's
 * repeat. Releasing inside the bounds steps back one stage, wrapping from 1 to stageCount, unless
 * transitionTick has already reached 3. Release or dragging out sets 3.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class PrevStageButton extends org.andengine.c.f.e{
		
	final StageSelectScene owner;
	PrevStageButton(StageSelectScene owner, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.e()){
		case 0: // down
			f(1.3f);
			owner.transitionState = 2;
			break;//show
		case 1: // up
			if((pTouchAreaLocalX >= 0) &&
					   (pTouchAreaLocalX <= c()) &&
					   (pTouchAreaLocalY >= 0) &&
					   (pTouchAreaLocalY <= d()) &&
					   (owner.transitionTick != 3)){
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				// Stepping back from stage 1 lands on the last stage even when it is above
				// unlockedStage; refreshStageView then takes its currentStage > unlockedStage
				// branch.
				if(owner.currentStage == 1){
					owner.currentStage = owner.stageCount;
				}else{
					owner.currentStage--;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.stt_stage) +
						"   " + owner.currentStage);
				owner.refreshStageView();
			}
			f(1.0f);
			owner.transitionState = 3;//hide				
			break;
		case 2: // move
			if((pTouchAreaLocalX < 0) ||
			   (pTouchAreaLocalX > c()) ||
			   (pTouchAreaLocalY < 0) ||
			   (pTouchAreaLocalY > d())){
				f(1.0f);
				owner.transitionState = 3;//hide
				return true;
			}
			
			break;
		}
		return true;
	}
	
}
