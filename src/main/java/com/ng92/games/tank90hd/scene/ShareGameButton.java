/*
 * Sprite button on AboutScene that enlarges to scale 1.2 on touch-down (action 0). It goes back to
 * scale 1 on release (action 1), or on a move (action 2) that ends outside it. Only a release
 * inside the bounds proceeds: it calls clickSound.d() when sound is on and hands the
 * url_share_game string resource to the activity's shareGame.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShareGameButton extends Sprite {
    final AboutScene owner;

    ShareGameButton(AboutScene owner, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        switch (pSceneTouchEvent.getAction()) {

            case 0:
                setScale(1.2f);
                break;
            case 1:
                setScale(1f);
                // Local coordinates from 0 to width and 0 to height, edges included, count as
                // inside.
                if ((pTouchAreaLocalX >= 0) && (pTouchAreaLocalX <= getWidth()) && (pTouchAreaLocalY >= 0) && (pTouchAreaLocalY <= getHeight())) {
                	if (GameSettings.soundEnabled) {
                        owner.resourceManager.clickSound.d();
                    }
                	owner.activity.shareGame(owner.activity.getResources().getString(R.string.url_share_game));
                }
                break;
            case 2:
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > getWidth()) || (pTouchAreaLocalY < 0) || (pTouchAreaLocalY > getHeight())) {
                	setScale(1f);
                }
                break;
            default:
                break;
        }
        // Always reports the touch as handled.
        return true;
    }
}
