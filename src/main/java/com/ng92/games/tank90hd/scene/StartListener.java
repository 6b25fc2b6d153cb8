/*
 * Timer callback that calls releaseResources, sets the GameScene state to Running and then calls
 * enterState, in that order, so enterState sees Running.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class StartListener implements a {
	final GameScene owner;

	StartListener(final GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		this.owner.releaseResources();
		this.owner.state = GameState2.Running;
		this.owner.enterState();
	}
}
