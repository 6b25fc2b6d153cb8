/*
 * Downloads the 20 images of a language pack in a fixed order on a background thread, saving each
 * to the language's folder under external storage and publishing 5-percent steps. doInBackground
 * hands off to downloadLanguageFiles. onProgressUpdate and onPostExecute hand off to
 * updateProgress and showResult, which run on the UI thread and touch the owning scene. A result
 * below 100 shows the error text and leaves for scene 1 or 24 depending on startStage; exactly 100
 * leaves for scene 24.
 */
package com.ng92.games.tank90hd.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.db.GameUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class LanguageDownloadTask  extends
AsyncTask< String, Float, Float>{

	final LanguageDownloadScene owner;
	LanguageDownloadTask(final LanguageDownloadScene owner){
		super();
		this.owner = owner;
	}
	
	/**
	 * Returns true when the file is already on disk, or when it was fetched, decoded, accepted by
	 * GameUtils.verifyImage and written as PNG. A rejected image returns false without writing.
	 * Any exception returns false and deletes a partly written file, so the next run downloads it
	 * again instead of passing the exists check.
	 */
	private boolean downloadImage(String folderName, String name) {
		boolean result = true;
		String filePath = Environment.getExternalStorageDirectory() + "/.tank1990hd/"
				+ folderName + "/" + name;
		// An existing file counts as success with no network access, so a retry fetches only what
		// is still missing.
		if (new File(filePath).exists()) {
			return true;
		}
		try {
			// The remote path mirrors the local one: languagePackUrl, then the folder, a slash and
			// the file name.
			URL url = new URL(GameSettings.languagePackUrl+folderName+"/"+name);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();

			// The whole response is decoded before the stream and connection are closed.
			// BitmapFactory returns null for data it cannot decode, and that null is passed on to
			// verifyImage as is.
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			boolean correctImage = GameUtils.verifyImage(myBitmap, name);
			if (!correctImage){
				result = false;
			}
			else{
				// The file is re-encoded from the decoded bitmap rather than copied from the
				// response bytes; try-with-resources closes it even when the write fails.
				try (FileOutputStream fos = new FileOutputStream(filePath)) {
					
					// create a stream to hold the data to help get the bytes
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// write the bitmap to our stream
					myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					// get the bytes of the file
					byte[] bytes = baos.toByteArray();
					
					fos.write(bytes);
				}
			}
		} catch (Exception e) {
			// Any step can land here, including the write after a successful check.
			result = false;
			File fd = new File(filePath);
			if (fd.exists()) {
				fd.delete();
			}
		}
		return result;
	}
	
	/**
	 * Each of the first 19 files adds 5 even when it fails, and the first failure stops the chain.
	 * Example: if the third file fails, the method returns 15. The last file adds its 5 only when
	 * it succeeds, so 100 is returned only when all 20 do.
	 */
	protected Float downloadLanguageFiles(String... params) {

		// percent keeps the value reached before any exception, because the catch below reports
		// the error and still returns it.
		float percent = 0;
		try {
			// create folder if not exists
			String languageFolder = GameUtils.languageFolder(owner.language);
			// Built from the same external-storage path that downloadImage writes to; if mkdirs
			// fails, every write throws and counts as a failed download.
			String folderName = Environment.getExternalStorageDirectory() + "/.tank1990hd/"
					+ languageFolder;
			File f = new File(folderName);
			if (!f.exists()) {
				f.mkdirs();
			}
			
			// download files
			boolean result = downloadImage(languageFolder, "btn_about.png");
			percent = percent + 5;
			publishProgress(percent);
			if (result) {
				result = downloadImage(languageFolder, "btn_mainmenu.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			
			if (result) {
				result = downloadImage(languageFolder, "btn_multi_menu.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "btn_on_off.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			
			if (result) {
				result = downloadImage(languageFolder, "btn_setting.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			
			if (result) {
				result = downloadImage(languageFolder, "btn_share_manage.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			
			if (result) {
				result = downloadImage(languageFolder, "btn_single_menu_s1.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "btn_single_menu_s2.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "dialog_ok.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "dialog_save_load.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			
			if (result) {
				result = downloadImage(languageFolder, "leaderboard.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "logo.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "screen_help_full_1.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "screen_help_full_2.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "screen_help_full_3.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "screen_help_full_4.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			if (result) {
				result = downloadImage(languageFolder, "screen_help_full_5.png");
				percent = percent + 5;
				publishProgress(percent);
			}if (result) {
				result = downloadImage(languageFolder, "screen_help_full_6.png");
				percent = percent + 5;
				publishProgress(percent);
			}if (result) {
				result = downloadImage(languageFolder, "screen_help_full_7.png");
				percent = percent + 5;
				publishProgress(percent);
			}
			// Only this last step checks the download before adding 5, so a failure here returns
			// 95 and publishes 95 a second time.
			if (result) {
				if (downloadImage(languageFolder, "setting_logo.png")) {
					percent = percent + 5;
				}
				publishProgress(percent);
			}
		} catch (Exception e) {
			// An exception outside downloadImage, such as one from languageFolder, shows the error
			// text here and also leads to the error path in showResult.
			owner.activity.showMessage(owner.activity.getResources().getString(R.string.error));
		}
		return percent;
	}
	
	
	/**
	 * Runs from onPostExecute on the UI thread. downloadChecked is set to 1 and saved only while
	 * it is still 0, whether or not the download succeeded.
	 */
	protected void showResult(Float result) {
		if (GameSettings.downloadChecked == 0) {
			GameSettings.downloadChecked = 1;
			owner.activity.saveSettings();
		}

		// Adding 5 twenty times is exact in float, so a full run gives exactly 100; any stop gives
		// 95 or less.
		if (result < 100){
			owner.activity.showMessage(owner.activity.getResources().getString(R.string.error));
			
			if (owner.startStage == 1) {
				owner.activity.unloadCurrentScene();
				owner.activity.nextSceneId = 1;
				owner.activity.loadNextScene();
			} else {
				owner.activity.unloadCurrentScene();
				owner.activity.nextSceneId = 24;
				owner.activity.loadNextScene();
			}
		}else{
			owner.activity.unloadCurrentScene();
			owner.activity.nextSceneId = 24;
			owner.activity.loadNextScene();
		}
		// Called after the scene switch has been requested.
		super.onPostExecute(result);
	}

	/**
	 * Runs on the UI thread from onProgressUpdate. values[0] is the latest percent, shown for
	 * example as "15.0 %" because a Float concatenates with one decimal. The text is then
	 * re-centred on (649, 369) because its length changes. It relies on headText having been set
	 * by showProgress.
	 */
	protected void updateProgress(Float... values) {
		super.onProgressUpdate(values);
		owner.headText.a(values[0] + " %");
		owner.headText.c(649f - owner.headText.c()/ 2f , 369f - owner.headText.d() /2f);
	}

	/**
	 * Runs on the background thread; params is the single "Downloading" string from
	 * DownloadStarter and is never read.
	 */
	@Override
	protected Float doInBackground(String... params) {
		return downloadLanguageFiles(params);
	}

	/**
	 * AsyncTask calls this on the UI thread with the value returned by doInBackground.
	 */
	protected void onPostExecute(Float result) {
		showResult(result);
	}

	protected void onPreExecute() {
		
		super.onPreExecute();

	}

	/**
	 * AsyncTask calls this on the UI thread once for each publishProgress.
	 */
	protected void onProgressUpdate(Float... values) {
		updateProgress(values);
	}
}
