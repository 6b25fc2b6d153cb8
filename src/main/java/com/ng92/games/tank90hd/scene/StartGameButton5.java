/*
 * Sprite button on AboutScene that scales to 1.2 while held and back to 1 on release, or when a
 * drag leaves it. A release inside the button calls clickSound.d() when sound is enabled, unloads
 * the current scene, sets the activity's nextSceneId to 17, then loads that next scene, in that
 * order.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class StartGameButton5 extends Sprite {
    final AboutScene menu;

    StartGameButton5(AboutScene menu, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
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
                // Both edges count as inside; a release anywhere else only restores the scale, so
                // sliding off cancels the press.
                if ((pTouchAreaLocalX >= 0) && (pTouchAreaLocalX <= getWidth()) && (pTouchAreaLocalY >= 0) && (pTouchAreaLocalY <= getHeight())) {
                    if (GameSettings.soundEnabled) {
                        menu.resourceManager.clickSound.d();
                    }
                    menu.activity.unloadCurrentScene();
                    menu.activity.nextSceneId = 17;
                    menu.activity.loadNextScene();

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
        // Every touch event is reported as handled.
        return true;
    }
}
