/*
 * Touch handler for the share button of a GameModeScene, with the same event codes and bounds test
 * as the other mode buttons. On code 1 inside the bounds, mode 1 sends "S" and mode 2 plays the
 * error sound. A mode-2 scene that reads "S" in handleReply opens the share screen and answers
 * "OKSH".
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ShareButton3 extends a_2
{
    final GameModeScene owner;

    ShareButton3(GameModeScene owner, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pTiledTextureBufferObject)
    {
        super(pX, pY, pTextureRegion, pTiledTextureBufferObject);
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
                    // Unlike New Game and My Map, the click sound plays before the mode check.
                    // With sound on, mode 2 therefore plays both the click and the error sound.
                    if(GameSettings.soundEnabled)
                        this.owner.resourceManager.clickSound.d();     //Play button sound (short sound)
                    if(this.owner.mode == 1){
                        this.owner.activity.connection.send("S");
                    }
                    else if(this.owner.mode == 2){
                        if(GameSettings.soundEnabled)
                            this.owner.resourceManager.clickErrorSound.d();         //Play error sound (short sound)
                    }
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

    //END class ShareButton3
}
