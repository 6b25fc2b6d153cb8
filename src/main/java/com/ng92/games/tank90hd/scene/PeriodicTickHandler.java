/*
 * Timer callback that calls updatePlayerTanks on the scene each tick, but only while its state is
 * Running.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class PeriodicTickHandler implements a {

    final GameScene game;

    PeriodicTickHandler(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        if (game.state == GameState2.Running) {
            game.updatePlayerTanks();
        }
    }
}
