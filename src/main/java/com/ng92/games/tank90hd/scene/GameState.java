package com.ng92.games.tank90hd.scene;

/**
 *         The state of the game we're currently at.
 */
enum GameState {
	/**
	 * Running gates the in-game buttons and timers, and Paused gates the pause-menu buttons.
	 */
	Open, Running, Paused, Help, GameOver, Win
}
