/*
 * While Running, spawns an enemy whenever GameUtils.indexOfFreeEnemy finds a free slot and enemy
 * icons remain. Every few calls it also makes each moving enemy fire.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class TankTickHandler implements a
{
    final GameScene game;
    float elapsed;

    TankTickHandler(final GameScene game) {
        this.game = game;
        this.elapsed = 0.0f;
    }
    
    @Override
    public void a(final b timerHandler) {
    	if (this.game.state == GameState2.Running) {
        	if (GameUtils.indexOfFreeEnemy(this.game.enemyTanks) != -1)
        	{
        		if (this.game.remainingEnemyIcons.size() > 0)
                	this.game.spawnEnemy();
            }
            // elapsed gains 0.7 per call, so it first reaches 5 on the eighth call (7 × 0.7 = 4.9,
            // 8 × 0.7 = 5.6) and then drops back to 0.
            this.elapsed += 0.7f;
            // moving enemies fire once every few ticks
            if (this.elapsed >= 5.0f) {
                for (int i = 0; i < this.game.levelConfig.enemyCount; ++i) {
                	// An exception for one enemy is ignored so the others still fire.
                	try
                    {
	                	if (this.game.enemyTanks[i] != null && this.game.enemyTanks[i].isMoving()) {
	                        this.game.enemyTanks[i].fire();
	                    }
                	}
                	catch (Exception e) {
                    }
                }
                this.elapsed = 0.0f;
            }
    	}
    }
}
