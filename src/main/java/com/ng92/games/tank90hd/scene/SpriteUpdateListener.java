package com.ng92.games.tank90hd.scene;

class SpriteUpdateListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	SpriteUpdateListener(final BattleScene game){
		this.game = game;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState.Running) return;
		// Null and inactive tanks are skipped. An exception from one tank is swallowed, so the
		// remaining tanks still update this tick.
		for (int i = 0; i < game.enemyTanks.size(); i++){
		     try{
		    	 if (game.enemyTanks.get(i)!=null && game.enemyTanks.get(i).isActive())
		    	    game.enemyTanks.get(i).update(game.tileMap, game.playerTank, game.enemyTanks);
		     }catch(Exception ex){}
		}
	}
}
