/*
 * Timer callback that calls updateBullets on the scene each tick, but only while its state is
 * Running.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class SlowUpdateHandler implements a {

    final GameScene2 scene;

    SlowUpdateHandler(GameScene2 gameScene) {
        scene = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        if (scene.state == GameState3.Running) {
            scene.updateBullets();
        }
    }
}
