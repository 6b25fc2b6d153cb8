/*
 * An AsyncTask that fills owner.rankList from scoreService on a background thread. It passes the
 * signed-in user's id and names, the stage number (currentStageIndex + 1) and stageScore.
 * scoresLoaded stays false while loading, and the rank buttons and swipe check it before acting.
 * Every path that ends normally or by exception sets scoresLoaded back to true with a non-null
 * list; only an interrupted sleep leaves it false.
 */
package com.ng92.games.tank90hd.scene;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadLeaderboardTask extends AsyncTask
{
	final StageScene2 owner;
	
	LoadLeaderboardTask(StageScene2 owner)
	{
		super();
		this.owner = owner;
	}
	
	protected Integer loadLeaderboard(String... params) {
		
		try
		{
			// Cleared first so the sort buttons and swipe ignore input while the list is being
			// replaced.
			owner.scoresLoaded = false;
			if (owner.rankList != null)
				owner.rankList.clear();
			owner.rankList = new ArrayList<>();
			owner.rankList = owner.activity.scoreService.loadScores(owner.activity.user.getId(),
					owner.activity.user.getFirstName(), owner.activity.user.getLastName(), 
					owner.currentStageIndex + 1,
					owner.stageScore);
			
			try {
				// Waits five seconds on the background thread after loading and before publishing.
				// An interrupt returns at once without setting scoresLoaded.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return 100;
			}
			
			// A null result is replaced with an empty list, so size() below and later readers
			// never see null.
			if (owner.rankList == null)
				owner.rankList = new ArrayList<>();
			
			// refreshRank only runs when there is at least one entry.
			if (owner.rankList.size() > 0) {
				owner.refreshRank();
			}
			
			owner.scoresLoaded = true;
		}
		catch (Exception e)
		{
			// Any failure, including a missing user, ends with an empty list and scoresLoaded
			// true, so the rank screen is not left waiting.
			try 
			{
				if (owner.rankList != null)
					owner.rankList.clear();
				owner.rankList = new ArrayList<>();
				owner.scoresLoaded = true;
			}
			catch (Exception ex)
			{
				// Ignored
			}
		}
		
		return 100;
	}
	
	protected void onLoadFinished(Integer result) {
		if (isCancelled()) {
			return;
		}	
	}

	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// LoadTaskStarter passes a String[], so this cast succeeds. The strings are not read
		// further.
		return loadLeaderboard((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onLoadFinished((Integer)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[])values);
	}
}
