/*
 * Style button in SettingsScene that switches GameSettings.style from 0 to 1. Only event code 0
 * acts: the click plays whenever soundEnabled is set, but the change, syncStyleToggles,
 * reloadStyle and the unload/load pair run only when style is 0, without touching nextSceneId. In
 * style 1 a press changes nothing, and every event returns true.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class SetModeOnListener extends a_2 {
    final SettingsScene host;

    SetModeOnListener(SettingsScene settingsScene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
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
                if (GameSettings.style == 0) {
                    GameSettings.style = 1;
                    host.syncStyleToggles();
                    host.activity.reloadStyle();
                    host.activity.unloadCurrentScene();
                    host.activity.loadNextScene();
                    return true;
                }
                break;
        }
        return true;
    }
}
