package com.ng92.games.tank90hd.scene;

class RestartLevelRunnable implements Runnable {

    final EndGameCheckHandler owner;

    RestartLevelRunnable(EndGameCheckHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        // Both sound loops are stopped and gameInProgress is cleared before action 15 is queued.
        owner.scene.resourceManager.gameMusic.e();
        owner.scene.resourceManager.moveMusic.e();
        owner.scene.activity.gameInProgress = null;
        owner.scene.activity.unloadCurrentScene();
        owner.scene.activity.nextSceneId = 15;
        owner.scene.activity.loadNextScene();
    }
}
