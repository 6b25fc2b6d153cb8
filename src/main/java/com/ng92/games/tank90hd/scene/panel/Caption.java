package com.ng92.games.tank90hd.scene.panel;

import com.ng92.games.tank90hd.scene.StringCipher;

/**
 * Keeps a campaign stage's result: its score enciphered with a caller-given seed, plus its stars.
 */
public class Caption {
	private String text;
	private int score;

	public Caption(String text, int score) {
		this.text = text;
		this.score = score;
	}
	
	public int decrypt(String seed) {
		return StringCipher.decryptInt(seed, this.text);
	}
	
	public String getText() {
		return this.text;
	}
	
	/**
	 * Ties replace: the new score must be at least the stored one. The stored stage, decrypted
	 * with seed, must not exceed stage.
	 */
	public void updateIfBetter(int score, int stage, String seed) {
		if (this.score > score)
			return;
		
		if (this.decrypt(seed) <= stage)
		{
			this.score = score;
			this.text = StringCipher.encrypt(seed, stage);
		}
	}
	
	/**
	 * Replaces the stage and leaves the score unchanged.
	 */
	public void setText(int stage, String seed) {
		this.text = StringCipher.encrypt(seed, stage);
	}

	public int getStars() {
		return this.score;
	}

	/**
	 * The score of the stage's result: the enciphered value, read with the player's name as seed.
	 */
	public int getScore(String name) {
		return this.decrypt(name);
	}
}
