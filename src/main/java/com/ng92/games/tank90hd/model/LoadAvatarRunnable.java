package com.ng92.games.tank90hd.model;

/**
 * Starts the avatar download and stores the task in the row so release() can cancel it.
 */
class LoadAvatarRunnable implements Runnable
{
	final ScoreRow row;

	LoadAvatarRunnable(ScoreRow row)
	{
		super();
		this.row = row;
	}

	@Override
	public void run()
	{
		// A row released before this runs starts no task.
		if (row.background != null)
		{
			row.loadTask = new AvatarLoadTask(row);
			row.loadTask.execute(new String[] { "Loading" });
		}

	}
}
