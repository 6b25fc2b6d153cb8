/*
 * Touch handling for the UserMenuScene delete button, which only asks for confirmation. On a
 * release inside the area it looks up the trimmed name in GameSettings.players, ignoring case. If
 * the player is found, it sets menu.mode to deleteMode and shows a confirm dialog; if not, it
 * shows an error dialog. The removal itself happens in UserDeleteConfirmButton, which acts only
 * while mode equals deleteMode.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.R;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class UserDeleteButton extends a_2 {
    final UserMenuScene menu;
    UserDeleteButton(UserMenuScene menu, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // While busy, every touch is refused before b() is called, and the event is not consumed.
        if (menu.busy) {
            return false;
        }
        switch (pSceneTouchEvent.e()) {
            case MotionEvent.ACTION_DOWN:{
                b(1);
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > this.c())) {
                    b(0);
                } else if ((pTouchAreaLocalY < 0) || (pTouchAreaLocalY > this.d())) {
                    b(0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                b(0);
                if ((pTouchAreaLocalX < 0) || (pTouchAreaLocalX > this.c())) {
                    //out of range
                } else if ((pTouchAreaLocalY < 0) || (pTouchAreaLocalY > this.d())) {
                    // out of range
                } else {
                    if (GameSettings.soundEnabled)
                        menu.resourceManager.clickSound.d();
                    String playerName = menu.activity.playerNameDialog.getInputText().trim();
                    // Uses the same uppercase key as UserAddButton, so typing "tom" finds a player
                    // added as "Tom".
                    if (GameSettings.players.containsKey(playerName.toUpperCase())) {

                        menu.busy = true;
                        // mode is set before the confirm dialog opens so that the confirm button
                        // treats the next release as a deletion.
                        menu.mode = menu.deleteMode;
                        String text1 = menu.activity.getResources().getString(R.string.user_delete_question_1);
                        String text2 = menu.activity.getResources().getString(R.string.user_delete_question_2);
                        String text = text1 + " '" + playerName + "'\n" + text2;
                        menu.showConfirmDialog(menu.activity.getResources().getString(R.string.user_delete_head), text);
                    } else {
                        // busy is set in both branches, so each dialog blocks further add and
                        // delete presses.
                        menu.busy = true;
                        String text1 = menu.activity.getResources().getString(R.string.user_delete_not_exist_1);
                        String text2 = menu.activity.getResources().getString(R.string.user_delete_not_exist_2);
                        String text = text1 + " '" + playerName + "'\n" + text2;
                        menu.showMessageDialog(menu.activity.getResources().getString(R.string.user_delete_head_error), text);
                    }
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
