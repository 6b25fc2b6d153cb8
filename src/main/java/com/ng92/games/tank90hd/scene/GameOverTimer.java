/*
 * Ends the round after a short delay. While Running, progress rises 0.1 per call once
 * baseDestroyed or enemiesCleared is set. Once progress reaches 1, the state becomes GameOver or
 * Win and the matching result is shown.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class GameOverTimer implements a
{
    final GameScene game;
    float progress;

    GameOverTimer(final GameScene game) {
        this.game = game;
        this.progress = 0.0f;
    }
    
    @Override
    public void a(final b timerHandler) {
    	// The progress < 1 check stops all work once an outcome is set.
    	if (this.game.state == GameState2.Running && progress < 1f) {
	    	if (this.game.baseDestroyed) {
	    		this.progress += .1f;
	    		if (this.progress >= 1f)
	    		{
	    			this.game.state = GameState2.GameOver;
	    			this.game.showGameOverResult();
	    		}
	    	}
	    	else if (this.game.enemiesCleared) {
	    		this.progress += .1f;
	    		// Losing the base during the win countdown cancels the win and resets progress, so
	    		// later calls take the GameOver branch.
	    		if (this.game.baseDestroyed)
	    		{
	    			this.game.enemiesCleared = false;
	    			this.progress = 0.0f;
	    		}
	    		else if (this.progress >= 1f)
	    		{
	    			this.game.state = GameState2.Win;
	    			this.game.showWinResult();
	    		}
	    	}
    	}
    }
}
