/*
 * Backward page button for MapEditorScene's saved-map list, mirroring NextPageButton. Code 0
 * passes 0.9 to f and sets cardOffsetB to 2 so MapScrollUpdater can repeat backward flips. Code 1
 * inside the 0..c() by 0..d() box steps back one page unless cardOffsetA has reached 3. Code 1
 * anywhere, or code 2 outside the box, passes 0.7 to f and sets cardOffsetB to 3.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class PreviousPageButton extends org.andengine.c.f.e {
    final MapEditorScene scene;

    PreviousPageButton(MapEditorScene mapEditorScene, float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vboManager) {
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
                this.f(0.7f);
                this.scene.cardOffsetB = 3;
                return true;
            }
            this.f(0.9f);
            this.scene.cardOffsetB = 2;
            return true;
        }
        if (pTouchAreaLocalX >= 0.0f && pTouchAreaLocalX <= this.c() && pTouchAreaLocalY >= 0.0f && pTouchAreaLocalY <= this.d() && this.scene.cardOffsetA != 3) {
            if (GameSettings.soundEnabled) {
                this.scene.resourceManager.clickSound.d();
            }
            // Going below 1 wraps to the last odd number: 6 maps give 5 and 7 give 7, while from 5
            // with 10 maps the step gives 3.
            if (this.scene.listPage - 2 < 1) {
                if (GameSettings.savedMaps.size() % 2 == 0) {
                    this.scene.listPage = GameSettings.savedMaps.size() - 1;
                } else {
                    this.scene.listPage = GameSettings.savedMaps.size();
                }
            } else {
                this.scene.listPage = this.scene.listPage - 2;
            }
            this.scene.clearListPage();
            this.scene.buildListPage();
        }
        this.f(0.7f);
        this.scene.cardOffsetB = 3;
        return true;
    }
}
