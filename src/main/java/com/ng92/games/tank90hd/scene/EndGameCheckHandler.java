/*
 * Timer callback that ends a round once the scene reports a loss or a cleared stage. On test maps
 * it posts a RestartLevelRunnable to the UI thread straight away; otherwise it waits until elapsed
 * reaches 1.0, then sets GameOver or Win and shows that screen. A loss is checked first, so it
 * wins if both flags are set.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class EndGameCheckHandler implements a {

    final GameScene2 scene;
    float elapsed;

    EndGameCheckHandler(GameScene2 gameScene) {
        scene = gameScene;
        elapsed = 0.0F;
    }

    @Override
    public void a(b timerHandler) {
        // Once elapsed reaches 1.0 this guard blocks every later call, so showGameOver or showWin
        // runs once; at 0.1 per call that takes about ten calls.
        if (scene.state == GameState3.Running && elapsed < 1.0F) {
            if (scene.isTestMap) {
                if (scene.gameLost || scene.stageCleared) {
                    scene.activity.runOnUiThread(new RestartLevelRunnable(this));
                }
            } else {
                if (scene.gameLost) {
                    elapsed += 0.1F;
                    if (elapsed >= 1.0F) {
                        scene.state = GameState3.GameOver;
                        scene.showGameOver();
                    }
                } else if (scene.stageCleared) {
                    elapsed += 0.1F;
                    if (scene.gameLost) {
                        scene.stageCleared = false;
                        elapsed = 0.0F;
                    } else if (elapsed >= 1.0F) {
                        scene.state = GameState3.Win;
                        scene.showWin();
                    }
                }
            }
        }
    }
}
