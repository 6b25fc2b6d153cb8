/*
 * Forward arrow for map selection. Pressing sets owner.transitionState to 1 so
 * MapTransitionHandler can repeat steps. Releasing inside the bounds advances one map here, unless
 * the repeat has already started. Release or dragging out sets state 3, which ends the repeating.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class NextMapButton extends org.andengine.c.f.e{
	
	final StageSelectScene owner;
	
	NextMapButton(StageSelectScene owner, float pX, float pY,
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
			owner.transitionState = 1;
			break;//show
		case 1: // up
			// The release step is skipped when transitionTick is 3, because the handler has
			// already been stepping while the arrow was held. Without this test a held press would
			// move one map too many on release.
			if((pTouchAreaLocalX >= 0) &&
					   (pTouchAreaLocalX <= c()) &&
					   (pTouchAreaLocalY >= 0) &&
					   (pTouchAreaLocalY <= d()) &&
					   (owner.transitionTick != 3)){
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				// Wraps past the last map: with stageCount 3 and currentStage 3, the next map is
				// 1.
				if(owner.currentStage == owner.stageCount){
					owner.currentStage = 1;
				}else{
					owner.currentStage++;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.mymap) +
						"   " + owner.currentStage);
				owner.timeLabel.a(GameSettings.savedMaps.get(owner.currentStage -1).getAuthor());
				owner.timeLabel.c(649.0f - owner.timeLabel.c()/2, 490 - owner.timeLabel.d()/2);
			}
			f(1.0f);
			owner.transitionState = 3;//hide				
			break;
		case 2: // move
			// Leaving the bounds while still pressed cancels the hold, so the handler stops
			// stepping even before release.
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
