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
        // A negative pauseTimer disables this; at +0.1 per call, handleLifeTransfer runs on every
        // second call.
        if (game.state == GameState2.Running && game.pauseTimer >= 0.0F) {
            game.pauseTimer += 0.1F;
            if (game.pauseTimer >= 0.2F) {
                game.handleLifeTransfer();
                game.pauseTimer = 0.0F;
            }
        }
    }
}
