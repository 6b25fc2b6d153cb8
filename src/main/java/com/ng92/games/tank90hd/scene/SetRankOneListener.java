/*
 * Sets GameSettings.difficulty to 1 on event code 0, after the click when soundEnabled is on.
 * syncLevelToggles runs only when the value actually changes, and unlike the style buttons no
 * scene is reloaded; every event returns true.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class SetRankOneListener extends a_2 {
    final SettingsScene host;

    SetRankOneListener(SettingsScene settingsScene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.host = settingsScene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            case 0:
                if (GameSettings.soundEnabled) {
                    host.resourceManager.clickSound.d();
                }
                if (GameSettings.difficulty != 1) {
                    GameSettings.difficulty = 1;
                    host.syncLevelToggles();
                    return true;
                }
                break;
        }
        return true;
    }
}
