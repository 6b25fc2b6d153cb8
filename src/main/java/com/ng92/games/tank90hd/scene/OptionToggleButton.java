/*
 * Toggles backgroundSprite on a tap: code 1 inside the 0..c() by 0..d() box plays the click sound
 * when GameSettings.soundEnabled is set and passes the negation of g() to a. Code 0 passes 1.2 to
 * f. Code 1 and code 2 outside the box pass 1.0, while code 2 inside the box or any other code
 * does nothing.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class OptionToggleButton extends org.andengine.c.f.e {
    final MapEditorScene scene;

    OptionToggleButton(MapEditorScene mapEditorScene, float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vboManager) {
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
            } else {
                this.f(1.2f);
                return true;
            }
        } else {
            this.f(1.0f);
            if (pTouchAreaLocalX >= 0.0f && pTouchAreaLocalX <= this.c() && pTouchAreaLocalY >= 0.0f && pTouchAreaLocalY <= this.d()) {
                if (GameSettings.soundEnabled) {
                    this.scene.resourceManager.clickSound.d();
                }
                this.scene.backgroundSprite.a(!this.scene.backgroundSprite.g());
                return true;
            }
        }
        this.f(1.0f);
        return true;
    }
}
