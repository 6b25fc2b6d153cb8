/*
 * Subclass of k that passes its d modifiers to the superclass and overrides a(c_2) to call the
 * inherited c() instead.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.a.d;
import org.andengine.c.a.k;
import org.andengine.c.c_2;

class CancelDialogScene extends k {

    final GameScene game;

    CancelDialogScene(GameScene gameScene, d... modifierArray) {
        super(modifierArray);
        game = gameScene;
    }

    @Override
    protected void a(c_2 sprite) {
        super.c();
    }
}
