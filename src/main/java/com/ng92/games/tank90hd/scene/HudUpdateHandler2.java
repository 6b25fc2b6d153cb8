/*
 * Timer callback that calls collectPowerUp on each tick, but only while the scene is Running and a
 * powerUpSprite exists.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class HudUpdateHandler2 implements a {

    final GameScene2 scene;

    HudUpdateHandler2(GameScene2 gameScene) {
        scene = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        if (scene.state == GameState3.Running && scene.powerUpSprite != null) {
            scene.collectPowerUp();
        }
    }
}
