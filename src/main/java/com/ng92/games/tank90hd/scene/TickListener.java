/*
 * Timer callback that calls updateEnemyTanks on the GameScene each time it fires while the state
 * is Running, and does nothing otherwise.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class TickListener implements a {
	final GameScene owner;

	TickListener(final GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		if (this.owner.state != GameState2.Running) {
			return;
		}
		this.owner.updateEnemyTanks();
	}
}
