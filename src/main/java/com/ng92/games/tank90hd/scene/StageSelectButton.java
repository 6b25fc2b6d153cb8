/*
 * A press-and-release button that leaves the current scene for nextSceneId 24 when released inside
 * its bounds. f gets 0.7 on touch down and 0.6 on both release and drag-off.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class StageSelectButton extends a_2 {
    final SettingsScene scene;

    StageSelectButton(SettingsScene settingsScene, float x, float y,
            org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        scene = settingsScene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            default:
                break;

            case 0: // touch down
                f(0.7F);
                break;

            case 1: // touch up
                // 0.6 is passed before the bounds test, so every release restores it whether or
                // not the scene changes.
                f(0.6F);
                // The release must lie in 0..c() on x and 0..d() on y. A release at touchY -1 only
                // passes 0.6 to f.
                if (touchX >= 0.0F && touchX <= c() && touchY >= 0.0F
                        && touchY <= d()) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }

                    // Keep nextSceneId set between unloadCurrentScene and loadNextScene.
                    // AboutScene uses the same bracket for its scene change.
                    scene.activity.unloadCurrentScene();
                    scene.activity.nextSceneId = 24;
                    scene.activity.loadNextScene();
                }
                break;

            case 2: // touch move
                if (touchX < 0.0F || touchX > c() || touchY < 0.0F || touchY > d()) {
                    // Dragging off passes 0.6 to f but does not cancel the press. A release back
                    // inside still changes the scene.
                    f(0.6F);
                }
                break;
        }

        return true;
    }
}
