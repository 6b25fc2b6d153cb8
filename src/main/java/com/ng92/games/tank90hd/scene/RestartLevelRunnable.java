package com.ng92.games.tank90hd.scene;

class RestartLevelRunnable implements Runnable {

    final EndGameCheckHandler owner;

    RestartLevelRunnable(EndGameCheckHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        // Both sound loops are stopped and pendingScene is cleared before action 15 is queued.
        owner.scene.resourceManager.bgm.e();
        owner.scene.resourceManager.engineLoop.e();
        owner.scene.activity.pendingScene = null;
        owner.scene.activity.beginUpdate();
        owner.scene.activity.pendingAction = 15;
        owner.scene.activity.endUpdate();
    }
}
