package com.ng92.games.tank90hd.scene;

class ShowPauseMenuRunnable implements Runnable
{
	final BattleScene owner;

	ShowPauseMenuRunnable(final BattleScene owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// leaving is raised before the change to screen 10 begins.
		owner.leaving = true;
		owner.activity.beginSceneChange();
		owner.activity.nextScreen = 10;
		owner.activity.changeScene();
	}
}
