/*
 * Repeats stage steps while a stage arrow is held. transitionState 1 steps forward and 2 steps
 * backward, but only once transitionTick has counted three calls. Each step rewrites stageLabel
 * and calls owner.refreshStageView, and state 3 resets state and tick to 0.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class StageTransitionHandler implements org.andengine.b.b.c.a{
	final StageSelectScene owner;
	StageTransitionHandler(StageSelectScene owner){
		this.owner = owner;
	}
	@Override
	public void a(org.andengine.b.b.c.b timer) {
		if(owner.transitionState == 1){
			// Calls with tick 0, 1 and 2 only count. From the fourth call on, each call moves one
			// stage, wrapping at stageCount.
			if(owner.transitionTick == 3){
				if(owner.currentStage == owner.stageCount){
					owner.currentStage = 1;
				}else{
					owner.currentStage++;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.stt_stage) +
						"   " + owner.currentStage);
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				owner.refreshStageView();
			}else{
				owner.transitionTick++;
			}
		} else if(owner.transitionState == 2){
			if(owner.transitionTick == 3){
				if(owner.currentStage == 1){
					owner.currentStage = owner.stageCount;
				}else{
					owner.currentStage--;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.stt_stage) +
						"   " + owner.currentStage);
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				owner.refreshStageView();
			}else{
				owner.transitionTick++;
			}
		} else if(owner.transitionState == 3){
			owner.transitionState = 0;
			owner.transitionTick = 0;
		}
	}	
}
