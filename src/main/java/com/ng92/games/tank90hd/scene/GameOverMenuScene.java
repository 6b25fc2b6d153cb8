/*
 * Subclass of k that forwards its d modifiers to the superclass and overrides a(c_2) to call the
 * inherited c().
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.a.d;
import org.andengine.c.a.k;
import org.andengine.c.c_2;

class GameOverMenuScene extends k {

    final GameScene2 scene;

    GameOverMenuScene(GameScene2 gameScene, d... modifierArray) {
        super(modifierArray);
        scene = gameScene;
    }

    @Override
    protected void a(c_2 sprite) {
        super.c();
    }
}
