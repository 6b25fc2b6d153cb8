/*
 * Another k subclass built from d arguments. On each a(entity) callback it calls c(), and the
 * entity argument goes unused.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.a.d;
import org.andengine.c.a.k;
import org.andengine.c.c_2;

class SceneTransitionC extends k {
	final BattleScene owner;

	SceneTransitionC(final BattleScene owner, final d... pParas) {
		super(pParas);
		this.owner = owner;
	}

	@Override
	protected void a(final c_2 pEntity) {
		c();
	}
}
