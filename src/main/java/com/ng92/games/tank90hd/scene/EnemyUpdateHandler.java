/*
 * Timer callback that, while Running, calls update on each non-null active enemy with the scene's
 * tiles, the player tank and the full enemy list.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class EnemyUpdateHandler implements a {

    final GameScene2 scene;

    EnemyUpdateHandler(GameScene2 gameScene) {
        scene = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        if (scene.state == GameState3.Running) {
            for (int i = 0; i < scene.enemies.size(); i++) {
                // An exception from one enemy is swallowed so the rest of the list still updates;
                // size() is read again on each pass.
                try {
                    if (scene.enemies.get(i) != null && scene.enemies.get(i).isActive()) {
                        scene.enemies.get(i).update(scene.tiles, scene.playerTank, scene.enemies);
                    }
                } catch (Exception ignored) {
                    // skip
                }
            }
        }
    }
}
