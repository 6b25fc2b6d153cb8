/*
 * Timer callback that calls updatePlayer on the shared BattleScene on each tick, but only while
 * its state is Running.
 */
package com.ng92.games.tank90hd.scene;

class GameRunningListener implements org.andengine.b.b.c.a {
	final BattleScene game;
	GameRunningListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!= GameState3.Running) return;
		game.updatePlayer();
	}
}
