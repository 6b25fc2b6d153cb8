/*
 * Touch area that moves to scene 12 when a touch is released inside its bounds. Before switching
 * it plays the bonus sound if enabled, sets screenshotRequested and calls fireButton.a(false).
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class NextLevelTouchArea extends org.andengine.c.f.e {

    final GameScene game;

    NextLevelTouchArea(GameScene gameScene, float x, float y, b texRegion, org.andengine.opengl.d.e vboManager) {
        super(x, y, texRegion, vboManager);
        game = gameScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY) {
        boolean handled = true;
        // Before 3 seconds, or outside Running, the touch is not consumed.
        if (game.state != GameState2.Running || game.seconds < 3) {
            handled = false;
        } else {
            // Code 0 calls f(1.2F); code 1 always calls f(1.0F) afterwards, in or out of bounds,
            // and code 2 calls it only once the point leaves, so both a release and a drag out
            // restore f(1.0F).
            switch (touchEvent.e()) {
                case 0:
                    f(1.2F);
                    break;
                case 1:
                    // Bounds run from 0 to c() and from 0 to d() in local coordinates and are
                    // inclusive: with c() at 100, a release at localX 100 counts but one at 100.5
                    // does not.
                    if (localX >= 0 && localX <= c() &&
                            localY >= 0 && localY <= d()) {
                        if (GameSettings.soundEnabled) {
                            game.resourceManager.bonusSound.d();
                        }
                        game.screenshotRequested = true;
                        game.fireButton.a(false);
                        game.stateTimer.showScene(12);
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
        }
        return handled;
    }
}
