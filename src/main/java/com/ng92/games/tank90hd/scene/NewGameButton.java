/*
 * Touch handler for the New Game button of a GameModeScene, with the same event codes and bounds
 * test as the other mode buttons. On code 1 inside the bounds, mode 1 sets gameMode 1 and sends
 * "C"; mode 2 only plays the error sound if sound is enabled. A mode-2 scene that reads "C" sets
 * gameMode 1 itself and answers "OKOR".
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class NewGameButton extends a_2
{
    final GameModeScene owner;

    NewGameButton(GameModeScene owner, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pTiledTextureBufferObject)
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
                    if(this.owner.mode == 1){
                        if(GameSettings.soundEnabled)
                            this.owner.resourceManager.clickSound.d();     //Play button sound (short sound)
                        // handleReply in mode 1 opens the stage picker on "OKOR" without touching
                        // gameMode, so the 1 set here decides the game type.
                        this.owner.activity.gameMode = 1;   //New game
                        this.owner.activity.connection.send("C");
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

    //END class NewGameButton
}
