/*
 * Repeating callback that turns a held arrow into auto-stepping, with phase 1 stepping forward and
 * phase 2 backward, both wrapping between 1 and stageCount. It counts phaseTicks up to 3 before
 * the first step and then steps on every call while the phase holds. Phase 3 returns both fields
 * to 0.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class StageCycleTimer implements org.andengine.b.b.c.a {
	
	final StageScene owner;
	
	StageCycleTimer(StageScene owner){
		this.owner = owner;
	}

	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		if(owner.phase == 1){
			// Example: a press sets phase 1 with phaseTicks 0; calls one to three raise phaseTicks
			// to 3, and the fourth and each later call advance one stage, play the click and send
			// state through refreshStage.
			if(owner.phaseTicks == 3){ //advance stage
				if(owner.stage == owner.stageCount){
					owner.stage = 1;
				}else{
					owner.stage++;
				}
				// Uses R.string.mymap, the label text buildMapScene gives stageLabel.
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.mymap) + "   " + owner.stage);
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				owner.refreshStage();				
			}else{
				owner.phaseTicks++;
			}			
		}else if(owner.phase == 2){
			if(owner.phaseTicks == 3){ //previous stage
				if(owner.stage == 1){
					owner.stage = owner.stageCount;
				}else{
					owner.stage--;
				}				
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.mymap) + "   " + owner.stage);
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				owner.refreshStage();				
			}else{
				owner.phaseTicks++;
			}			
		}else if(owner.phase == 3){ //button released: reset
			// Clearing phaseTicks matters because the buttons skip their own single step while it
			// equals 3.
			owner.phase = 0;
			owner.phaseTicks = 0;
			
		}
	}
	
}
