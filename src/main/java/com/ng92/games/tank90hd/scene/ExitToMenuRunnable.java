/*
 * Queued by SaveLoadScene2.exitToMenu through runOnUiThread, it unloads the current scene, sets
 * nextSceneId to 1, clears gameModeScene, closes and nulls any open connection, then loads the
 * next scene.
 */
package com.ng92.games.tank90hd.scene;

class ExitToMenuRunnable implements Runnable {
    final SaveLoadScene2 scene;

    ExitToMenuRunnable(SaveLoadScene2 saveLoadScene) {
        this.scene = saveLoadScene;
    }

    @Override
    public void run() {
        scene.activity.unloadCurrentScene();
        scene.activity.nextSceneId = 1;
        scene.activity.gameModeScene = null;
        if (scene.activity.connection != null) {
            scene.activity.connection.close();
            scene.activity.connection = null;
        }
        scene.activity.loadNextScene();
    }
}
