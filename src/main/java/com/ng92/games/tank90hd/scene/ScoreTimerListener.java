package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;

/**
 * seconds rises once per running tick. tickCount stops at 2, so the game music starts only once,
 * on the second running tick.
 */
class ScoreTimerListener implements org.andengine.b.b.c.a {
	private int tickCount;
	GameScene2 scene;
	
	ScoreTimerListener(GameScene2 tscene) {
		this.scene = tscene;
		this.tickCount = 0;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
		if (scene.state == GameState3.Running) {
			scene.seconds++;
			scene.timeText.a(GameUtils.formatTime(scene.seconds));
			
			if (tickCount < 2) {
			    tickCount++;
			    
			    if (tickCount >= 2) {
			    	if (GameSettings.soundEnabled && GameSettings.gameSoundEnabled) {
			    		scene.resourceManager.gameMusic.d();
			    	}
			    }
			}
		}
	}
}
