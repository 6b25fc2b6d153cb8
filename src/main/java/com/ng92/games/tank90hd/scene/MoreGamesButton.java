/*
 * Sprite button on AboutScene that grows to scale 1.2 while pressed and returns to scale 1 on
 * release, or when a drag leaves its bounds. A release inside the bounds calls clickSound.d() when
 * sound is enabled, then passes the url_more_game string resource to the activity's openUrl.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MoreGamesButton extends Sprite {
    final AboutScene menu;

    MoreGamesButton(AboutScene menu, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        switch (pSceneTouchEvent.getAction()) {

            case 0:
                setScale(1.2f);
                break;
            case 1:
                setScale(1f);
                // The inside test compares local coordinates with getWidth() and getHeight(), both
                // edges included; a release outside only resets the scale.
                if ((pTouchAreaLocalX >= 0) && (pTouchAreaLocalX <= getWidth()) && (pTouchAreaLocalY >= 0) && (pTouchAreaLocalY <= getHeight())) {
                    if (GameSettings.soundEnabled) {
                        menu.resourceManager.clickSound.d();
                    }
                    menu.activity.openUrl(menu.activity.getResources().getString(R.string.url_more_game));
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
        // Events are consumed whatever the action.
        return true;
    }
}
