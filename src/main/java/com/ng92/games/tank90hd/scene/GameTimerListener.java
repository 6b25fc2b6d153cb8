package com.ng92.games.tank90hd.scene;

class GameTimerListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	GameTimerListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state != GameState3.Running) return;
		// A negative fireHoldTime disables this counter. Starting from 0 it takes two ticks (0.1, 0.2)
		// to fire and return fireHoldTime to 0.
		if (game.fireHoldTime<0) return;
		game.fireHoldTime += 0.1f;
		if (game.fireHoldTime>=0.2f){
			game.playerFire();
			game.fireHoldTime = 0;
		}
	}
}
