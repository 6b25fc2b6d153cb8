package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

/**
 * Steers the player tank from the directional pad, and starts the sand-block slide handled by
 * PlayerTankMoveListener.
 */
class DirectionPadListener implements org.andengine.b.a.a.a.d {
	final BattleScene game;
	DirectionPadListener(final BattleScene game){
		this.game = game;
		this.pressed = false;
	}
	
	 private boolean pressed;
	 
	@Override
	public void a(org.andengine.b.a.a.a.a pDirectionalPad,
			float pRelativeX, float pRelativeY) {
		
		if (game.state!=GameState.Running) return;
		
		// Input is ignored unless the tank type is 2 and there is no cooldown.
		if (game.playerTank == null || game.playerTank.getTankType()!=2 || game.playerTank.cooldown>0) return;
		
		game.playerTank.setMoving(true);
		
		// Only exact ±1 values steer. X is checked first, so (1, 1) gives direction 4. Any other
		// value, including 0, stops the tank.
		if (pRelativeX==1){
			// Clearing pressed on every move lets the next blocked stop play the sound again.
			pressed = false;
			game.playerTank.setDirection(4);
			game.playerTank.update(game.tileMap, game.enemyTanks);
		}
		else if (pRelativeX==-1){
			pressed = false;
			game.playerTank.setDirection(3);
			game.playerTank.update(game.tileMap, game.enemyTanks);
		}
		else if (pRelativeY==1){
			pressed = false;
			game.playerTank.setDirection(2);
			game.playerTank.update(game.tileMap, game.enemyTanks);
		}
		else if (pRelativeY==-1){
			pressed = false;
			game.playerTank.setDirection(1);
			game.playerTank.update(game.tileMap, game.enemyTanks);
		}
		else{
			game.playerTank.setMoving(false);
		}
		
		// soundEnabled and musicEnabled are checked only in the moving branch. The stopped branch
		// acts on musicPlayer whatever the settings are.
		if (game.playerTank.isMoving()){
			if (GameSettings.soundEnabled && GameSettings.musicEnabled && !game.resourceManager.musicPlayer.i()){
				game.resourceManager.musicPlayer.d();
			}
		}else{
			if (game.resourceManager.musicPlayer.i()){
				game.resourceManager.musicPlayer.e();
				game.resourceManager.musicPlayer.a(0);
			}
		}
			
		int frameIndex = 0;
		if (game.playerTank.isMoving()){
			// Steering cancels any slide queued by an earlier blocked stop.
			if (game.playerSpawnPending){
				game.spawnY = 56;
				game.playerSpawnPending = false;
			}	
			frameIndex = game.playerTank.getSprite().S();
			if ((frameIndex+1)%2==0) frameIndex--;
			else frameIndex++;
			game.playerTank.getSprite().b(frameIndex);
		}else{
			// The pressed latch makes the blocked sound play once per stop. A slide of 56 is then
			// queued for PlayerTankMoveListener.
			if (game.isBlockedBySand() && !pressed){
				pressed = true;
				if (GameSettings.soundEnabled){
					game.resourceManager.blockedSound.d();
				}
				game.spawnY = 56;
				game.playerSpawnPending = true;
			}
		}
	}
}
