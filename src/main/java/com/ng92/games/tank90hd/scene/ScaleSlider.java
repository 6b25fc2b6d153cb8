package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * Flips GameSettings.joystickSide when a press is released inside it, then calls updateJoystickLayout.
 */
class ScaleSlider extends org.andengine.c.f.e {
    final SettingsScene scene;

    ScaleSlider(SettingsScene settingsScene, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        scene = settingsScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            default:
                break;

            case 0: // touch down
                // Press passes controlSize + 0.2, while release and drag-off pass controlSize
                // itself, so only the press call carries the extra 0.2.
                f(GameSettings.controlSize + 0.2F);
                break;

            case 1: // touch up
                f(GameSettings.controlSize);
                if (touchX >= 0.0F && touchX <= c() && touchY >= 0.0F
                        && touchY <= d()) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    // 0 becomes 1 and any other value becomes 0, so an out-of-range layout is
                    // reset rather than kept.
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
