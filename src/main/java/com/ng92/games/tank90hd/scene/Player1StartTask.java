/*
 * Moves MapEditorScene to viewState 1: snapshotGrid, then unloadCurrentState, then viewState is
 * set before refreshScene is called.
 */
package com.ng92.games.tank90hd.scene;

class Player1StartTask implements Runnable {
    final Player1ModeButton button;

    Player1StartTask(Player1ModeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        this.button.scene.snapshotGrid();
        this.button.scene.unloadCurrentState();
        this.button.scene.viewState = 1;
        this.button.scene.refreshScene();
    }
}
