/*
 * Runnable that GameModeScene passes to activity.a to leave for the share screen. It unloads the
 * current scene, sets scene id 14 and loads the next scene, in that order.
 */
package com.ng92.games.tank90hd.scene;

class ShowShareTask implements Runnable
{
    final GameModeScene owner;

    ShowShareTask(GameModeScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        //Go share
        this.owner.activity.unloadCurrentScene();
        this.owner.activity.nextSceneId = 14;   //Share game map
        this.owner.activity.loadNextScene();
    }

    //END class ShowShareTask
}
