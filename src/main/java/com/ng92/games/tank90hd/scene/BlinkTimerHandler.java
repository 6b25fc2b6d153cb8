package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class BlinkTimerHandler implements a {

    final GameScene game;

    BlinkTimerHandler(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        // A negative fireHoldTime disables this; at +0.1 per call, playerFire runs on every
        // second call.
        if (game.state == GameState2.Running && game.fireHoldTime >= 0.0F) {
            game.fireHoldTime += 0.1F;
            if (game.fireHoldTime >= 0.2F) {
                game.playerFire();
                game.fireHoldTime = 0.0F;
            }
        }
    }
}
