package com.ng92.games.tank90hd.scene;

class PowerUpTimerListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	PowerUpTimerListener(final BattleScene game){
		this.game = game;
		// step and interval drive the blinking of the stage while baseHit runs down.
		this.step = 1;
		this.interval = 0.2f;
	}
	
	private int step;
	private float interval;

	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState.Running) return;
		if (game.playerTank != null && game.playerTank.getSprite()!=null && game.playerTank.cooldown>0){
			// Cooldown drops by 0.1 per tick and is clamped to 0 when it runs out.
			game.playerTank.cooldown -= 0.1f;
			if (game.playerTank.cooldown<=0){
				game.playerTank.cooldown =0 ;
				game.playerTank.getSprite().w();
				game.playerTank.getSprite().h(1f);
			}
		}
		// Walks the list backwards and swallows exceptions per tank, so one bad entry does not
		// stop the others.
		for (int i = game.enemyTanks.size()-1; i >= 0; i--){
			try{
				if (game.enemyTanks.get(i).stunTime>0){
					game.enemyTanks.get(i).stunTime -=0.1f;
					if (game.enemyTanks.get(i).stunTime<=0){
						game.enemyTanks.get(i).stunTime =0 ;
						game.enemyTanks.get(i).setStunned(true);
					}
				}
			}catch(Exception ex){
				
			}
		}
		if (game.baseHit>0){
			game.baseHit -= 0.1f;
			// For the last 3 units of baseHit, blinkStage(step) runs every tick. interval drops
			// 0.2 → 0.1 → 0, so step alternates between 1 and 5 every second tick.
			if (game.baseHit<=3f && game.baseHit>0){
				interval -= 0.1f;
				game.blinkStage(step);
				if (interval<=0){
					interval = 0.2f;
					if (step==1) step = 5;
					else step = 1;
				}
			}
			// On expiry the stage is set back to step 1, and the blink counters are reset for the
			// next hit.
			if (game.baseHit<=0){
				game.baseHit = 0;
				game.blinkStage(1);
				step = 1;
				interval = 0.2f;
				return;
			}
		}
	}
}
