package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

/**
 * Mode-scene button for My Map. In mode 1 it sends M only when the player has at least one map. In
 * mode 2 it only plays the error sound.
 */
class MyMapButton extends a_2
{
    final GameModeScene owner;

    MyMapButton(GameModeScene owner, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pTiledTextureBufferObject)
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
                        // A null or empty myMaps blocks the choice locally with an error sound and
                        // a message. Nothing is sent, so the peer never sees M.
                        if(GameSettings.savedMaps == null || GameSettings.savedMaps.size() <= 0){
                            if(GameSettings.soundEnabled)
                                this.owner.resourceManager.errorSound.d();         //Play error sound (short sound)
                            this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.mymap_null));     //My Map null
                        }
                        else{
                            if(GameSettings.soundEnabled)
                                this.owner.resourceManager.buttonSound.d();     //Play button sound (short sound)
                            // gameType 2 is set before sending M, so that a later OKOR from the
                            // peer starts a My Map game rather than a new one.
                            this.owner.activity.gameType = 2;   //My Map
                            this.owner.activity.connection.send("M");
                        }
                    }
                    else if(this.owner.mode == 2){
                        if(GameSettings.soundEnabled)
                            this.owner.resourceManager.errorSound.d();         //Play error sound (short sound)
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

    //END class MyMapButton
}
