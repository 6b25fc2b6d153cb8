/*
 * Full-area touch target of the stage selection screen, which starts the current stage on press
 * but only up to owner.unlockedStage. Release and move events are accepted and ignored.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class PlayStageButton extends org.andengine.c.c.b{

	final StageSelectScene owner;
	
	PlayStageButton(StageSelectScene owner, float pX, float pY,
			float pWidth, float pHeight,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.e()){
		case 0: // down
			if((pTouchAreaLocalX >= 0) &&
			   (pTouchAreaLocalX <= c()) &&
			   (pTouchAreaLocalY >= 0) &&
			   (pTouchAreaLocalY <= d())){
				// With unlockedStage 4, stages 1 to 4 start. Pressing on stage 5 only plays the
				// click sound when sound is enabled, and the scene stays.
				if(owner.currentStage <= owner.unlockedStage){
					owner.startStage();
				}else{
					//locked
					if(GameSettings.soundEnabled){
						owner.resourceManager.clickSound.d();
					}
				}
			}
			break;
		case 1:
			break;
		case 2:
			break;
		}
		return true;
	}
}
