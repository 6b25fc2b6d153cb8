/*
 * Turns directional-controller values into movement for the player this device controls. With
 * playerNumber 1 it drives playerTanks[0] directly: an axis at exactly ±1 picks a direction and
 * calls update with the tiles, the nearest enemy and the other tank. It also starts or stops the
 * move loop sound. On release it may start a timed glide through player1Timer and player1Active,
 * which TankMoveHandler carries on. On another device it only records the direction as the
 * one-character playerInput ("1" to "4", or "N") and handles the sound.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.a.a.a.a;
import org.andengine.b.a.a.a.d;

class DirectionalPadHandler implements d
{
	final GameScene game;
    /**
     * Set once a glide has started, so further neutral calls don't start it again; any direction
     * clears it.
     */
    private boolean moveHandled;
    /**
     * True while player 2 holds a direction; it decides whether the move sound plays or stops.
     */
    private boolean directionSet;

    DirectionalPadHandler(final GameScene game) {
        this.game = game;
        this.moveHandled = false;
        this.directionSet = false;
    }

    @Override
    public void a(final a controller, final float valueX, final float valueY) {
    	if (this.game.state == GameState2.Running) {
	        if (this.game.playerNumber == 1) {
	        	// Only a tank in state 2 that is not frozen reacts; otherwise the call changes
	        	// nothing.
	        	if (this.game.playerTanks[0] != null && this.game.playerTanks[0].getState() == 2 && !(this.game.playerTanks[0].freezeTime > 0.0f)) {
	                // Moving is set first and undone in the final else when no axis is at ±1, so
	                // isMoving below reflects this call.
	                this.game.playerTanks[0].setMoving(true);
	                // Only exact ±1 values count and X is checked before Y, so a diagonal (1, 1)
	                // gives direction 4.
	                if (valueX == 1.0f) {
	                    this.moveHandled = false;
	                    this.game.playerTanks[0].setDirection(4);
	                    this.game.playerTanks[0].update(this.game.tiles, GameUtils.findNearestEnemy(this.game.enemyTanks), this.game.playerTanks[1]);
	                }
	                else if (valueX == -1.0f) {
	                    this.moveHandled = false;
	                    this.game.playerTanks[0].setDirection(3);
	                    this.game.playerTanks[0].update(this.game.tiles, GameUtils.findNearestEnemy(this.game.enemyTanks), this.game.playerTanks[1]);
	                }
	                else if (valueY == 1.0f) {
	                    this.moveHandled = false;
	                    this.game.playerTanks[0].setDirection(2);
	                    this.game.playerTanks[0].update(this.game.tiles, GameUtils.findNearestEnemy(this.game.enemyTanks), this.game.playerTanks[1]);
	                }
	                else if (valueY == -1.0f) {
	                    this.moveHandled = false;
	                    this.game.playerTanks[0].setDirection(1);
	                    this.game.playerTanks[0].update(this.game.tiles, GameUtils.findNearestEnemy(this.game.enemyTanks), this.game.playerTanks[1]);
	                }
	                else {
	                    this.game.playerTanks[0].setMoving(false);
	                }
	                // The loop sound starts only if it is not already playing; to stop it, e() and
	                // then a(0) are called.
	                if (this.game.playerTanks[0].isMoving())
                    {
                        if (GameSettings.soundEnabled && GameSettings.moveSoundEnabled && !this.game.resourceManager.moveMusic.i()){
                            this.game.resourceManager.moveMusic.d();
                        }
                    }
                    else
                    {
                        if (this.game.resourceManager.moveMusic.i())
                        {
                            this.game.resourceManager.moveMusic.e();
                            this.game.resourceManager.moveMusic.a(0);
                        }
                    }
	                if (this.game.playerTanks[0].isMoving()) {
	                    // Pressing a direction during a glide cancels it and puts player1Timer
	                    // back to 56.
	                    if (this.game.player1Active) {
	                        this.game.player1Timer = 56.0f;
	                        this.game.player1Active = false;
	                    }
	                    // alternate between the two frames of the track animation
	                    int tileIndex = this.game.playerTanks[0].getSprite().S();
	                    // Example: index 4 gives 5 % 2 != 0, so 5; index 5 gives 6 % 2 == 0, so 4.
	                    // Frames pair as 0/1, 2/3, 4/5.
	                    if ((tileIndex + 1) % 2 == 0) {
	                        --tileIndex;
	                    }
	                    else {
	                        ++tileIndex;
	                    }
	                    this.game.playerTanks[0].getSprite().b(tileIndex);
	                }
	                else if (GameScene.canStartMove(this.game, 0) && !this.moveHandled) {
	                    this.moveHandled = true;
	                    if (GameSettings.soundEnabled) {
	                        this.game.resourceManager.slipierySound.d();
	                    }
	                    this.game.player1Timer = 56.0f;
	                    this.game.player1Active = true;
	                }
	            }
	        }
	        else
	        {
        		// For player 2 only playerInput and the sound change; the tank itself is not
        		// updated here.
        		if (this.game.playerTanks[1] != null && this.game.playerTanks[1].getState() == 2 && !(this.game.playerTanks[1].freezeTime > 0.0f)) {
        			if (valueX == 1.0f) {
                        this.directionSet = true;
                        this.game.playerInput = "4";
        			}
        			else if (valueX == -1.0f) {
                        this.directionSet = true;
                        this.game.playerInput = "3";
        			}
        			else if (valueY == 1.0f) {
                        this.directionSet = true;
                        this.game.playerInput = "2";
        			}
        			else if (valueY == -1.0f) {
                        this.directionSet = true;
                        this.game.playerInput = "1";
        			}
        			else {
                        // "N" marks that no axis is at ±1.
                        this.directionSet = false;
                        this.game.playerInput = "N";
                    }
        			if (this.directionSet)
                    {
                        if (GameSettings.soundEnabled && GameSettings.moveSoundEnabled && !this.game.resourceManager.moveMusic.i()){
                            this.game.resourceManager.moveMusic.d();
                        }
                    }
                    else
                    {
                        if (this.game.resourceManager.moveMusic.i())
                        {
                            this.game.resourceManager.moveMusic.e();
                            this.game.resourceManager.moveMusic.a(0);
                        }
                    }
    			}
	        }
    	}
    }
}
