/*
 * While Running, updates each non-null active enemy against the tiles, the player tank and the
 * enemy list. An exception from one enemy is swallowed, so the loop goes on to the next.
 */
package com.ng92.games.tank90hd.scene;

class SpriteUpdateListener implements org.andengine.b.b.c.a{
	final BattleScene game;
	SpriteUpdateListener(final BattleScene game){
		this.game = game;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b timerCallback) {
		if (game.state!=GameState3.Running) return;
		for (int i = 0; i < game.enemies.size(); i++){
		     try{
		    	 if (game.enemies.get(i)!=null && game.enemies.get(i).isActive())
		    	    game.enemies.get(i).update(game.tiles, game.playerTank, game.enemies);
		     }catch(Exception ex){}
		}
	}
}
