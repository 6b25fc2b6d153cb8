/*
 * Runs the same sequence as Player1StartTask but with viewState 2: snapshotGrid,
 * unloadCurrentState, set viewState, then refreshScene.
 */
package com.ng92.games.tank90hd.scene;

class ShareTask implements Runnable {
    final ShareButton button;

    ShareTask(ShareButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        this.button.scene.snapshotGrid();
        this.button.scene.unloadCurrentState();
        this.button.scene.viewState = 2;
        this.button.scene.refreshScene();
    }
}
