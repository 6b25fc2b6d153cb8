/*
 * Handles touches on a knob that sets GameSettings.controlAlpha. Touch down plays the click when
 * soundEnabled is on and passes 1.3 to f; touch up passes 1.0. Each move event maps the touch x
 * onto the 464..834 track and stores the value rounded to hundredths. It then rebuilds the fill
 * under index 1 of scene.alphaBar, writes the value to valueText, passes it to both control pads,
 * and calls c with the knob x.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;

class MusicVolumeSlider extends org.andengine.c.f.e {
    final SettingsScene scene;
    private final b_2 valueText;

    MusicVolumeSlider(SettingsScene settingsScene, float x, float y,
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
                // Touches past either end pin the knob, so a touch at 900 gives knobX 819, the
                // same as a touch at 834. Inside the track, knobX is the touch x minus 15.
                if (touchEvent.b() < 464F) {
                    knobX = 449F;
                } else if (touchEvent.b() > 834F) {
                    knobX = 819F;
                } else {
                    knobX = touchEvent.b() - 15F;
                }

                // knobX + 15 is always between 464 and 834, so controlAlpha lands in 0..1. For
                // example, a touch at 500 gives knobX 485 and (500 - 464) / 370 ≈ 0.0973.
                GameSettings.controlAlpha = (0.0F + ((knobX + 15F - 464F) / 370F) * 1.0F);
                // Rounding to hundredths turns 0.0973 into 0.1. Both the fill and the text below
                // use this rounded value.
                GameSettings.controlAlpha = (float) Math.round(GameSettings.controlAlpha * 100F) / 100F;
                // fillWidth follows the rounded value, not knobX: 0 gives 0, 0.5 gives 185, 1
                // gives 370, and 0.1 gives 37. fillWidth is the fourth argument of the region
                // built below.
                int fillWidth = (int) (200F + (GameSettings.controlAlpha - 0.5F) * 370F - 15F);
                scene.alphaBar.a(1).u();

                // Uses row 160 at y 1 for style 0, otherwise row 40 at y 0, as the size
                // slider does.
                if (GameSettings.style == 0) {
                    scene.alphaBar.a(1).b(
                            new org.andengine.c.f.e(
                                    0.0F,
                                    1.0F,
                                    org.andengine.opengl.c.c.e.a(
                                            scene.textures.sliderTexture,
                                            0, 160, fillWidth, 38),
                                    scene.activity.M()));
                } else {
                    scene.alphaBar.a(1).b(
                            new org.andengine.c.f.e(
                                    0.0F,
                                    0.0F,
                                    org.andengine.opengl.c.c.e.a(
                                            scene.textures.sliderTexture,
                                            0, 40, fillWidth, 38),
                                    scene.activity.M()));
                }

                // valueText receives String.valueOf(controlAlpha), for example 0.1.
                valueText.a((new StringBuilder(String
                        .valueOf(GameSettings.controlAlpha))).toString());
                // Both pads receive the same controlAlpha on every move event, not only when the
                // touch is released.
                scene.joystickPad.h(GameSettings.controlAlpha);
                scene.firePad.h(GameSettings.controlAlpha);
                // The second argument stays at 300 while the size slider passes 200.
                c(knobX, 300F);
                break;
        }
        return true;
    }
}
