package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

/**
 * Selects difficulty 2 (hard) on touch down. Other events are consumed without effect.
 */
class ArcadeModeButton extends a_2 {
    final SettingsScene scene;

    ArcadeModeButton(SettingsScene settingsScene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        scene = settingsScene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            default:
                break;

            case 0: // touch down
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                }

                // syncLevelToggles runs only when the difficulty actually changes, so repeated taps only
                // play the click.
                if (GameSettings.difficulty != 2) {
                    GameSettings.difficulty = 2;
                    scene.syncLevelToggles();
                }
                break;
        }
        return true;
    }
}
