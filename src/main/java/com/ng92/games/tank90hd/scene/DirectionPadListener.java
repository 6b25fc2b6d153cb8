/*
 * Turns directional-pad input into player-tank movement while the battle is Running. An axis value
 * of exactly 1 or -1 picks a direction and advances the tank against the tiles and enemies; any
 * other value stops it. The movement sound is then started or stopped to match. While the tank
 * moves, the sprite swaps between paired frames. When the tank stops on sand, a slide begins once
 * by setting sliding and slideLeft on the shared BattleScene.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class DirectionPadListener implements org.andengine.b.a.a.a.d {
	final BattleScene game;
	DirectionPadListener(final BattleScene game){
		this.game = game;
		this.pressed = false;
	}
	
	 /**
	  * Set when a stop on sand has started a slide, so the slip sound and slide start happen only
	  * once per stop; every directional move clears it.
	  */
	 private boolean pressed;
	 
	@Override
	public void a(org.andengine.b.a.a.a.a pDirectionalPad,
			float pRelativeX, float pRelativeY) {
		
		if (game.state!=GameState3.Running) return;
		
		// Input is ignored unless the tank's state is 2 and it is not frozen.
		if (game.playerTank == null || game.playerTank.getState()!=2 || game.playerTank.freezeTime>0) return;
		
		game.playerTank.setMoving(true);
		
		// X is tested before Y, so when both are ±1 the X direction wins. X=1, X=-1, Y=1 and Y=-1
		// map to directions 4, 3, 2 and 1.
		if (pRelativeX==1){
			pressed = false;
			game.playerTank.setDirection(4);
			game.playerTank.update(game.tiles, game.enemies);
		}
		else if (pRelativeX==-1){
			pressed = false;
			game.playerTank.setDirection(3);
			game.playerTank.update(game.tiles, game.enemies);
		}
		else if (pRelativeY==1){
			pressed = false;
			game.playerTank.setDirection(2);
			game.playerTank.update(game.tiles, game.enemies);
		}
		else if (pRelativeY==-1){
			pressed = false;
			game.playerTank.setDirection(1);
			game.playerTank.update(game.tiles, game.enemies);
		}
		else{
			game.playerTank.setMoving(false);
		}
		
		// soundEnabled and moveSoundEnabled are checked only in the moving branch. The stopped branch
		// acts on moveMusic whatever the settings are.
		if (game.playerTank.isMoving()){
			if (GameSettings.soundEnabled && GameSettings.moveSoundEnabled && !game.resourceManager.moveMusic.i()){
				game.resourceManager.moveMusic.d();
			}
		}else{
			if (game.resourceManager.moveMusic.i()){
				game.resourceManager.moveMusic.e();
				game.resourceManager.moveMusic.a(0);
			}
		}
			
		int frameIndex = 0;
		if (game.playerTank.isMoving()){
			// Moving again cancels a slide in progress and puts slideLeft back to its full 56.
			if (game.sliding){
				game.slideLeft = 56;
				game.sliding = false;
			}	
			frameIndex = game.playerTank.getSprite().S();
			// Swaps within a pair of frames: an odd index steps down and an even one steps up, so
			// 3 becomes 2 and 2 becomes 3.
			if ((frameIndex+1)%2==0) frameIndex--;
			else frameIndex++;
			game.playerTank.getSprite().b(frameIndex);
		}else{
			// The slide starts only while pressed is false, so repeated stop callbacks on sand do
			// not restart it or replay the sound.
			if (game.isOnSand() && !pressed){
				pressed = true;
				if (GameSettings.soundEnabled){
					game.resourceManager.slipierySound.d();
				}
				game.slideLeft = 56;
				game.sliding = true;
			}
		}
	}
}
