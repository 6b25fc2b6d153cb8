/*
 * Parses a semicolon-separated string such as "10;12;2;1;3;5;3;4;100;1" into nine int settings and
 * an enabled flag, in that fixed order, as soon as it is constructed. The getters only return the
 * parsed values.
 */
package com.ng92.games.tank90hd.scene.panel;

import com.ng92.games.tank90hd.db.GameUtils;

public class StageConfig {
	private int width = 0;
	private int height = 0;
	private int speed = 0;
	private int armor = 0;
	private int damage = 0;
	private int reloadTime = 0;
	private int lives = 0;
	private int itemCount = 0;
	private int bonus = 0;
	private boolean enabled = false;
	
	private String data;
	
	public StageConfig(String data) {
		this.data = data;
		this.parse(this.data);
	}
	
	private void parse(String data) {
		// Fewer than ten pieces throws ArrayIndexOutOfBoundsException. split also drops trailing
		// empty fields, so "1;2;3;4;5;6;7;8;9;" yields nine pieces and throws.
		String[] pieces = data.split("\\;");
		
		this.width = GameUtils.toInt(pieces[0]);
		this.height = GameUtils.toInt(pieces[1]);
		this.speed = GameUtils.toInt(pieces[2]);
		this.armor = GameUtils.toInt(pieces[3]);
		this.damage = GameUtils.toInt(pieces[4]);
		this.reloadTime = GameUtils.toInt(pieces[5]);
		this.lives = GameUtils.toInt(pieces[6]);
		this.itemCount = GameUtils.toInt(pieces[7]);
		this.bonus = GameUtils.toInt(pieces[8]);
		// Any tenth field other than "0" counts as enabled, for example "1" or "yes".
		this.enabled = !pieces[9].equalsIgnoreCase("0");
	}
	
	public int getWidth() {
		return this.width;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	public int getSpeed() {
		return this.speed;
	}
	
	public int getArmor() {
		return this.armor;
	}
	
	public int getDamage() {
		return this.damage;
	}
	
	public int getReloadTime() {
		return this.reloadTime;
	}
	
	public int getLives() {
		return this.lives;
	}
	
	public int getItemCount() {
		return this.itemCount;
	}
	
	public int getBonus() {
		return this.bonus;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
}
