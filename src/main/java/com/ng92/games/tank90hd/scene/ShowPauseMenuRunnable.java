package com.ng92.games.tank90hd.scene;

/**
 * Marks the GameScene as leaving, then unloads the current scene and loads scene 10 in its place.
 */
class ShowPauseMenuRunnable implements Runnable
{
	final GameScene owner;

	ShowPauseMenuRunnable(final GameScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.leaving = true;
		owner.activity.unloadCurrentScene();
		owner.activity.nextSceneId = 10;
		owner.activity.loadNextScene();
	}
}
