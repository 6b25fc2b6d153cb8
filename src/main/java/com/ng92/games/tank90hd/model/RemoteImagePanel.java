/*
 * Shows a remote image in a BaseScene; the image URL is the second ^-separated field of
 * GameSettings.serverInfo[3]. The constructor starts a RemoteImageLoadTask at once. That task
 * calls fetchImage and uploadTexture in the background, then fills frame and nameText. release
 * cancels the task and drops the frame, the caption and the texture.
 */
package com.ng92.games.tank90hd.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.andengine.c.g.b_2;

public class RemoteImagePanel
{
	private org.andengine.opengl.c.a.a.a_2 texture;
	private RemoteImageLoadTask loadTask;
	public org.andengine.c.f.e frame;
	org.andengine.opengl.c.c.b textureRegion;
	BaseScene sc;
	public b_2 nameText;

	public RemoteImagePanel(BaseScene s)
	{
		sc = s;

		this.startLoading();
	}

	final void uploadTexture(Bitmap b)
	{
		texture = new org.andengine.opengl.c.a.a.a_2(sc.activity.N(), b.getWidth(), b.getHeight(),
				org.andengine.opengl.c.f.b);

		org.andengine.opengl.c.a.a.a.b d = new org.andengine.opengl.c.a.a.a.b(
				b.getWidth(), b.getHeight());
		RemoteBitmapUpdater updater = new RemoteBitmapUpdater(this, d, b);
		textureRegion = org.andengine.opengl.c.a.a.b
				.a(texture, updater, 0, 0);

		texture.f();
	}

	public void startLoading()
	{
		loadTask = new RemoteImageLoadTask(this);
		loadTask.execute(new String[] { "Loading" });
	}

	public void release()
	{
		if (loadTask != null)
		{
			// cancel(true) may interrupt the download, and the task's isCancelled checks then keep
			// it from uploading or adding sprites.
			if (!loadTask.isCancelled())
				loadTask.cancel(true);
			loadTask = null;
		}

		if (frame != null)
		{
			frame.E();
			frame = null;
		}

		if (nameText != null)
		{
			nameText.E();
			nameText = null;
		}

		if (texture != null)
		{
			texture.l();
			texture = null;
			textureRegion = null;
		}
	}

	final Bitmap fetchImage() throws IOException
	{
		// Taking field 1 of serverInfo[3] needs at least two ^-separated fields; if there are
		// fewer, the task catches the exception and shows nothing.
		String url = (GameSettings.serverInfo[3]
				.split("\\^"))[1];
		try (InputStream in = (InputStream) new URL(url).getContent())
		{
			return BitmapFactory.decodeStream(in);
		}
	}

}
