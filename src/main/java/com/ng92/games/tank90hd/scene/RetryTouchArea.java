/*
 * Touch area on the pause screen that, on an event of code 0 while Paused, restarts through scene
 * 6: it plays the click sound if enabled, disposes the pause menu, sets Running, unloads the
 * current scene and loads the next. Outside Paused it returns false.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class RetryTouchArea extends org.andengine.c.f.e {

    final GameScene2 scene;

    RetryTouchArea(GameScene2 gameScene, float x, float y, b texRegion, org.andengine.opengl.d.e vboManager) {
        super(x, y, texRegion, vboManager);
        scene = gameScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY) {
        boolean handled = true;
        if (scene.state != GameState3.Paused) {
            handled = false;
        } else if (touchEvent.e() == 0) {
            // On a test map it only plays clickErrorSound when sound is enabled; the scene stays
            // Paused and no scene switch happens.
            if (scene.isTestMap) {
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickErrorSound.d();
                }
            } else {
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                }
                scene.disposePauseMenu();
                scene.state = GameState3.Running;
                scene.activity.unloadCurrentScene();
                scene.activity.nextSceneId = 6;
                scene.activity.loadNextScene();
            }
        }
        return handled;
    }
}
