/*
 * Repeating callback for GameModeScene with a counter that starts at 50. Calls 1 to 49 leave the
 * counter at 49 down to 1, each above 0, so each sends the MENU request. Call 50 brings it to 0,
 * and it goes negative after that, so call 50 and every later call run handleReply.
 */
package com.ng92.games.tank90hd.scene;

class CountdownCallback implements org.andengine.b.b.c.a
{
    final GameModeScene owner;
    int remainingTicks;

    CountdownCallback(GameModeScene owner)
    {
        this.owner = owner;
        this.remainingTicks = 50;
    }

    @Override
    public void a(org.andengine.b.b.c.b pTimerHandler)
    {
        this.remainingTicks -= 1;

        if (this.remainingTicks > 0) {
            //Send request menu
            this.owner.requestMenu();
        }
        else {
            //Handle reply
            this.owner.handleReply();
        }
    }

    //END class CountdownCallback
}
