package com.ng92.games.tank90hd.scene;

class GameTimerListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	GameTimerListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state != GameState.Running) return;
		// A negative touchX disables this counter. Starting from 0 it takes two ticks (0.1, 0.2)
		// to clear the explosion and return touchX to 0.
		if (game.touchX<0) return;
		game.touchX += 0.1f;
		if (game.touchX>=0.2f){
			game.clearExplosion();
			game.touchX = 0;
		}
	}
}
