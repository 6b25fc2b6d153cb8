/*
 * Timer callback that plays the end-of-stage tally by tick count. Ticks 6, 11 and 16 handle stars
 * one to three, the second only when starCount is at least 2 and the third only when it is 3, and
 * each burst gets a(false) five ticks later. Tick 21 passes both texts to panel.b. From tick 22
 * the callback drains difficultyBonus into score, then stores score and lives and hands
 * overlaySprite on.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;

class StageTimerListener implements org.andengine.b.b.c.a {
	private int frameCount;
	GameScene2 scene;
	
	StageTimerListener(GameScene2 tscene) {
		this.scene        = tscene;
		this.frameCount   = 0;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
		frameCount++;
		
		if (frameCount == 6) {
			if (GameSettings.soundEnabled) {
				scene.resourceManager.starSound1.d();
			}
			scene.starSprite1.b(1);
			scene.starSprite1.a(new org.andengine.c.a.j(0.75f, 1.5f, 1.0f));
			scene.panel.b(scene.starBurst1);
		} else if (frameCount == 11) {
			scene.starBurst1.a(false);
			
			if (scene.session.starCount >= 2) {
				if (GameSettings.soundEnabled) {
					scene.resourceManager.starSound2.d();
				}
				
				scene.starSprite2.b(1);
				scene.starSprite2.a(new org.andengine.c.a.j(0.75f, 1.5f, 1.0f));
				scene.panel.b(scene.starBurst2);
			}
			
		} else if (frameCount == 16) {
			scene.starBurst2.a(false);
			
			if (scene.session.starCount == 3) {
				if (GameSettings.soundEnabled) {
					scene.resourceManager.starSound3.d();
				}
				
				scene.starSprite3.b(1);
				scene.starSprite3.a(new org.andengine.c.a.j(0.75f, 1.5f, 1.0f));
				scene.panel.b(scene.starBurst3);
			}	
		} else if (frameCount == 21) {
			scene.starBurst3.a(false);
			scene.panel.b(scene.messageText);
			scene.panel.b(scene.scoreText);
		} else if (frameCount == 22) {
			// Stepping back here holds frameCount at 22 on every draining tick; the finishing
			// branch adds one back, so the next tick reaches 23 and no branch runs again.
			frameCount--;
			
			if (scene.difficultyBonus > scene.stageSeconds) {
			    if (GameSettings.soundEnabled) {
			    	scene.resourceManager.clockSound.d();
			    }
			    // Each tick moves one bonus unit into 10 points, e.g. bonus 5 with stageSeconds 2
			    // takes three ticks and adds 30.
			    scene.difficultyBonus--;
			    scene.score += 10;
			    
			    // extra life for every 25000 points, up to 9 lives
			    if ((scene.score - 21) % 25000 == 0 && scene.playerTank != null) {
			        if (scene.playerTank.getLives() < 9) {
			        	if (GameSettings.soundEnabled) {
			        		scene.resourceManager.lifeSound.d();
			        	}
			            scene.playerTank.setLives(scene.playerTank.getLives() + 1);
			        }
			    }
			    
			    scene.messageText.a(new StringBuilder(String.valueOf(GameUtils.formatTime(scene.difficultyBonus))).append(scene.scoreSuffix).toString());
			    scene.scoreText.a(new StringBuilder(String.valueOf(scene.scorePrefix)).append(scene.score - 21).toString());
			} else {
				// In mode 1 the score is also written to the named player's progress, found by the
				// upper-cased name.
				if (scene.session.mode == 1) {
					GameSettings.players.get(scene.session.playerName.toUpperCase()).progress().setTotalScore(scene.score);
				}
				
				scene.activity.gameSession.score = scene.score;
				// Without a tank, as the extra-life check above allows, the session keeps its lives.
				if (scene.playerTank != null) {
					scene.activity.gameSession.lives = scene.playerTank.getLives();
				}
				
			    frameCount++;
			    scene.panel.b(scene.overlaySprite);
			    scene.scene.a((org.andengine.c.d.d) scene.overlaySprite);
			}
		}
	}
}
