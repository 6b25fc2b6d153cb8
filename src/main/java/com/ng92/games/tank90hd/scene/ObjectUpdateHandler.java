/*
 * A timer callback that runs sendState and then receiveState on every call, regardless of game
 * state.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ObjectUpdateHandler implements a
{
    final GameScene game;
    
    ObjectUpdateHandler(final GameScene game) {
        this.game = game;
    }
    
    @Override
    public void a(final b timerHandler) {
    	this.game.sendState();
    	this.game.receiveState();
    }
}
