/*
 * Full-area touch target of the map selection screen. A press inside its bounds starts the
 * selected map at once through owner.startStage, with no unlock check, then plays the click sound
 * if sound is enabled. Release and move events are accepted and ignored.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class PlayMapButton extends org.andengine.c.c.b{

	final StageSelectScene owner;
	
	PlayMapButton(StageSelectScene owner, float pX, float pY,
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
				owner.startStage();
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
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
