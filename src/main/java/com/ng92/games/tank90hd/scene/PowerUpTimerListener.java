package com.ng92.games.tank90hd.scene;

class PowerUpTimerListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	PowerUpTimerListener(final BattleScene game){
		this.game = game;
		// step and interval drive the blinking of the base walls while baseWallTimer runs down.
		this.step = 1;
		this.interval = 0.2f;
	}
	
	private int step;
	private float interval;

	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState3.Running) return;
		if (game.playerTank != null && game.playerTank.getSprite()!=null && game.playerTank.freezeTime>0){
			// The freeze drops by 0.1 per tick and is clamped to 0 when it runs out.
			game.playerTank.freezeTime -= 0.1f;
			if (game.playerTank.freezeTime<=0){
				game.playerTank.freezeTime =0 ;
				game.playerTank.getSprite().w();
				game.playerTank.getSprite().h(1f);
			}
		}
		// Walks the list backwards and swallows exceptions per tank, so one bad entry does not
		// stop the others.
		for (int i = game.enemies.size()-1; i >= 0; i--){
			try{
				if (game.enemies.get(i).stopTimer>0){
					game.enemies.get(i).stopTimer -=0.1f;
					if (game.enemies.get(i).stopTimer<=0){
						game.enemies.get(i).stopTimer =0 ;
						game.enemies.get(i).setMoving(true);
					}
				}
			}catch(Exception ex){
				
			}
		}
		if (game.baseWallTimer>0){
			game.baseWallTimer -= 0.1f;
			// For the last 3 units of baseWallTimer, setBaseWalls(step) runs every tick. interval drops
			// 0.2 → 0.1 → 0, so step alternates between 1 and 5 every second tick.
			if (game.baseWallTimer<=3f && game.baseWallTimer>0){
				interval -= 0.1f;
				game.setBaseWalls(step);
				if (interval<=0){
					interval = 0.2f;
					if (step==1) step = 5;
					else step = 1;
				}
			}
			// On expiry the walls are set back to step 1, and the blink counters are reset for the
			// next hit.
			if (game.baseWallTimer<=0){
				game.baseWallTimer = 0;
				game.setBaseWalls(1);
				step = 1;
				interval = 0.2f;
				return;
			}
		}
	}
}
