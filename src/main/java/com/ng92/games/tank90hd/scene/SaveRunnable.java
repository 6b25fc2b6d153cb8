package com.ng92.games.tank90hd.scene;

class SaveRunnable implements Runnable {
	GameScene2 scene;
	
	SaveRunnable(GameScene2 tscene) {
		this.scene = tscene;
	}
		
	@Override
	public void run() {
		try {
			// save progress in the background
			new SaveTask2(scene).execute(new String[]{"Saving"});
		} catch (Exception e) {
			// fail silently
		}
	}
}
