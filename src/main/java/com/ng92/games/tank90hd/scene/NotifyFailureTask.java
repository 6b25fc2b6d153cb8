package com.ng92.games.tank90hd.scene;

import android.view.View;

/**
 * Hides the player name field and the list of names, keeping what they hold.
 */
class NotifyFailureTask extends NotifySuccessTask
{
    NotifyFailureTask(PlayerNameDialog owner)
    {
        super(owner, View.INVISIBLE);
    }
}
