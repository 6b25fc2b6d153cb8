/*
 * A timer callback that calls collectBonus only while the game is Running and a bonus sprite
 * exists.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class PendingActionHandler implements a
{
    final GameScene game;

    PendingActionHandler(final GameScene game) {
        this.game = game;
    }
    
    @Override
    public void a(final b timerHandler) {
    	if (this.game.state == GameState2.Running && this.game.bonusSprite != null) {
            this.game.collectBonus();
    	}
    }
}
