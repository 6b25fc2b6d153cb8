/*
 * Timer callback that runs cleanUp, then sets the state to Running, then calls start, with no
 * state check of its own.
 */
package com.ng92.games.tank90hd.scene;

class GameStartListener implements org.andengine.b.b.c.a {
	final BattleScene game;
	GameStartListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		game.cleanUp();
		game.state = GameState3.Running;
		
		game.start();
	}
}
