/*
 * AsyncTask that saves scores and then progress for GameSettings.currentPlayer in doInBackground,
 * off the UI thread. The other overridden hooks only call their superclass.
 */
package com.ng92.games.tank90hd.scene;

import android.os.AsyncTask;
import com.ng92.games.tank90hd.model.GameSettings;

/**
 * saves the high scores / level progress
 */
class SaveTask extends AsyncTask<String, Integer, Integer> {
	final BattleScene owner;

	SaveTask(final BattleScene owner) {
		this.owner = owner;
	}

	@Override
	protected Integer doInBackground(final String... params) {
		// Both saves share one try, so if saveScores throws, saveProgress is skipped and the
		// exception is dropped.
		try {
			this.owner.activity.saveScores(GameSettings.currentPlayer);
			this.owner.activity.saveProgress(GameSettings.currentPlayer);
		} catch (final Exception e) {
		}
		// The result is always 0, whether or not the saves succeeded.
		return 0;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(final Integer result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(final Integer... value) {
		super.onProgressUpdate(value);
	}
}
