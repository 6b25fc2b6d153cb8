/*
 * Touch handling for a UserMenuScene button that closes the menu. A press calls b(1). Dragging out
 * of the area, or any release, calls b(0). A release inside the area calls d() on the menu's
 * clickSound when GameSettings.soundEnabled is set, then calls menu.close().
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class BackButton extends a_2 {

    final UserMenuScene menu;

    BackButton(UserMenuScene menu, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Every branch ends by returning true, so each event that reaches this button is consumed;
        // actions other than down, move and up fall to default and change nothing.
        switch (pSceneTouchEvent.e()) {
            case MotionEvent.ACTION_DOWN:{
                b(1);
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Moving back inside after leaving does not call b(1) again; only a new
                // ACTION_DOWN does.
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > this.c())) {
                    b(0);
                } else if ((pTouchAreaLocalY < 0) || (pTouchAreaLocalY > this.d())) {
                    b(0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                b(0);
                // The edges count as inside. With c() equal to 100, a release at x = 100 closes
                // the menu, while a release at x = 100.5 or x = -1 only gets the b(0) above.
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > this.c())) {
                    //out of range
                } else if ((pTouchAreaLocalY < 0) || (pTouchAreaLocalY > this.d())) {
                    // out of range
                } else {
                    if (GameSettings.soundEnabled)
                        menu.resourceManager.clickSound.d();

                    menu.close();
                }
                break;
            }
            default: {
                break;
            }
        }

        return true;
    }
}
