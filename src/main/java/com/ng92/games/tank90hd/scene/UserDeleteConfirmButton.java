/*
 * Touch handling for the confirm button of the delete dialog. On a release inside the area, and
 * only while menu.mode equals deleteMode, it re-reads the typed name and asks the activity whether
 * that player may be deleted. If so, it removes the player from the dialog list and the players
 * map, clears GameSettings.currentPlayer if that player was selected, and closes the menu.
 * Otherwise it closes the menu and shows a failure message. It does not check menu.busy, so it
 * still responds while the confirm dialog holds busy.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.R;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class UserDeleteConfirmButton extends a_2 {
    final UserMenuScene menu;

    UserDeleteConfirmButton(UserMenuScene menu, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
                    // With any other mode, a release only calls b(0) and, if enabled, the click
                    // sound.
                    if (menu.mode == menu.deleteMode) {
                        if (menu.activity.isPlayerDeletable(playerName)) {
                            // delete
                            menu.activity.playerNameDialog.removeName(GameSettings.players.get(playerName.toUpperCase()).getName());
                            GameSettings.players.remove(playerName.toUpperCase());
                            menu.activity.playerNameDialog.setInputText("");
                            // Compared ignoring case, so deleting the selected player leaves
                            // currentPlayer empty rather than naming a removed key.
                            if (GameSettings.currentPlayer.equalsIgnoreCase(playerName))
                                GameSettings.currentPlayer = "";
                            menu.activity.isPlayerDeletable(playerName);
                            menu.close();
                        } else {
                            // close runs first and busy is set after it, so the failure dialog
                            // opens with busy true.
                            menu.close();
                            menu.busy = true;
                            String text1 = menu.activity.getResources().getString(R.string.user_delete_fail_1);
                            String text2 = menu.activity.getResources().getString(R.string.user_delete_fail_2);
                            String text = text1 + "\n'" + playerName.trim() + "' " + text2;
                            menu.showMessageDialog(menu.activity.getResources().getString(R.string.user_delete_head_error), text);
                        }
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
