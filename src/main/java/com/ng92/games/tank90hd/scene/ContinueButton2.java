/*
 * Touch handler for a MenuScene2 sprite. A release inside its bounds plays the shared click sound
 * when sound is on, then calls the activity's continueGame.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class ContinueButton2 extends org.andengine.c.f.e {
    final MenuScene2 scene;

    ContinueButton2(MenuScene2 scene, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.scene = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchX, float touchY) {
        // Code 0 applies f(1.2F). Code 1 restores f(1.0F) and acts only when the point lies in the
        // box from 0,0 to c(),d(). Code 2 restores f(1.0F) once the point leaves that box, so
        // dragging off undoes the code-0 change before release.
        switch (touchEvent.e()) {
            case 0:
                this.f(1.2F);
                break;
            case 1:
                this.f(1.0F);
                if (touchX >= 0.0F && touchX <= this.c() && touchY >= 0.0F && touchY <= this.d()) {
                    if (GameSettings.soundEnabled) {
                        this.scene.resourceManager.clickSound.d();
                    }

                    this.scene.activity.continueGame();
                }
                break;
            case 2:
                if (touchX < 0.0F || touchX > this.c() || touchY < 0.0F || touchY > this.d()) {
                    this.f(1.0F);
                }
        }

        // Returns true for every event code, including codes not listed above.
        return true;
    }
}
