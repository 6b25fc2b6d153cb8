/*
 * Runnable that unloads the current scene, sets nextSceneId to 1, dismisses and clears any open
 * dialog, and only then calls loadNextScene.
 */
package com.ng92.games.tank90hd.scene;

class MenuSwitchTask implements Runnable {
    final GameScene game;

    MenuSwitchTask(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    public void run() {
        game.stateTimer.unloadCurrentScene();
        game.stateTimer.nextSceneId = 1;
        if (game.stateTimer.dialog != null) {
            game.stateTimer.dialog.dismiss();
            game.stateTimer.dialog = null;
        }
        game.stateTimer.loadNextScene();
    }
}
