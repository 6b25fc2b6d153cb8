/*
 * Touch down clicks when soundEnabled is on and passes 1.3 to f, while touch up passes 1.0. Each
 * move event clamps the touch x to the 464..834 track and computes controlSize from it. It then
 * rebuilds the fill under index 1 of scene.sizeBar, writes the text, calls
 * scene.updateJoystickLayout, and calls c with the knob x and 200.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;

/**
 * Drag slider that sets GameSettings.controlSize in 0.5..1.5 and mirrors it in valueText and the
 * sizeBar fill.
 */
class SoundEffectSlider extends org.andengine.c.f.e {
    final SettingsScene scene;
    private final b_2 valueText;

    SoundEffectSlider(SettingsScene settingsScene, float x, float y,
            org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager, b_2 valueText) {
        super(x, y, region, vertexBufferObjectManager);
        scene = settingsScene;
        this.valueText = valueText;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            default:
                break;

            case 0: // touch down
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                }
                f(1.3F);
                break;

            case 1: // touch up
                f(1.0F);
                break;

            case 2: // touch move
                // keep the knob on the track between 464 and 834
                float knobX;
                // Touches beyond the ends pin knobX to 449 or 819, so knobX + 15 always stays
                // between 464 and 834.
                if (touchEvent.b() < 464F) {
                    knobX = 449F;
                } else if (touchEvent.b() > 834F) {
                    knobX = 819F;
                } else {
                    knobX = touchEvent.b() - 15F;
                }

                // A touch at 649 gives knobX 634, and (634 + 15 - 464) / 370 = 0.5, so
                // controlSize is 1.0.
                GameSettings.controlSize = (0.5F + ((knobX + 15F - 464F) / 370F) * 1.0F);
                // A touch at 500 gives 0.5 + 36 / 370 ≈ 0.5973, which rounds to 0.6. The fill,
                // text and layout all use the rounded value.
                GameSettings.controlSize = (float) Math.round(GameSettings.controlSize * 100F) / 100F;
                // With 0.6 this gives 200 - 148 - 15 = 37. The ends of the range map to 0 for 0.5
                // and 370 for 1.5.
                int fillWidth = (int) (200F + (GameSettings.controlSize - 1.0F) * 370F - 15F);
                scene.sizeBar.a(1).u();

                // Style 0 takes the fill from row 160 placed at y 1. Other variants use
                // row 40 at y 0.
                if (GameSettings.style == 0) {
                    scene.sizeBar.a(1).b(
                            new org.andengine.c.f.e(
                                    0.0F,
                                    1.0F,
                                    org.andengine.opengl.c.c.e.a(
                                            scene.textures.sliderTexture,
                                            0, 160, fillWidth, 38),
                                    scene.activity.M()));
                } else {
                    scene.sizeBar.a(1).b(
                            new org.andengine.c.f.e(
                                    0.0F,
                                    0.0F,
                                    org.andengine.opengl.c.c.e.a(
                                            scene.textures.sliderTexture,
                                            0, 40, fillWidth, 38),
                                    scene.activity.M()));
                }

                valueText.a((new StringBuilder(String
                        .valueOf(GameSettings.controlSize))).toString());
                // updateJoystickLayout runs after controlSize is stored and rounded, so the layout
                // sees the new size on every move event.
                scene.updateJoystickLayout();
                // The second argument is fixed at 200, while the alpha slider passes 300.
                c(knobX, 200F);
                break;
        }
        return true;
    }
}
