/*
 * Sprite for the downloaded image that opens a link on release. On ACTION_UP with X in 0 to c()
 * and Y in 0 to d(), it plays the click sound if sound is enabled and opens a URL. That URL is the
 * first ^-separated field of GameSettings.serverInfo[3], or the url_vote_game string when the two
 * match ignoring case. Every event returns true.
 */
package com.ng92.games.tank90hd.model;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.R;

class VoteButton extends org.andengine.c.f.e
{
	final RemoteImageLoadTask task;

	VoteButton(RemoteImageLoadTask task, float x, float y, org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vboManager)
	{
		super(x, y, region, vboManager);

		this.task = task;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float X, float Y)
	{
		switch (event.e())
		{
		case MotionEvent.ACTION_UP:

			if (X < 0 || X > c() || Y < 0 || Y > d())
				break;

			if (GameSettings.soundEnabled)
				task.panel.sc.resourceManager.clickSound.d();
			String url = task.panel.sc.activity.getResources()
					.getString(R.string.url_vote_game);
			String url2 = GameSettings.serverInfo[3].
					split("\\^")[0];
			task.panel.sc.activity
					.openUrl(url2.equalsIgnoreCase(url) ?
							url : url2);

			break;

		case MotionEvent.ACTION_MOVE:
			if (X < 0 || X > c() || Y < 0)
				break;

			d();

			break;

		}
		return true;
	}

}
