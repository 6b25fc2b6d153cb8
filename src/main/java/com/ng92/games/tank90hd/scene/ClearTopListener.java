/*
 * Timer callback matching the progressC one: each time it fires, it calls u() and then v() on the
 * owner's progressB, whatever the game state.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ClearTopListener implements a {
	final BattleScene owner;

	ClearTopListener(final BattleScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		this.owner.progressB.u();
		this.owner.progressB.v();
	}
}
