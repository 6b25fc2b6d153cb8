/*
 * Touch area that acts only while Running: a release inside its bounds sets waitingAck and then
 * calls togglePause(false, ""), with f(1.2F) on press and f(1.0F) on release or on a drag out.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class ReplayTouchArea extends org.andengine.c.f.e {

    final GameScene game;

    ReplayTouchArea(GameScene gameScene, float x, float y, b texRegion, org.andengine.opengl.d.e vboManager) {
        super(x, y, texRegion, vboManager);
        game = gameScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY) {
        boolean handled = false;
        if (game.state == GameState2.Running) {
            switch (touchEvent.e()) {
                case 0:
                    f(1.2F);
                    break;
                case 1:
                    if (localX >= 0 && localX <= c() &&
                            localY >= 0 && localY <= d()) {
                        game.waitingAck = true;
                        game.togglePause(false, "");
                    }
                    f(1.0F);
                    break;
                case 2:
                    if (localX < 0 || localX > c() ||
                            localY < 0 || localY > d()) {
                        f(1.0F);
                    }
                    break;
            }
            // Every event is consumed while Running; in any other state it returns false without
            // calling f or touching the pause state.
            handled = true;
        }
        return handled;
    }
}
