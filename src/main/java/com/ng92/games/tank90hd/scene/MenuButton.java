/*
 * Touch handling for an AboutScene button that toggles the menu. A press calls f(1.2f). Dragging
 * outside or releasing calls f(1.0f). A release inside the area calls d() on the click sound when
 * sound is enabled, then calls menu.toggleMenu(). Unlike the user-menu buttons, it extends
 * org.andengine.c.f.e and takes an org.andengine.opengl.c.c.b region.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * About-scene button that calls toggleMenu.
 */
class MenuButton extends org.andengine.c.f.e {

    final AboutScene menu;
    MenuButton(AboutScene menu, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Returns true for every action so the whole gesture stays with this button; unlisted
        // actions change nothing.
        switch (pSceneTouchEvent.e()) {
            case MotionEvent.ACTION_UP: {
                f(1.0f);
                // toggleMenu runs only when the release lands inside the bounds.
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > this.c())) {
                    //out of range
                } else if ((pTouchAreaLocalY < 0) || (pTouchAreaLocalY > this.d())) {
                    // out of range
                } else {
                    if (GameSettings.soundEnabled)
                        menu.resourceManager.clickSound.d();
                    menu.toggleMenu();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Dragging back inside does not restore f(1.2f); only another ACTION_DOWN does.
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > this.c())) {
                    f(1.0f);
                } else if ((pTouchAreaLocalY < 0) || (pTouchAreaLocalY > this.d())) {
                    f(1.0f);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                f(1.2f);
                break;
            }
            default: {
                break;
            }
        }

        return true;
    }
}
