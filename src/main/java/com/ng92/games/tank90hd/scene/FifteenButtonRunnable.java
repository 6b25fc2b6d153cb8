/*
 * Runnable posted to the UI thread by FifteenButtonTouchHandler. It unloads the current scene,
 * sets nextSceneId to 15 and then loads, so the id is in place before loadNextScene runs.
 */
package com.ng92.games.tank90hd.scene;

class FifteenButtonRunnable implements Runnable {
    final FifteenButtonTouchHandler button;

    FifteenButtonRunnable(FifteenButtonTouchHandler button) {
        this.button = button;
    }

    @Override
    public void run() {
        this.button.scene.activity.unloadCurrentScene();
        this.button.scene.activity.nextSceneId = 15;
        this.button.scene.activity.loadNextScene();
    }
}
