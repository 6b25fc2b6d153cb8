/*
 * A press-and-release button that rebuilds the settings scene on tab 0 when released inside its
 * bounds. Touch down passes 1 to b, and release or dragging off passes 0.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ResumeButton3 extends a_2 {
    final SettingsScene scene;

    ResumeButton3(SettingsScene settingsScene, float x, float y, org.andengine.opengl.c.c.c region,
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
                b(1);
                break;

            case 1: // touch up
                // b(0) runs before the bounds test, so every release resets it whether or not the
                // tab changes.
                b(0);
                // The release must fall within 0..c() on x and 0..d() on y. Outside that range,
                // nothing beyond b(0) happens.
                if (touchX >= 0.0F && touchX <= c() && touchY >= 0.0F
                        && touchY <= d()) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    // Keep the order destroy, set tab, create, so that loadTab runs with tab
                    // already set to 0.
                    scene.unloadTab();
                    scene.tab = 0;
                    scene.loadTab();
                }
                break;

            case 2: // touch move
                // Dragging off only passes 0 to b and does not cancel the press. Returning inside
                // and releasing still switches to tab 0.
                if (touchX < 0.0F || touchX > c() || touchY < 0.0F || touchY > d()) {
                    b(0);
                }
                break;
        }

        return true;
    }

}
