/*
 * Timer callback that, while Running, spawns one enemy per call as long as there is room and
 * queued icons remain, and on every eighth Running call orders each active enemy to fire.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class SpawnTimerHandler implements a {

    final GameScene2 scene;
    float elapsed;

    SpawnTimerHandler(GameScene2 gameScene) {
        scene = gameScene;
        elapsed = 0.0F;
    }

    @Override
    public void a(b timerHandler) {
        if (scene.state == GameState3.Running) {
            // No spawn happens once the enemy count reaches session.maxOnScreen or enemyIcons is
            // empty.
            if (scene.enemies.size() < scene.session.maxOnScreen && scene.enemyIcons.size() > 0) {
                scene.spawnEnemy();
            }
            // elapsed gains 0.7 per call: after seven calls it is 4.9 and after eight it is 5.6,
            // so firing happens on the eighth and the reset drops the 0.6 excess.
            elapsed += 0.7F;
            if (elapsed >= 5.0F) {
                for (int i = 0; i < scene.enemies.size(); i++) {
                    // An exception from one enemy's fire is swallowed, so the remaining enemies
                    // still fire.
                    try {
                        if (scene.enemies.get(i) != null && scene.enemies.get(i).isActive()) {
                            scene.enemies.get(i).fire();
                        }
                    } catch (Exception ignored) {
                        // skip
                    }
                }
                elapsed = 0.0F;
            }
        }
    }
}
