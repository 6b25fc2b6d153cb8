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
        //Go to the stage picker
        this.owner.activity.unloadCurrentScene();
        // New game and My Map both land on screen 11. The id is set between unloadCurrentScene and
        // loadNextScene.
        this.owner.activity.nextSceneId = 11;    //Show the stage picker
        this.owner.activity.loadNextScene();
    }

    //END class ShowModeTask
}
