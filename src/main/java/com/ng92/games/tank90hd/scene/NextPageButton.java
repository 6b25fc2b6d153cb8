/*
 * Forward page button for MapEditorScene's saved-map list. Code 0 passes 0.9 to f and sets
 * cardOffsetB to 1 so MapScrollUpdater can start repeating. Code 1 inside the 0..c() by 0..d() box
 * flips one page. Code 1 anywhere, or code 2 outside the box, passes 0.7 to f and sets cardOffsetB
 * to 3 to end the hold.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class NextPageButton extends org.andengine.c.f.e {
    final MapEditorScene scene;

    NextPageButton(MapEditorScene mapEditorScene, float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vboManager) {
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
            this.scene.cardOffsetB = 1;
            return true;
        }
        // Skipped once cardOffsetA is 3, so a long hold that has already flipped pages adds no
        // extra step on release.
        if (pTouchAreaLocalX >= 0.0f && pTouchAreaLocalX <= this.c() && pTouchAreaLocalY >= 0.0f && pTouchAreaLocalY <= this.d() && this.scene.cardOffsetA != 3) {
            if (GameSettings.soundEnabled) {
                this.scene.resourceManager.clickSound.d();
            }
            if (this.scene.listPage + 2 > GameSettings.savedMaps.size()) {
                this.scene.listPage = 1;
            } else {
                this.scene.listPage = 2 + this.scene.listPage;
            }
            this.scene.clearListPage();
            this.scene.buildListPage();
        }
        this.f(0.7f);
        this.scene.cardOffsetB = 3;
        return true;
    }
}
