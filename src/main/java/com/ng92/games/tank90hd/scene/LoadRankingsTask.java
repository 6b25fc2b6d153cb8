/*
 * AsyncTask that fetches leaderboard rows for the current player and feeds them into
 * LeaderboardScene. doInBackground reads the player's id, score, level and stage from
 * GameSettings. It calls the activity's scoreService with the scene's selectedTab, tabCount and
 * lastTab, waits five seconds, then wraps each entry in a ScoreRow and publishes its index.
 * onProgressUpdate then attaches that row's background to scoreList on the main thread.
 * scrollLocked is set at the start and cleared in onPostExecute, and the scene's touch handlers
 * refuse touches while it is set.
 */
package com.ng92.games.tank90hd.scene;

import android.os.AsyncTask;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.ScoreEntry;
import com.ng92.games.tank90hd.model.ScoreRow;

import java.util.ArrayList;

class LoadRankingsTask extends AsyncTask<String, Integer, Integer> {
    final LeaderboardScene owner;

    LoadRankingsTask(LeaderboardScene owner) {
        this.owner = owner;
    }

    protected Integer loadRankings(String... params) {
        try {
            // Set first, so tab, scope, cycle and sign-in touches are refused for the whole load.
            this.owner.scrollLocked = true;
            this.owner.loadingIcon.a(true);
            this.owner.messageText.a(false);
            // The player key is upper-cased before lookup. A null currentPlayer or a missing
            // player throws, and the outer catch leaves an empty list.
            String playerKey = GameSettings.currentPlayer.toUpperCase();
            String playerId = GameSettings.players.get(playerKey).getUserId();
            int score = GameSettings.players.get(playerKey).progress().getScore();
            int level = GameSettings.players.get(playerKey).progress().getLevel();
            int stage = GameSettings.players.get(playerKey).progress().getStage();
            if (this.owner.scoreEntries != null) {
                this.owner.scoreEntries.clear();
            }

            this.owner.scoreEntries = new ArrayList();
            // Only tab 1 passes the activity's friends list; any other tab passes null.
            if (this.owner.selectedTab == 1) {
                this.owner.scoreEntries = this.owner.activity.scoreService.loadScores(this.owner.activity.friends, this.owner.selectedTab, this.owner.tabCount, this.owner.lastTab, playerId, this.owner.activity.user.getFirstName(), this.owner.activity.user.getLastName(), score, level, stage);
            } else {
                this.owner.scoreEntries = this.owner.activity.scoreService.loadScores(null, this.owner.selectedTab, this.owner.tabCount, this.owner.lastTab, playerId, this.owner.activity.user.getFirstName(), this.owner.activity.user.getLastName(), score, level, stage);
            }

            // An interrupt during the wait, such as one from DialogTouchHandler's cancel(true),
            // ends the task with 100 and no rows added.
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException interrupted) {
                interrupted.printStackTrace();
                return 100;
            }

            // A null result from loadScores becomes an empty list, so the loop below runs zero
            // times.
            if (this.owner.scoreEntries == null) {
                this.owner.scoreEntries = new ArrayList();
            }

            this.owner.loadingIcon.a(false);

            for (int index = 0; index < this.owner.scoreEntries.size(); ++index) {
                // Checked before each row, so a cancel stops adding rows part way. Rows already
                // published stay in pendingScores.
                if (this.isCancelled()) {
                    return 100;
                }

                ScoreRow row = new ScoreRow(this.owner, this.owner.scoreEntries.get(index), index);
                // addRankingItem looks the row up in pendingScores by the published index. The two
                // match only when pendingScores starts this load empty.
                this.owner.pendingScores.add(row);
                this.publishProgress(new Integer[]{index});
            }
        } catch (Exception error) {
            // Any failure resets scoreEntries to an empty list and calls loadingIcon.a(false), as
            // the normal path does. Errors inside this cleanup are ignored.
            try {
                this.owner.scoreEntries = new ArrayList();
                this.owner.loadingIcon.a(false);
            } catch (Exception ignored) {
            }
        }

        // The result is 100 on every path, and finishLoading does not read it.
        return 100;
    }

    protected void finishLoading(Integer result) {
        try {
            this.owner.scrollLocked = false;
        } catch (Exception ignored) {
        }

    }

    protected void addRankingItem(Integer... indices) {
        // Runs on the main thread once per published index. The row's background gets f(0.5F) and
        // a j(0.5F, 0.5F, 1.0F) modifier before it is attached to scoreList.
        this.owner.pendingScores.get(indices[0]).background.f(0.5F);
        this.owner.pendingScores.get(indices[0]).background.a(new org.andengine.c.a.j(0.5F, 0.5F, 1.0F));
        this.owner.scoreList.b(this.owner.pendingScores.get(indices[0].intValue()).background);
        super.onProgressUpdate(indices);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Runs on the AsyncTask worker thread; the loop above publishes progress from here.
        return loadRankings(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        finishLoading(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... indices) {
        // AsyncTask delivers each published index here on the main thread.
        addRankingItem(indices);
    }
}
