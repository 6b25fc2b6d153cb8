/*
 * Flips GameSettings.soundEnabled on each touch down, then passes 0 to b when sound is now on and
 * 1 when off. Other events are consumed without effect.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class SoundToggleButton extends a_2 {
    final SettingsScene scene;

    SoundToggleButton(SettingsScene settingsScene, float x, float y,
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
                // The click is checked before the flip, so turning sound off still plays it and
                // turning sound on stays silent.
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                }

                GameSettings.soundEnabled = !GameSettings.soundEnabled;

                if (GameSettings.soundEnabled) {
                    b(0);
                } else {
                    b(1);
                }
                break;
        }

        return true;
    }
}
