/*
 * Full-screen touch area behind the mode 1 stage picker that begins the start handshake. On event
 * code 0 inside its bounds, it sends "S" and the local difficulty when the stage is unlocked on
 * the playerCount 1 side, and otherwise only plays the click if sound is enabled.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class StartButton extends org.andengine.c.c.b {
	
	final StageScene owner;

	StartButton(StageScene owner, float pX, float pY, float pWidth,
			float pHeight,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		this.owner = owner;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0:
			if (pTouchAreaLocalX >= 0.0F && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0.0F && pTouchAreaLocalY <= d()) {
				// Example with unlockedStage 4: stage 3 sends "S\n" plus GameSettings.difficulty
				// and skips the sound through break, while stage 5 sends nothing and plays only
				// the click.
				if(owner.stage <= owner.unlockedStage && owner.playerCount == 1){
					owner.activity.connection.send("S\n" + GameSettings.difficulty);
					break;
				}
				if (GameSettings.soundEnabled) {
					owner.resourceManager.clickSound.d();
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

}
