/*
 * Runnable that disposes the pause menu, calls releaseGame and unloads the current scene, then
 * sets nextSceneId to 10 and loads the next scene.
 */
package com.ng92.games.tank90hd.scene;

class StartLevelTask implements Runnable {
    final GameScene game;

    StartLevelTask(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    public void run() {
        game.disposePauseMenu();
        game.releaseGame();
        game.stateTimer.unloadCurrentScene();
        game.stateTimer.nextSceneId = 10;
        game.stateTimer.loadNextScene();
    }
}
