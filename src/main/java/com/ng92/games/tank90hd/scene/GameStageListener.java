/*
 * Timer callback that calls updateEnemies on the shared BattleScene on each tick, but only while
 * its state is Running.
 */
package com.ng92.games.tank90hd.scene;

class GameStageListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	GameStageListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!= GameState3.Running) return;
		game.updateEnemies();
	}
}
