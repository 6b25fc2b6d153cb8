/*
 * Runnable that unloads the current scene, sets nextSceneId to 13 and then loads the next scene.
 */
package com.ng92.games.tank90hd.scene;

class ShowScoreTask implements Runnable {
    final GameScene game;

    ShowScoreTask(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    public void run() {
        game.stateTimer.unloadCurrentScene();
        game.stateTimer.nextSceneId = 13;
        game.stateTimer.loadNextScene();
    }
}
