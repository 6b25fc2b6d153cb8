package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * Flips GameSettings.joystickSide on a release inside its bounds, then calls updateJoystickLayout.
 */
class ScaleToggleSlider extends org.andengine.c.f.e {
    final SettingsScene scene;

    ScaleToggleSlider(SettingsScene settingsScene, float x, float y,
            org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        scene = settingsScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            default:
                break;

            case 0: // touch down
                // The extra 0.2 appears only in the press call. Release and drag-off both go back
                // to plain controlSize.
                f(GameSettings.controlSize + 0.2F);
                break;

            case 1: // touch up
                f(GameSettings.controlSize);
                if (touchX >= 0.0F && touchX <= c() && touchY >= 0.0F
                        && touchY <= d()) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    // Only 0 maps to 1. Every other value, including out-of-range ones, maps to 0.
                    if (GameSettings.joystickSide == 0) {
                        GameSettings.joystickSide = 1;
                    } else {
                        GameSettings.joystickSide = 0;
                    }
                    scene.updateJoystickLayout();
                }
                break;

            case 2: // touch move
                if (touchX < 0.0F || touchX > c() || touchY < 0.0F || touchY > d()) {
                    f(GameSettings.controlSize);
                }
                break;
        }

        return true;
    }
}
