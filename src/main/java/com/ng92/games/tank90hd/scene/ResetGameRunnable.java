package com.ng92.games.tank90hd.scene;

/**
 * Runnable that unloads the GameScene's current scene and targets scene 1. It closes and clears
 * any open connection, then loads the next scene.
 */
class ResetGameRunnable implements Runnable
{
	final GameScene owner;

	ResetGameRunnable(final GameScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.activity.unloadCurrentScene();
		owner.activity.nextSceneId = 1;
		// Because the field is nulled after closing, a later run skips the close.
		if (owner.activity.connection != null)
		{
			owner.activity.connection.close();
			owner.activity.connection = null;
		}
		owner.activity.loadNextScene();
	}
}
