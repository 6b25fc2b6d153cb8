/*
 * Timer callback that counts ticks and, on exactly the fifth, passes messageText and scoreText to
 * panel.b and plays the game-over sound if sound is on; no other tick does anything.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class FlashTimerListener implements org.andengine.b.b.c.a {
	private int frameCount;
	GameScene2 scene;
	
	FlashTimerListener(GameScene2 tscene) {
		this.scene        = tscene;
		this.frameCount   = 0;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
		frameCount++;
		
		if (frameCount == 5) {
			scene.panel.b(scene.messageText);
			scene.panel.b(scene.scoreText);
			if (GameSettings.soundEnabled) {
				scene.resourceManager.gameOverSound.d();
			}			
		}
	}
}
