/*
 * A timer callback that advances the scene's bullets through updateBullets, only while the game
 * state is Running.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class RoundUpdateHandler implements a
{
    final GameScene game;
    
    RoundUpdateHandler(final GameScene game) {
        this.game = game;
    }
    
    @Override
    public void a(final b timerHandler) {
        if (this.game.state == GameState2.Running) {
        	this.game.updateBullets();
        }
    }
}
