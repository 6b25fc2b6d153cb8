/*
 * On each tick, refreshes progressA's value and then redraws it, in every game state since there
 * is no state check.
 */
package com.ng92.games.tank90hd.scene;

class HudUpdateListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	HudUpdateListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		game.progressA.updateValue();
		game.progressA.redraw();
	}
}
