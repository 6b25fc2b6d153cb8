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
		if (game.state!=GameState3.Running) return;
		// At most one enemy spawns per tick, and only while the count is below maxOnScreen and enemies
		// are left to come.
		if (game.enemies.size()<game.session.maxOnScreen && game.enemyIcons.size()>0){
			game.spawnEnemy();
		}
		// Adds about 0.7 per tick, so every 8th tick (0.7 × 8 = 5.6) tells every active enemy to
		// fire and resets the counter.
		elapsed += 0.07f*10f;
		if (elapsed>=5f){
			
			for (int i = 0; i < game.enemies.size(); i++){
			     try{
			    	 if (game.enemies.get(i)!=null && game.enemies.get(i).isActive())
			    		 game.enemies.get(i).fire();
			     }catch(Exception ex){
			    	 
			     }
			}
			elapsed = 0;
		}
	}
}
