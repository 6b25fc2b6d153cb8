/*
 * Menu button for scene 15. A release inside its bounds plays the click sound when enabled, then
 * hands the scene switch to FifteenButtonRunnable on the UI thread.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class FifteenButtonTouchHandler extends a_2 {
    final MenuScene2 scene;

    FifteenButtonTouchHandler(MenuScene2 scene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.scene = scene;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        // Code 0 sets b(1). Code 1 sets b(0) before the bounds test. Code 2 sets b(0) only once
        // the point leaves the 0..c() by 0..d() box, so a release outside does nothing beyond the
        // reset.
        switch (touchEvent.e()) {
            case 0:
                this.b(1);
                break;
            case 1:
                this.b(0);
                if (touchX >= 0.0F && touchX <= this.c() && touchY >= 0.0F && touchY <= this.d()) {
                    if (GameSettings.soundEnabled) {
                        this.scene.resourceManager.clickSound.d();
                    }

                    // Unlike the other menu buttons, the scene change is posted with runOnUiThread
                    // rather than run inline here.
                    this.scene.activity.runOnUiThread(new FifteenButtonRunnable(this));
                }
                break;
            case 2:
                if (touchX < 0.0F || touchX > this.c() || touchY < 0.0F || touchY > this.d()) {
                    this.b(0);
                }
        }

        return true;
    }
}
