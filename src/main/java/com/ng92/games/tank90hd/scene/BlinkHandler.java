/*
 * A repeating callback that counts down three kinds of timers on GameScene by 0.1 per call, but
 * only while it is Running. It counts down each player tank's freezeTime, each enemy's stopTimer
 * and the shared freezeTimeLeft. A player whose freeze ends gets w() and h(1.0f) on its sprite,
 * and an enemy whose stop ends is set moving again. During the last 3 units of freezeTimeLeft the
 * tanks blink through GameScene.blinkTanks, alternating phases 1 and 5.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class BlinkHandler implements a
{
    final GameScene game;
    /**
     * Phase passed to blinkTanks, always 1 or 5.
     */
    private int phase;
    /**
     * Drops 0.1 per blinking call from 0.2, so the phase flips about every second call.
     */
    private float timer;
    
    BlinkHandler(final GameScene game) {
        this.game = game;
        this.phase = 1;
        this.timer = 0.2f;
    }
    
    @Override
    public void a(final b timerHandler) {
    	if (this.game.state == GameState2.Running) {
            for (int i = 0; i < 2; ++i) {
                if (this.game.playerTanks[i] != null && this.game.playerTanks[i].getSprite() != null && this.game.playerTanks[i].freezeTime > 0.0f) {
                    this.game.playerTanks[i].freezeTime -= 0.1f;
                    // Clamping to 0 keeps a value such as 0.05 - 0.1 from staying negative.
                    if (this.game.playerTanks[i].freezeTime <= 0.0f) {
                        this.game.playerTanks[i].freezeTime = 0.0f;
                        this.game.playerTanks[i].getSprite().w();
                        this.game.playerTanks[i].getSprite().h(1.0f);
                    }
                }
            }
            // Enemy slots run from enemyCount - 1 down; an exception for one slot is ignored so
            // the rest are still updated.
            for (int i = this.game.levelConfig.enemyCount - 1; i >= 0; --i) {
                try {
                    if (this.game.enemyTanks[i] != null && this.game.enemyTanks[i].stopTimer > 0.0f) {
                        this.game.enemyTanks[i].stopTimer -= 0.1f;
                        if (this.game.enemyTanks[i].stopTimer <= 0.0f) {
                            this.game.enemyTanks[i].stopTimer = 0.0f;
                            this.game.enemyTanks[i].setMoving(true);
                        }
                    }
                }
                catch (Exception ex) {}
            }
	        if (this.game.freezeTimeLeft > 0.0f) {
	            this.game.freezeTimeLeft -= 0.1f;
	            // blink during the last seconds of the freeze
	            if (this.game.freezeTimeLeft <= 3.0f && this.game.freezeTimeLeft > 0.0f) {
	                this.timer -= 0.1f;
	                GameScene.blinkTanks(this.game, this.phase);
	                if (this.timer <= 0.0f) {
	                    this.timer = 0.2f;
	                    if (this.phase == 1) {
	                        this.phase = 5;
	                    }
	                    else {
	                        this.phase = 1;
	                    }
	                }
	            }
	            // At the end the tanks are set back to phase 1 and phase and timer are restored,
	            // so the next freeze blinks from the same start.
	            if (this.game.freezeTimeLeft <= 0.0f) {
	                this.game.freezeTimeLeft = 0.0f;
	                GameScene.blinkTanks(this.game, 1);
	                this.phase = 1;
	                this.timer = 0.2f;
	            }
	        }
    	}
    }
}
