/*
 * Runnable posted by StageScene.leaveToMenu on the UI thread that unloads the current scene and
 * loads scene 1, setting nextSceneId first.
 */
package com.ng92.games.tank90hd.scene;

class ReturnToTitleTask implements Runnable{
	
	final StageScene owner;

	ReturnToTitleTask(StageScene owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.unloadCurrentScene();
		owner.activity.nextSceneId = 1;
		owner.activity.loadNextScene();		
	}

}
