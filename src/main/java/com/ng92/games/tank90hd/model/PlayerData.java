/*
 * Mutable holder of one player's state, with public fields read and written directly. The
 * constructor sets eleven of them. slotItems and slotLevels (five zeros each), ammo, maxHealth 6,
 * hits, finished, tag and stage 1 keep their initial values.
 */
package com.ng92.games.tank90hd.model;

public class PlayerData {
	
	public String name = "";
	public int coins = 0;
	public int lives = 0;
	
	public int level = 0;
	public int speed = 2;
	public int armor = 0;
	public boolean shielded = false;
	public int bullets = 0;
	public int maxBullets = 2;
	public int score = 0;
	
	public boolean boosted = false;
	
	public int[] slotItems = new int[5];
	public int[] slotLevels = new int[5];
	
	public int ammo = 0;
	
	public int maxHealth = 6;
	public int hits = 0;
	
	public boolean finished = false;
	
	/**
	 * tag starts as the four-character text "null", not a null reference.
	 */
	public String tag = "null";
	public int stage = 1;
	
	public PlayerData(String name, int coins, int lives,
			int level, int speed, int armor, boolean shielded, int bullets,
			int maxBullets, int score, boolean boosted) {
		this.name = name;
		this.coins = coins;
		this.lives = lives;
		this.level = level;
		this.speed = speed;
		this.armor = armor;
		this.shielded = shielded;
		this.bullets = bullets;
		this.maxBullets = maxBullets;
		this.score = score;
		this.boosted = boosted;
	}
}
