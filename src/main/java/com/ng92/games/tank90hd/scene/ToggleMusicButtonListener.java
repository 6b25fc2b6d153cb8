/*
 * Flips GameSettings.moveSoundEnabled on event code 0 and calls activity.applySoundSettings() with
 * the new value already stored, before b() is set; other event codes only return true.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

/**
 * Settings button for GameSettings.moveSoundEnabled. After the flip, b gets 0 when the new value is on
 * and 1 when it is off.
 */
class ToggleMusicButtonListener extends a_2 {
    final SettingsScene host;

    ToggleMusicButtonListener(SettingsScene settingsScene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.host = settingsScene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            case 0:
                // The click depends on soundEnabled, which this button does not change, so whether
                // it plays has nothing to do with the flag being flipped.
                if (GameSettings.soundEnabled) {
                    host.resourceManager.clickSound.d();
                }
                GameSettings.moveSoundEnabled = !GameSettings.moveSoundEnabled;
                host.activity.applySoundSettings();
                if (GameSettings.moveSoundEnabled) {
                    b(0);
                    return true;
                }
                b(1);
                return true;
            default:
                return true;
        }
    }
}
