/*
 * Timer callback that, whatever the current state, calls cleanUp, sets the state to Running and
 * then calls start.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class StartGameHandler implements a {

    final GameScene2 scene;

    StartGameHandler(GameScene2 gameScene) {
        scene = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        scene.cleanUp();
        scene.state = GameState3.Running;
        scene.start();
    }
}
