package com.ng92.games.tank90hd.scene;

/**
 * Tries to collect the power-up on every Running tick while powerUpSprite is set.
 */
class GameOverCheckListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	GameOverCheckListener(final BattleScene game){
		this.game = game;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState3.Running) return;
		if (game.powerUpSprite!=null){
			game.collectPowerUp();
		}
	}
}
