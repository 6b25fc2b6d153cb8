package com.ng92.games.tank90hd.scene;

/**
 * Sets leaving first, then unloads the current scene and loads scene 12, in the same order as the
 * pause-menu runnable.
 */
class ShowResultRunnable implements Runnable
{
	final GameScene owner;

	ShowResultRunnable(final GameScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.leaving = true;
		owner.activity.unloadCurrentScene();
		owner.activity.nextSceneId = 12;
		owner.activity.loadNextScene();
	}
}
