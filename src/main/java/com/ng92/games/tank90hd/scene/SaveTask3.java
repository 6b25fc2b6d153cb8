/*
 * AsyncTask that calls menu.activity.saveGame() on a background thread. It returns 0 even when
 * saving throws, because saveGame catches the exception. The overridden callbacks only forward to
 * helper methods that call the AsyncTask base implementations.
 */
package com.ng92.games.tank90hd.scene;

import android.os.AsyncTask;

class SaveTask3 extends AsyncTask<String, Integer, Integer> {
    final UserMenuScene menu;
    SaveTask3 (UserMenuScene menu) {super();this.menu = menu;}
    protected Integer saveGame(String... arguments) {

        try {
            menu.activity.saveGame();

        } catch (Exception e) {}
        return 0;
    }


    protected void onSaveResult(Integer result) {

        super.onPostExecute(result);
    }

    protected void publishSaveProgress(Integer... progress) {

        super.onProgressUpdate(progress);
    }

    @Override
    protected Integer doInBackground(String... strings) {
        return saveGame(strings);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onSaveResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        publishSaveProgress(values);
    }
}
