/*
 * Ages score popups while the game is Running: each tick takes 0.01 from every popup's timeLeft,
 * then detaches and removes those at or below zero.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.g.b_2;

class BulletUpdater implements org.andengine.b.b.c.a {
	GameScene2 scene;
	
	BulletUpdater(GameScene2 tscene) {
		this.scene = tscene;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
		if (scene.state != GameState3.Running) {
			return;
		}
		
		// Walking backwards keeps remove(i) from shifting entries that are still to be visited.
		for (int i = scene.scorePopups.size() - 1; i >= 0; i--) {				
			scene.scorePopups.get(i).timeLeft -= 0.01f;
			
			if (scene.scorePopups.get(i).timeLeft <= 0) {
				scene.scorePopups.get(i).label = (b_2) GameScene2.detachEntity(scene, scene.layer.a(GameScene2.LAYER_EFFECTS), scene.scorePopups.get(i).label);
				scene.scorePopups.remove(i);
			}
		}
	}
}
