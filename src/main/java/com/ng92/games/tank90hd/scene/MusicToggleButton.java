package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

/**
 * Flips GameSettings.gameSoundEnabled on each touch down. Other events are consumed unchanged.
 */
class MusicToggleButton extends a_2 {
    final SettingsScene scene;

    MusicToggleButton(SettingsScene settingsScene, float x, float y,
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
                // The click depends on soundEnabled, not gameSoundEnabled, so toggling music still
                // clicks while music is off.
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                }
                GameSettings.gameSoundEnabled = !GameSettings.gameSoundEnabled;

                if (GameSettings.gameSoundEnabled) {
                    b(0);
                } else {
                    b(1);
                }
                break;
        }

        return true;
    }
}
