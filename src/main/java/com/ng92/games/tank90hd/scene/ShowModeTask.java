package com.ng92.games.tank90hd.scene;

class ShowModeTask implements Runnable
{
    final GameModeScene owner;

    ShowModeTask(GameModeScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        //Go to slot selection
        this.owner.activity.unloadCurrentScene();
        // New game and My Map both land on state 11. The state is set between closeScene and
        // openScene.
        this.owner.activity.nextSceneId = 11;    //Show slot state
        this.owner.activity.loadNextScene();
    }

    //END class ShowModeTask
}
