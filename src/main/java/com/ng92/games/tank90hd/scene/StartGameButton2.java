/*
 * Two-tap start button on the mode menu that acts only while activity.connection.isConnected() is
 * true. A code 1 inside the 0..c() by 0..d() box first sends "p2", sets playerCount to 1 and
 * passes 0 to b; the next such tap sends "start" and calls slideButtonOut. Code 0 passes 1.05 to
 * f, code 1 passes 1.0, and code 2 outside the box passes 1.0 early.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class StartGameButton2 extends a_2 {
    final ModeMenuScene mainMenu;

    StartGameButton2(final ModeMenuScene modeMenuScene, final float x, final float y, org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vboManager) {
        super(x, y, textureRegion, vboManager);
        this.mainMenu = modeMenuScene;
    }
    
    @Override
    public boolean a(final org.andengine.input.a.a_2 touchEvent, final float touchX, final float touchY) {
        switch (touchEvent.e()) {
        default:
            break;
        case 0: {
            f(1.05f);
            break;
        }
        case 1: {
            f(1.0f);
            // When not connected, the tap sends nothing and leaves playerCount as it is.
            if (touchX >= 0.0f && touchX <= c() && touchY >= 0.0f && touchY <= d() && this.mainMenu.activity.connection.isConnected()) {
                if (GameSettings.soundEnabled)
                    this.mainMenu.resourceManager.clickSound.d();
                // A playerCount of 1 means "p2" was already sent. gameStarted is set before
                // the button slides out.
                if (this.mainMenu.playerCount == 1) {
                    this.mainMenu.gameStarted = true;
                    this.mainMenu.activity.connection.send("start");
                    this.mainMenu.slideButtonOut();
                } else {
                    // Any playerCount other than 1 lands here.
                    this.mainMenu.playerCount = 1;
                    this.mainMenu.activity.connection.send("p2");
                    b(0);
                }
                break;
            }
            break;
        }
        case 2: {
            if (touchX < 0.0f || touchX > c() || touchY < 0.0f || touchY > d()) {
                f(1.0f);
                break;
            }
            break;
        }
        }
        return true;
    }
}
