package com.ng92.games.tank90hd.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class AvatarLoadTask extends AsyncTask
{
	final ScoreRow row;

	AvatarLoadTask(ScoreRow row)
	{
		super();
		this.row = row;
	}

	/**
	 * Always returns 100; applyAvatar only checks whether a texture region was set.
	 */
	protected Integer loadAvatarInBackground(String... params)
	{

		Bitmap b = null;

		// retry until an avatar is downloaded or the task is cancelled
		while (b == null)
			try
			{
				// This is checked on every pass, so a cancel() from release() ends the loop.
				if (isCancelled())
					return 100;

				b = row.downloadAvatar();

				// An avatar that arrives after a cancel is dropped: the row is released.
				if (b != null && !isCancelled())
					row.uploadAvatar(b);
			}
			catch (Exception ignore)
			{

			}

		return 100;

	}

	/**
	 * Replaces the spinning placeholder with the avatar. It is skipped if the task was cancelled
	 * or nothing was uploaded.
	 */
	protected void applyAvatar(Integer result)
	{

		if (!isCancelled())
			if (row.textureRegion != null)
			{
				row.avatar.u();
				row.avatarFrame.E();
				row.avatarFrame = null;
				row.avatarFrame = new org.andengine.c.f.e(0, 0, row.textureRegion,
						row.game.activity.M());

				float w = row.avatarFrame.c();
				float h = row.avatarFrame.d();

				// Uniform scale by the tighter side: a 200x100 picture gives min(0.46, 0.92) =
				// 0.46.
				float s1 = 92f / w;
				float s2 = 92f / h;

				// center the picture and fit it into the 92x92 box
				row.avatarFrame.c(46f - w / 2f, 46f
						- h / 2f);
				row.avatarFrame.f(s1 > s2 ? s2 : s1);
				// The badge is re-added after the new avatar, keeping the order used in
				// buildLayout.
				row.avatar.b(row.avatarFrame);
				if (row.badge != null)
					row.avatar.b(row.badge);

			}

	}

	protected void reportProgress(Integer... values)
	{

		super.onProgressUpdate(values);

	}

	@Override
	protected Object doInBackground(Object... params)
	{

		return loadAvatarInBackground((String[]) params);

	}

	@Override
	protected void onPostExecute(Object result)
	{

		applyAvatar((Integer) result);

	}

	@Override
	protected void onPreExecute()
	{

		super.onPreExecute();

	}

	@Override
	protected void onProgressUpdate(Object... values)
	{

		reportProgress((Integer[]) values);

	}

}
