/*
 * Timer callback that, each time it fires, calls u() and then v() on the owner's progressC, with
 * no state check.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ClearBottomListener implements a {
	final BattleScene owner;

	ClearBottomListener(final BattleScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		owner.progressC.u();
		owner.progressC.v();
	}
}
