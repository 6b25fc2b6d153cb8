/*
 * Timer callback that runs updatePlayer on each tick while the game is Running and skips it
 * otherwise.
 */
package com.ng92.games.tank90hd.scene;

class TickListener2 implements org.andengine.b.b.c.a {
	GameScene2 scene;
	
	TickListener2(GameScene2 tscene) {
		this.scene = tscene;
	}

	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
		if (scene.state != GameState3.Running) {
			return;
		}
		
        scene.updatePlayer();
	}
}
