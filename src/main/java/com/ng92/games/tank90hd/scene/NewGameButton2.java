/*
 * A press-and-release button whose release inside its bounds resets the game state and reopens the
 * settings on tab 0. Touch down passes 1 to b, and release or dragging off passes 0. Dragging off
 * does not cancel the press: only where the release lands decides whether the reset runs.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class NewGameButton2 extends a_2 {
    final SettingsScene scene;

    NewGameButton2(SettingsScene settingsScene, float x, float y,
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
                b(0);
                // The release counts only when touchX lies in 0..c() and touchY in 0..d(). A
                // release at touchX -3 fails the first test, so only b(0) runs.
                if (touchX >= 0.0F && touchX <= c() && touchY >= 0.0F
                        && touchY <= d()) {
                    // The click is checked before resetDefaults, so it follows the soundEnabled
                    // value from before the reset.
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    // Settings are reset first, then progress, players and the new game. The scene
                    // is rebuilt last, so loadTab runs after every reset.
                    GameSettings.resetDefaults();
                    scene.activity.resetProgress();
                    scene.activity.resetPlayers();
                    scene.activity.startNewGame();
                    scene.unloadTab();
                    scene.tab = 0;
                    scene.loadTab();
                }
                break;

            case 2: // touch move
                // Leaving the bounds only passes 0 to b; a release back inside still runs the
                // whole reset.
                if (touchX < 0.0F || touchX > c() || touchY < 0.0F || touchY > d()) {
                    b(0);
                }
                break;
        }
        return true;
    }
}
