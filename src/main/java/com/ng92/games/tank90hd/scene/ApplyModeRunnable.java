/*
 * Copies the menu's playerCount into the activity, then unloads the current scene and loads scene
 * id 10. switchToGameScene posts it with runOnUiThread.
 */
package com.ng92.games.tank90hd.scene;

class ApplyModeRunnable implements Runnable {
	final ModeMenuScene menu;

	ApplyModeRunnable(final ModeMenuScene _menu) {
		menu = _menu;
	}

	@Override
	public void run() {
		menu.activity.playerCount = menu.playerCount;
		menu.activity.unloadCurrentScene();
		menu.activity.nextSceneId = 10;
		menu.activity.loadNextScene();
	}

}
