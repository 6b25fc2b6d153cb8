package com.ng92.games.tank90hd.scene;

class PlayerTankMoveListener implements org.andengine.b.b.c.a {
	final BattleScene game;
	PlayerTankMoveListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState3.Running) return;
		// While sliding is set, the tank keeps sliding: slideLeft counts down from 56 by
		// getFrameDelta() per tick, then movement stops and the flag clears.
		if (game.sliding){
			// A tank not in state 2, or a frozen one, ends the slide at once. The rest
			// of this tick still runs, unless there is no tank.
			if (game.playerTank == null || game.playerTank.getState()!=2 || game.playerTank.freezeTime>0){
				game.slideLeft = 56;
				game.sliding = false;
				if (game.playerTank == null) return;
				game.playerTank.setMoving(false);
			}
			
			game.slideLeft -= game.playerTank.getFrameDelta();
			game.playerTank.update(game.tiles, game.enemies);
			if (game.slideLeft <= 0){
				game.playerTank.setMoving(false);
				game.slideLeft = 56;
				game.sliding = false;
			}
			if (game.playerTank.isMoving()){
				int frameIndex = game.playerTank.getSprite().S();
				// Flips within a frame pair: an odd index steps down and an even one steps up, for
				// example 3→2 and 2→3.
				if ((frameIndex+1)%2==0) frameIndex--;
				else frameIndex++;
				game.playerTank.getSprite().b(frameIndex);
			}
			
			return;
		}
	}
}
