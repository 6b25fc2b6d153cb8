/*
 * A timer callback that refreshes the score texts and the lives HUD on each call, whatever the
 * game state.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class HudUpdateHandler implements a
{
    final GameScene game;
    
    HudUpdateHandler(final GameScene game) {
        this.game = game;
    }
    
    @Override
    public void a(final b timerHandler) {
    	this.game.updateScoreTextAll();
    	this.game.updateLivesHud();
    }
}
