/*
 * Timer callback that calls updateBullets on the shared BattleScene on each tick, but only while
 * its state is Running.
 */
package com.ng92.games.tank90hd.scene;

class GameUpdateListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	GameUpdateListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!= GameState3.Running) return;
		game.updateBullets();
    }
}
