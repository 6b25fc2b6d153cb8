package com.ng92.games.tank90hd.scene;

class WinLoseCheckListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	WinLoseCheckListener(final BattleScene game){
		this.game = game;
		this.timer = 0;
	}
	
	float timer;
	
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState3.Running) return;
		
		// Once all enemies are destroyed and the clock counts up, starCount > 0 sets
		// stageCleared. Otherwise gameLost is set.
		if (game.countingDown==false && game.allEnemiesDestroyed()){
			if (game.starCount>0){
				game.stageCleared = true;
			}else{
				game.gameLost = true;
			}
		}
		
		// timer reaches 1.0 after about ten ticks of 0.1. From then on no further checks run.
		if (timer>=1.0f) return;
		
		if (game.gameLost){
			// Clearing the level takes priority over gameLost and moves control to the win
			// branch.
			if (game.allEnemiesDestroyed() && game.starCount>0){
				game.stageCleared = true;
				game.gameLost = false;
			}
			if (game.gameLost){
				timer += 0.1f;
				// gameLost held for the whole delay ends in GameOver.
				if (timer>=1.0f){
					game.state = GameState3.GameOver;
					game.showGameOver();
					return;
				}
			}
		}else{
			if (game.stageCleared){
				timer += 0.1f;
				if (game.gameLost){
					game.stageCleared = false;
					timer = 0;
					return;
				}
				// A level that stays cleared for the whole delay ends in Win.
				if (timer>=1.0f){
					game.state = GameState3.Win;
					game.showWin();
					return;
				}
			}
		}
	}
	
}
