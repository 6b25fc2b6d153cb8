package com.ng92.games.tank90hd.scene;

import android.view.View;

/**
 * Shows the player name field and the list of names (or, for NotifyFailureTask, hides them,
 * keeping what they hold). It runs on the UI thread.
 */
class NotifySuccessTask implements Runnable
{
    final PlayerNameDialog owner;
    private final int visibility;

    NotifySuccessTask(PlayerNameDialog owner)
    {
        this(owner, View.VISIBLE);
    }

    NotifySuccessTask(PlayerNameDialog owner, int visibility)
    {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public void run()
    {
        owner.inputField.setVisibility(visibility);
        owner.suggestionList.setVisibility(visibility);
    }
}
