/*
 * Runnable posted by StageScene.returnToMenuLater that unloads the current scene and loads scene
 * 10, setting nextSceneId before calling loadNextScene.
 */
package com.ng92.games.tank90hd.scene;

class ReturnToMenuTask implements Runnable{
	
	final StageScene owner;

	ReturnToMenuTask(StageScene owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.unloadCurrentScene();
		owner.activity.nextSceneId = 10;
		owner.activity.loadNextScene();		
	}

}
