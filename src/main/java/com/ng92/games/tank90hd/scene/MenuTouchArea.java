/*
 * Touch area that acts only while the scene is Paused: an event of code 0 plays the click sound if
 * sound is enabled and calls togglePause(false, "").
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class MenuTouchArea extends org.andengine.c.f.e {

    final GameScene2 scene;

    MenuTouchArea(GameScene2 gameScene, float x, float y, b texRegion, org.andengine.opengl.d.e vboManager) {
        super(x, y, texRegion, vboManager);
        scene = gameScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY) {
        boolean handled = false;
        if (scene.state == GameState3.Paused) {
            if (touchEvent.e() == 0) {
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                }
                scene.togglePause(false, "");
            }
            // Every event is consumed while paused, including codes other than 0; in any other
            // state it returns false and does nothing.
            handled = true;
        }
        return handled;
    }
}
