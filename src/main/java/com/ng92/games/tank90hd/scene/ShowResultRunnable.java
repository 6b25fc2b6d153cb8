package com.ng92.games.tank90hd.scene;

class ShowResultRunnable implements Runnable
{
	final BattleScene owner;

	ShowResultRunnable(final BattleScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// leaving is raised before the change to screen 12 begins.
		owner.leaving = true;
		owner.activity.beginSceneChange();
		owner.activity.nextScreen = 12;
		owner.activity.changeScene();
	}
}
