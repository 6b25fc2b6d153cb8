/*
 * Loads the panel image off the UI thread, then places it in the scene. doInBackground calls the
 * panel's fetchImage and, unless the task has been cancelled, uploadTexture, which sets
 * panel.textureRegion. onPostExecute then checks that the task is still not cancelled and that a
 * region exists. If so, it builds a VoteButton from the region, sizes and places it, attaches a
 * pulse and a caption taken from server info, and adds it to the layer and the scene. Both steps
 * catch every exception, so a failed load leaves nothing on screen.
 */
package com.ng92.games.tank90hd.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.andengine.c.g.b_2;

class RemoteImageLoadTask extends AsyncTask
{
	final RemoteImagePanel panel;

	RemoteImageLoadTask(RemoteImagePanel panel)
	{
		super();
		this.panel = panel;
	}

	protected Integer loadImageInBackground(String... params)
	{

		try
		{
			// This check runs before the network call, so a task cancelled before it starts
			// downloads nothing.
			if (isCancelled())
				return 100;

			Bitmap b = panel.fetchImage();

			// An image that arrives after a cancel is dropped: the panel is released.
			if (b != null && !isCancelled())
				panel.uploadTexture(b);

		}
		catch (Exception e)
		{

		}

		return 100;

	}

	protected void applyImage(Integer result)
	{

		// A panel released before the download finished has cancelled this task, so no sprites are
		// added for it.
		if (!isCancelled())
			try
			{
				if (panel.textureRegion != null)
				{
					panel.frame = new VoteButton(this, 0, 0, panel.textureRegion,
							panel.sc.activity.M());

					float w = panel.frame.c();
					float h = panel.frame.d();

					// scale is the smaller of 72 / w and 72 / h, which keeps the aspect ratio; for
					// example w 144 and h 96 give s1 0.5, s2 0.75 and scale 0.5.
					float s1 = 72f / w;
					float s2 = 72f / h;

					float scale = s1 > s2 ? s2 : s1;

					// With w 144 and h 96 the values passed are 4 and 626.
					panel.frame.c(76f - w / 2f, 674f - h / 2f);
					panel.frame.f(scale);

					org.andengine.c.a.k pulse = new PulseSequenceModifier(this,
							new org.andengine.c.a.j(0.3f, scale, scale - 0.1f),
							new org.andengine.c.a.j(0.3f, scale - 0.1f, scale));

					pulse.a(false);
					panel.frame.a(pulse);
					try
					{
						// The caption is the trimmed third ^-separated field of serverInfo[3]. If
						// that field is missing, the exception is caught just below, and the
						// button is still added at the end.
						panel.nameText = new b_2(0, 0,
								panel.sc.textures.captionFont, GameSettings.serverInfo[3].
								split("\\^")[2].trim(), panel.sc.activity.M());
						panel.nameText.c(80f - panel.nameText.c() / 2f,
								640f - panel.nameText.d());
						panel.nameText.f(0.5f);

						ScalePulseModifier labelPulse = new ScalePulseModifier(this,
								new org.andengine.c.a.j(0.3f, 0.5f, 0.4f),
								new org.andengine.c.a.j(0.3f, 0.4f, 0.5f));
						labelPulse.a(false);

						panel.nameText.a(labelPulse);
						panel.sc.layer.b(panel.nameText);
					}
					catch (Exception e)
					{

					}
					panel.sc.layer.b(panel.frame);
					panel.sc.scene.a((org.andengine.c.d.d) panel.frame);

				}
			}
			catch (Exception e2)
			{

			}

	}

	protected void reportProgress(Integer... values)
	{

		super.onProgressUpdate(values);

	}

	@Override
	protected Object doInBackground(Object... params)
	{

		// The cast holds because RemoteImagePanel.startLoading passes a String[] as the whole
		// varargs array.
		return loadImageInBackground((String[]) params);

	}

	@Override
	protected void onPostExecute(Object result)
	{

		applyImage((Integer) result);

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
