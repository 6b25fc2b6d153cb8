/*
 * Touch handler for a MenuScene2 button. On event code 0 it calls b(1). On code 1 it calls b(0)
 * and acts only when the local point lies within 0..c() by 0..d(): it plays the click sound if
 * sound is enabled, then has the owner run releaseMenu and buildMenu. On code 2 with the point
 * outside those bounds it calls b(0). Every event returns true.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ConfirmButton2 extends a_2
{
    final MenuScene2 owner;

    ConfirmButton2(MenuScene2 owner, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        switch (pSceneTouchEvent.e()) {
            case 0:
                b(1);
                break;
            case 1:
                b(0);

                if ((pTouchAreaLocalX >= 0.0F) && (pTouchAreaLocalX <= c()) && (pTouchAreaLocalY >= 0.0F) &&
                        (pTouchAreaLocalY <= d())) {
                    if(GameSettings.soundEnabled)
                        owner.resourceManager.clickSound.d();                 //Play button sound (short sound)
                    // releaseMenu comes first so the old menu is released before buildMenu builds
                    // the new one.
                    owner.releaseMenu();
                    owner.buildMenu();
                }
                break;
            case 2:
                if ((pTouchAreaLocalX < 0.0F) || (pTouchAreaLocalX > c()) || (pTouchAreaLocalY < 0.0F) || (pTouchAreaLocalY > d())) {
                    b(0);
                }
                break;
        }

        return true;
    }

    //END class ConfirmButton2
}
