/*
 * Touch area on the pause screen that, on an event of code 0 while Paused, plays the click sound
 * if enabled and leaves the level through a scene switch. The two branches differ only in the
 * value written to nextSceneId.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;

class ResumeTouchArea extends org.andengine.c.f.e {

    final GameScene2 scene;

    ResumeTouchArea(GameScene2 gameScene, float x, float y, b texRegion, org.andengine.opengl.d.e vboManager) {
        super(x, y, texRegion, vboManager);
        scene = gameScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY) {
        boolean handled = true;
        // Outside Paused it returns false; while paused it consumes every event, but only code 0
        // acts.
        if (scene.state != GameState3.Paused) {
            handled = false;
        } else if (touchEvent.e() == 0) {
            if (GameSettings.soundEnabled) {
                scene.resourceManager.clickSound.d();
            }
            // Test maps queue action 15 and others action 1; in both, gameInProgress is cleared and
            // the pause scene unloaded before the state returns to Running.
            if (scene.isTestMap) {
                scene.activity.gameInProgress = null;
                scene.disposePauseMenu();
                scene.state = GameState3.Running;
                scene.activity.unloadCurrentScene();
                // nextSceneId is set between unloadCurrentScene and loadNextScene, the same order
                // MenuSwitchTask and ShowScoreTask use.
                scene.activity.nextSceneId = 15;
                scene.activity.loadNextScene();
            } else {
                scene.activity.gameInProgress = null;
                scene.disposePauseMenu();
                scene.state = GameState3.Running;
                scene.activity.unloadCurrentScene();
                scene.activity.nextSceneId = 1;
                scene.activity.loadNextScene();
            }
        }
        return handled;
    }
}
