/*
 * AsyncTask whose doInBackground asks game.stateTimer to show the scene for
 * levelConfig.levelNumber off the UI thread; the String parameters are ignored.
 */
package com.ng92.games.tank90hd.scene;

import android.os.AsyncTask;

class LoadLevelTask extends AsyncTask<String, Integer, Integer> {

    final GameScene game;

    LoadLevelTask(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            // The result is 0 whether showScene succeeds or throws.
            game.stateTimer.showScene(game.levelConfig.levelNumber);
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The pre-execute, progress and post-execute overrides only call super, and the Integer result
     * is not used.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
    }
}
