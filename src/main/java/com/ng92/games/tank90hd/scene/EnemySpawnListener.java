package com.ng92.games.tank90hd.scene;

class EnemySpawnListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	float elapsed;
	EnemySpawnListener(final BattleScene game){
		this.game = game;
		elapsed = 0;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState.Running) return;
		// At most one enemy spawns per tick, and only while the count is below maxEnemies.
		if (game.enemyTanks.size()<game.maxEnemies){
			game.spawnEnemy();
		}
		// Adds about 0.7 per tick, so every 8th tick (0.7 × 8 = 5.6) randomizes the directions of
		// all active enemies and resets the counter.
		elapsed += 0.07f*10f;
		if (elapsed>=5f){
			
			for (int i = 0; i < game.enemyTanks.size(); i++){
			     try{
			    	 if (game.enemyTanks.get(i)!=null && game.enemyTanks.get(i).isActive())
			    		 game.enemyTanks.get(i).randomizeDirection();
			     }catch(Exception ex){
			    	 
			     }
			}
			elapsed = 0;
		}
	}
}
