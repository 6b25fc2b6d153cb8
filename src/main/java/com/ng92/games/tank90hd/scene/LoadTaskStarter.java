/*
 * A Runnable that StageUpdateHandler posts with runOnUiThread. It creates a LoadLeaderboardTask,
 * stores it in loadTask and starts it.
 */
package com.ng92.games.tank90hd.scene;

class LoadTaskStarter implements Runnable {
	final StageUpdateHandler owner;
	
	LoadTaskStarter(StageUpdateHandler owner)
	{
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.owner.loadTask = new LoadLeaderboardTask(owner.owner);
		// AsyncTask.execute has to be called on the UI thread, which is why this runs inside a
		// posted Runnable and not in the update handler.
		owner.owner.loadTask.execute(new String[] { "Loading" });
	}
}
