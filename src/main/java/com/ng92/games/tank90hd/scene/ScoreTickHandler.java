/*
 * Timer callback that, while Running, advances the seconds clock, redraws clockLabel with
 * GameUtils.formatTime and, on its second Running call, calls gameMusic.d() if sound and game
 * sound are enabled.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ScoreTickHandler implements a {

    final GameScene game;
    /**
     * Counts Running calls up to 2 and then stops; if sound is off at the second call,
     * gameMusic.d() is not tried again later.
     */
    private int tickCount;

    ScoreTickHandler(GameScene gameScene) {
        game = gameScene;
        tickCount = 0;
    }

    @Override
    public void a(b timerHandler) {
        if (game.state == GameState2.Running) {
            // seconds grows only when playerNumber is 1, but the label is redrawn on every Running
            // call.
            if (game.playerNumber == 1) {
                game.seconds++;
            }
            game.clockLabel.a(GameUtils.formatTime(game.seconds));
            if (tickCount < 2) {
                tickCount++;
                if (tickCount >= 2 && GameSettings.soundEnabled && GameSettings.gameSoundEnabled) {
                    game.resourceManager.gameMusic.d();
                }
            }
        }
    }
}
