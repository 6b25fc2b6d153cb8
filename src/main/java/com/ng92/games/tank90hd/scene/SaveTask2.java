/*
 * Background task that saves progress for the session's player through the activity, swallowing
 * any exception and returning 0 in every case; its pre, progress and post hooks only call the
 * superclass.
 */
package com.ng92.games.tank90hd.scene;

import android.os.AsyncTask;

class SaveTask2 extends AsyncTask<String, Integer, Integer> {
	GameScene2 scene;
	
	SaveTask2(GameScene2 tscene) {
		this.scene = tscene;
	}

	@Override
	protected Integer doInBackground(String... params) {
	    try {
	    	scene.activity.saveProgress(scene.session.playerName);
	    } catch (Exception e) {
	    	// fail silently
	    }
	    
		return 0;
	}
	
	protected void onPostExecute(Integer result){
		super.onPostExecute(result);
	}
	
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
