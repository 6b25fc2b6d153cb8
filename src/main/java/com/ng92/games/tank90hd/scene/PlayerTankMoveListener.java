package com.ng92.games.tank90hd.scene;

class PlayerTankMoveListener implements org.andengine.b.b.c.a {
	final BattleScene game;
	PlayerTankMoveListener(final BattleScene game){
		this.game = game;
	}
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState.Running) return;
		// While playerSpawnPending is set, the tank keeps sliding: spawnY counts down from 56 by
		// getElapsed() per tick, then movement stops and the flag clears.
		if (game.playerSpawnPending){
			// A tank of the wrong type, or one still in cooldown, ends the slide at once. The rest
			// of this tick still runs.
			if (game.playerTank == null || game.playerTank.getTankType()!=2 || game.playerTank.cooldown>0){
				game.playerTank.setMoving(false);
				game.spawnY = 56;
				game.playerSpawnPending = false;
			}
			
			game.spawnY -= game.playerTank.getElapsed();
			game.playerTank.update(game.tileMap, game.enemyTanks);
			if (game.spawnY <= 0){
				game.playerTank.setMoving(false);
				game.spawnY = 56;
				game.playerSpawnPending = false;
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
