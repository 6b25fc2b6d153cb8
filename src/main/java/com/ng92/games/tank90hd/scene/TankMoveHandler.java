/*
 * Carries on the glide that DirectionalPadHandler starts for player 1, and the same for player 2
 * through player2Active and player2Timer, while the game is Running. Each call subtracts the
 * tank's getFrameDelta from its timer, which starts at 56. It then updates the tank against the
 * tiles, the nearest enemy and the other tank. When the timer reaches zero it stops the tank and
 * puts the timer back to 56. A missing tank, a tank not in state 2 or a frozen tank also ends the
 * glide. Moving tanks swap between paired animation frames.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class TankMoveHandler implements a
{
    final GameScene game;

    TankMoveHandler(final GameScene game) {
        this.game = game;
    }
    
    @Override
    public void a(final b timerHandler) {
        if (this.game.state == GameState2.Running) {
        	if (this.game.player1Active && this.game.playerTanks[0] == null) {
                // Without a tank the move ends at once.
                this.game.player1Timer = 56.0f;
                this.game.player1Active = false;
        	} else if (this.game.player1Active) {
                // The flags are cleared here, yet this call still subtracts the delta and updates
                // the tank once more.
                if (this.game.playerTanks[0].getState() != 2 || this.game.playerTanks[0].freezeTime > 0.0f) {
                    this.game.playerTanks[0].setMoving(false);
                    this.game.player1Timer = 56.0f;
                    this.game.player1Active = false;
                }
                // Example: with a frame delta of 8 the timer goes 56, 48, down to 0, so the glide
                // lasts 7 calls.
                this.game.player1Timer -= this.game.playerTanks[0].getFrameDelta();
                this.game.playerTanks[0].update(this.game.tiles, GameUtils.findNearestEnemy(this.game.enemyTanks), this.game.playerTanks[1]);
                if (this.game.player1Timer <= 0.0f) {
                    this.game.playerTanks[0].setMoving(false);
                    this.game.player1Timer = 56.0f;
                    this.game.player1Active = false;
                }
                if (this.game.playerTanks[0].isMoving()) {
                    // alternate between the two frames of the track animation
                    int tileIndex = this.game.playerTanks[0].getSprite().S();
                    // Frames pair as 0/1, 2/3 and so on: an odd index steps down and an even one
                    // steps up.
                    if ((tileIndex + 1) % 2 == 0) {
                        --tileIndex;
                    }
                    else {
                        ++tileIndex;
                    }
                    this.game.playerTanks[0].getSprite().b(tileIndex);
                }
        	}
        	if (this.game.player2Active && this.game.playerTanks[1] == null) {
                this.game.player2Timer = 56.0f;
                this.game.player2Active = false;
        	} else if (this.game.player2Active) {
            	if (this.game.playerTanks[1].getState() != 2 || this.game.playerTanks[1].freezeTime > 0.0f) {
                    this.game.playerTanks[1].setMoving(false);
                    this.game.player2Timer = 56.0f;
                    this.game.player2Active = false;
                }
            	this.game.player2Timer -= this.game.playerTanks[1].getFrameDelta();
                // Player 2's update gets playerTanks[0] as the other tank, mirroring player 1.
                this.game.playerTanks[1].update(this.game.tiles, GameUtils.findNearestEnemy(this.game.enemyTanks), this.game.playerTanks[0]);
                if (this.game.player2Timer <= 0.0f){
                    this.game.playerTanks[1].setMoving(false);
                    this.game.player2Timer = 56.0f;
                    this.game.player2Active = false;
                }
                if (this.game.playerTanks[1].isMoving()) {
                    int tileIndex2 = this.game.playerTanks[1].getSprite().S();
                    if ((tileIndex2 + 1) % 2 == 0) {
                        --tileIndex2;
                    }
                    else {
                        ++tileIndex2;
                    }
                    this.game.playerTanks[1].getSprite().b(tileIndex2);
                }
        	}
	    }
    }
}
