package com.ng92.games.tank90hd.scene.panel;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Downloads and uploads the friend picture in the background, then swaps it in on the UI thread.
 * The result is always 100.
 */
class PictureLoadTask extends AsyncTask<String, Integer, Integer> {

	final FriendAvatar avatar;
	
	PictureLoadTask(FriendAvatar avatar) {
		this.avatar = avatar;
	}
	
	protected Integer loadPicture(String... params) {
		Bitmap bitmap = null;
		// Retries until a bitmap is loaded or the task is cancelled. Exceptions from downloading
		// or loading the texture just start another attempt. A picture that arrives after a cancel
		// is dropped, as the avatar that would unload its texture is released.
		while (bitmap == null)
		{
			try 
			{
				if (isCancelled())
				{
					return 100;
				}
				
				bitmap = avatar.downloadPicture();
				if (bitmap != null && !isCancelled())
				{
					avatar.loadTexture(bitmap);
					break;
				}
			} catch (Exception exe) {
				continue;
			}
		}
		
		return 100;
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * Runs on the UI thread. A cancelled task or a failed texture leaves the placeholder in place.
	 */
	protected void onLoaded(Integer result) {
		// If not cancelled, change texture region of normal picture
		if (!isCancelled())
		{
			if (avatar.textureRegion != null)
			{
				avatar.background.c(avatar.picture);
				avatar.picture.E();
				avatar.picture = null;
				
				avatar.picture = new org.andengine.c.f.e(0, 0, 
						avatar.textureRegion, avatar.game.activity.M());
				
				float width = avatar.picture.c();
				float height = avatar.picture.d();
				// The smaller factor keeps the aspect ratio inside a 100 box, or 92 when small.
				// Example: 200x100 gives 0.5 and 1, uses 0.5, and shows 100x50.
				float scaleX = 100 / width;
				float scaleY = 100 / height;
				
				if (!avatar.large)
				{
					scaleX = 92 / width;
					scaleY = 92 / height;
				}
				
				// Centred on 50,50 using the unscaled size.
				avatar.picture.c(500 / 10 - width / 2, 500 / 10 - height / 2);
				avatar.picture.f((scaleX > scaleY) ? scaleY : scaleX);
				avatar.background.b(avatar.picture);
			}
		}
	}
	
	protected void onProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}
	
	/**
	 * Runs off the UI thread, so loadTexture is called from there.
	 */
	@Override
	protected Integer doInBackground(String... params) {
		return loadPicture(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		onProgress(progress);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		onLoaded(result);
	}
}
