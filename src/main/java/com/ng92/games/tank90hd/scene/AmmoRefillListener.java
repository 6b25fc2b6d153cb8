/*
 * On each timer tick while the battle is Running, releases whichever of the four arrow controls is
 * still pressed, so no direction stays held from one tick to the next.
 */
package com.ng92.games.tank90hd.scene;

class AmmoRefillListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	AmmoRefillListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState.Running) return;
		if (game.arrowLeft.isPressed()) game.arrowLeft.release();
		if (game.arrowUp.isPressed()) game.arrowUp.release();
		if (game.arrowDown.isPressed()) game.arrowDown.release();
		if (game.arrowRight.isPressed()) game.arrowRight.release();
	}
}
