/*
 * Runnable that creates a new LoadRankingsTask, stores it in the scene's loadTask so
 * DialogTouchHandler can cancel it, and starts it.
 */
package com.ng92.games.tank90hd.scene;

class LoadingStarter implements Runnable {
    final LeaderboardScene owner;

    LoadingStarter(LeaderboardScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadTask = new LoadRankingsTask(this.owner);
        this.owner.loadTask.execute(new String[]{"Loading"});
    }
}
