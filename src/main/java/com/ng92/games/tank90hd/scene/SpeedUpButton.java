/*
 * Code 0 plays the click sound when enabled, passes 1.2 to f and sets zoomDirection to 1. Code 1
 * anywhere, or code 2 outside the 0..c() by 0..d() box, passes 1.0 and sets -1. SpeedController
 * then adds 0.1 per tick while zoomScale is below 2.5, so from 1.0 about fifteen ticks reach the
 * cap.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * Hold-to-zoom-in button. It sets zoomDirection, and SpeedController steps zoomScale each tick while
 * the value is 1.
 */
class SpeedUpButton extends org.andengine.c.f.e {
    final MapEditorScene scene;

    SpeedUpButton(MapEditorScene mapEditorScene, float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vboManager) {
        super(x, y, textureRegion, vboManager);
        this.scene = mapEditorScene;
    }

    @Override
    public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        int n = pSceneTouchEvent.e();
        if (n != 1) {
            if (n != 0) {
                if (n != 2) return true;
                if (pTouchAreaLocalX >= 0.0f && pTouchAreaLocalX <= this.c() && pTouchAreaLocalY >= 0.0f && pTouchAreaLocalY <= this.d()) return true;
                // Dragging off the button ends the zoom at once, before any release.
                this.f(1.0f);
                this.scene.zoomDirection = -1;
                return true;
            }
            this.f(1.2f);
            if (GameSettings.soundEnabled) {
                this.scene.resourceManager.clickSound.d();
            }
            this.scene.zoomDirection = 1;
            return true;
        }
        this.f(1.0f);
        // Any release, inside or outside the bounds, clears zoomDirection to -1.
        this.scene.zoomDirection = -1;
        return true;
    }
}
