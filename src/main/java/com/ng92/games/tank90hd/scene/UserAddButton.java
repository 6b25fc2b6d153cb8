/*
 * Touch handling for the UserMenuScene button that creates a player from the name typed into
 * playerNameDialog. On a release inside the area it trims the name and uppercases it to form the
 * key for GameSettings.players. An empty or existing name gets an error dialog. Otherwise the
 * player is registered with the activity, with the dialog's name list and in the players map, and
 * a success dialog follows. Every outcome sets menu.busy, which makes this button and
 * UserDeleteButton refuse touches until something else clears it.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.R;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.PlayerRecord;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import org.andengine.c.f.a_2;

class UserAddButton extends a_2 {
    final UserMenuScene menu;

    UserAddButton(UserMenuScene menu, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Refuses the touch before b() runs, so the button's state does not change while a dialog
        // is pending.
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
                    // Names that differ only in case share one key: "Tom" and "TOM" both give
                    // "TOM", so the second one is rejected as a duplicate.
                    String playerKey = playerName.toUpperCase();
                    // Because of the trim above, an entry made only of spaces counts as empty
                    // here.
                    if (playerName.equalsIgnoreCase("")) {
                        menu.busy = true;
                        String text = menu.activity.getResources().getString(R.string.user_add_null);
                        menu.showMessageDialog(menu.activity.getResources().getString(R.string.user_add_head_error), text);
                    } else if (GameSettings.players.containsKey(playerKey)) {
                        menu.busy = true;

                        String text1 = menu.activity.getResources().getString(R.string.user_add_same_1);
                        String text2 = menu.activity.getResources().getString(R.string.user_add_same_2);
                        String text = text1 + " '" + playerName + "'\n" + text2;
                        menu.showMessageDialog(menu.activity.getResources().getString(R.string.user_add_head_error), text);
                    } else {
                        // The activity and the dialog get the name in its original case, while the
                        // map is keyed by the uppercase form.
                        menu.activity.addPlayer(playerName );
                        menu.activity.playerNameDialog.addName(playerName);
                        // The entry must be put before the two get calls below, which read it back
                        // by the same key.
                        GameSettings.players.put(playerKey, new LevelRecords(playerName, null, 1,1,1,-1));
                        GameSettings.players.get(playerKey).setRecord(new PlayerRecord(0,0,0,0,0
                                ,0,0,0,0,0
                                ,0,0,0,0));
                        // Each stat goes through StringCipher.encrypt with the name plus a label.
                        // A new player "Ann" starts with 100 under "Anncoin" and 0 for each of the
                        // six items.
                        GameSettings.players.get(playerKey).stats = new PlayerStats(StringCipher.encrypt(playerName + "coin",100),
                                StringCipher.encrypt(playerName + "itemLife",0),
                                StringCipher.encrypt(playerName + "itemTank",0),
                                StringCipher.encrypt(playerName + "itemGrenade",0),
                                StringCipher.encrypt(playerName + "itemShovel",0),
                                StringCipher.encrypt(playerName + "itemHelmet",0),
                                StringCipher.encrypt(playerName + "itemClock",0));
                        // busy is set after every map update, so the success dialog opens with the
                        // player already stored.
                        menu.busy = true;
                        String text1 = menu.activity.getResources().getString(R.string.user_add_success_1);
                        String text2 = menu.activity.getResources().getString(R.string.user_add_success_2);
                        String text = text1 + "\n'" + playerName + "' " + text2;
                        menu.showMessageDialog( menu.activity.getResources().getString(R.string.user_add_head), text  );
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
