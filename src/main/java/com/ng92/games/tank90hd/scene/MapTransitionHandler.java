/*
 * Steps through saved maps while a map arrow is held. NextMapButton and PrevMapButton set
 * owner.transitionState to 1 or 2. Each call to a then advances owner.transitionTick until it
 * reaches 3, and after that every call moves one map and rewrites the labels. State 3 returns both
 * fields to 0 on the next call.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class MapTransitionHandler implements org.andengine.b.b.c.a{
	
	final StageSelectScene owner;
	MapTransitionHandler(StageSelectScene owner){
		this.owner = owner;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timer) {
		if(owner.transitionState == 1){
			// Ticks 0 to 2 only count. With the tick at 3, a held arrow steps once per call,
			// wrapping, for example, from map 4 of 4 back to map 1.
			if(owner.transitionTick == 3){
				if(owner.currentStage == owner.stageCount){
					owner.currentStage = 1;
				}else{
					owner.currentStage++;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.mymap) +
						"   " + owner.currentStage);
				// The author text comes from GameSettings.savedMaps at index currentStage - 1,
				// because map numbers start at 1.
				owner.timeLabel.a(GameSettings.savedMaps.get(owner.currentStage -1).getAuthor());
				owner.timeLabel.c(649.0f - owner.timeLabel.c()/2, 490 - owner.timeLabel.d()/2);
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
			}else{
				owner.transitionTick++;
			}
		} else if(owner.transitionState == 2){
			if(owner.transitionTick == 3){
				// Backward wrap: with stageCount 4, map 1 steps to map 4.
				if(owner.currentStage == 1){
					owner.currentStage = owner.stageCount;
				}else{
					owner.currentStage--;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.mymap) +
						"   " + owner.currentStage);
				owner.timeLabel.a(GameSettings.savedMaps.get(owner.currentStage -1).getAuthor());
				owner.timeLabel.c(649.0f - owner.timeLabel.c()/2, 490 - owner.timeLabel.d()/2);
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
			}else{
				owner.transitionTick++;
			}
		} else if(owner.transitionState == 3){
			owner.transitionState = 0;
			owner.transitionTick = 0;
		}
	}
}
