/*
 * Button that, when a touch is released inside its bounds, plays the click sound if sound is
 * enabled and asks the activity to share a screenshot under the trimmed level name. It consumes
 * every touch, whatever the scene state.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class LevelButton2 extends a_2 {

    final GameScene2 scene;
    private final String levelName;

    LevelButton2(GameScene2 gameScene, float x, float y, c texRegion, e vboManager, String name) {
        super(x, y, texRegion, vboManager);
        scene = gameScene;
        levelName = name;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY) {
        // Code 0 calls b(1) and code 1 calls b(0); code 2 calls b(0) only once the point leaves
        // the bounds, so b(0) follows b(1) whether the touch ends inside or is dragged out.
        switch (touchEvent.e()) {
            case 0:
                b(1);
                break;
            case 1:
                b(0);
                if (localX >= 0 && localX <= c() &&
                        localY >= 0 && localY <= d()) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    // trim drops outer spaces, so ' Stage 3 ' is passed on as 'Stage 3'.
                    scene.activity.shareScreenshot(levelName.trim());
                }
                break;
            case 2:
                if (localX < 0 || localX > c() ||
                        localY < 0 || localY > d()) {
                    b(0);
                }
                break;
        }
        return true;
    }
}
