/*
 * Counts its calls and only on the fifth passes screenshotText and scoreLabel to resultPanel.b and
 * plays the game-over sound if sound is on.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class IntroCleanupHandler implements a
{
    final GameScene game;
    /**
     * Keeps growing past 5, so the action above happens just once.
     */
    private int ticks;
    
    IntroCleanupHandler(final GameScene game) {
        this.game = game;
        this.ticks = 0;
    }
    
    @Override
    public void a(final b timerHandler) {
        ++this.ticks;
        if (this.ticks == 5) {
            this.game.resultPanel.b(this.game.screenshotText);
            this.game.resultPanel.b(this.game.scoreLabel);
            if (GameSettings.soundEnabled) {
                this.game.resourceManager.gameOverSound.d();
            }
        }
    }
}
