/*
 * A press-and-release button that rebuilds the settings scene on tab 2 when released inside its
 * bounds. Touch down passes 1 to b, and release or dragging off passes 0.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class TwoPlayerButton3 extends a_2 {
    final SettingsScene scene;

    TwoPlayerButton3(SettingsScene settingsScene, float x, float y,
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
                b(1);
                break;

            case 1: // touch up
                // b(0) comes before the bounds test, so it runs on every release, including those
                // that leave the tab unchanged.
                b(0);
                // The tab switches only for a release with touchX in 0..c() and touchY in 0..d().
                // At touchX -1 only b(0) runs.
                if (touchX >= 0.0F && touchX <= c() && touchY >= 0.0F
                        && touchY <= d()) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    // The scene is torn down before tab changes and rebuilt after it, so
                    // loadTab runs with tab already set to 2.
                    scene.unloadTab();
                    scene.tab = 2;
                    scene.loadTab();
                }

                break;

            case 2: // touch move
                // Leaving the bounds passes 0 to b but keeps the press alive. Releasing back
                // inside still switches to tab 2.
                if (touchX < 0.0F || touchX > c() || touchY < 0.0F || touchY > d()) {
                    b(0);
                }
                break;
        }

        return true;
    }
}
