/*
 * Builds one shop tile for item type 0 to 5 and keeps its count. layout() hangs a ShopItemButton,
 * a badge image holding the count label, and a title label holding the description off one 134 by
 * 134 frame. The count is kept only in a form enciphered by StringCipher, seeded with the type as
 * text. A release on the button reaches owner.onCounterClicked while enabled is true, and
 * setSelected changes enabled.
 */
package com.ng92.games.tank90hd.scene.panel;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.scene.StringCipher;
import com.ng92.games.tank90hd.scene.UpgradeScene;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class ShopItem {
	
	// Fields
	private org.andengine.c.f.e image;
	private b_2 countLabel;
	
	private b_2 titleLabel;
	private b_2 descLabel;
	
	// Graphics
	public a_2 icon;
	public org.andengine.c.c.b frame;
	/**
	 * Created on the first setSelected(false, false) and attached to the icon; later calls reuse
	 * it, and nothing here detaches it.
	 */
	private org.andengine.c.f.e selectedOverlay;
	
	// Data
	private int type = 0;
	
	/**
	 * Read by ShopItemButton on release: true calls owner.onCounterClicked, false takes the error
	 * SFX branch.
	 */
	public boolean enabled = true;
	
	private float x = 0;
	private float y = 0;
	
	UpgradeScene owner;
	
	/**
	 * Type 3, for example, enciphers with seed "3"; decoding must use the same seed, as getCount
	 * and layout do.
	 */
	private String countText;
	
	public ShopItem(float x, float y, UpgradeScene owner, int type, int count) {
		this.x = x;
		this.y = y;
		this.owner = owner;
		this.type = type;
		
		// Must precede layout(), which decodes countText for the label's first text.
		this.countText = StringCipher.encrypt("" + this.type, count);
		
		// Initialize GUI contents
		this.layout();
	}
	
	private void layout() {
		// Create main container
		this.frame = new org.andengine.c.c.b(this.x, this.y, 
				134, 
				134, 
				this.owner.activity.M());
		this.frame.h(0.f);
		
		// Draw icon
		this.icon = new ShopItemButton(
				this,
				0, 0, 
				this.getTextureRegion(), 
				this.owner.activity.M());
		
		// Circle & count
		this.image = new org.andengine.c.f.e(
				-500 / 10,
				0,
				org.andengine.opengl.c.c.e.a(this.owner.textures.iconTexture, 
						522, 0, 58, 58), 
			    this.owner.activity.M());
		
		// Item count
		this.countLabel = new b_2(
				0, 80 / 10,
				this.owner.textures.countFont, 
				"" + StringCipher.decryptInt("" + this.type, this.countText),
				20, 
				this.owner.activity.M());
		// x is -15 minus countLabel.c(); setCount applies the same formula after every text
		// change.
		this.countLabel.b(-150 / 10 - this.countLabel.c());
		// 253, 217 and 66 over 255 give about 0.99, 0.85 and 0.26.
		this.countLabel.a(253 / 255.f, 217 / 255.f, 66 / 255.f);
		
		// Title
		this.titleLabel = new b_2(
				0, 0,
				this.owner.textures.smallFont, 
				this.getTitle(), 
				this.owner.activity.M());
		
		// Upgrade info
		this.descLabel = new b_2(0,
				this.titleLabel.d() + 50 / 10,
				this.owner.textures.smallFont, 
				this.getDescription(),
				this.owner.activity.M());
		
		// x is 67, half of the frame's 134, minus half of descLabel.c(); y 140 lies just past the
		// frame's 134.
		this.titleLabel.c(1340 / 20 - this.descLabel.c() / 2, 1400 / 10);
		this.titleLabel.a(0.7373f, 0.0863f, 0.f);
		this.descLabel.a(org.andengine.f.d.a.b_3);
		
		// Attach labels
		this.image.b(countLabel);
		this.image.f(0.6f);
		// The description becomes a child of the title, so its y of titleLabel.d() + 5 is relative
		// to the title.
		this.titleLabel.b(this.descLabel);
		
		// Attach to the frame
		this.frame.b(this.icon);
		this.frame.b(this.image);
		this.frame.b(this.titleLabel);
	}

	/**
	 * The x start is the listed value doubled, so type 4 starts at 268. Only type 1 asks for 268
	 * by 268 with 2, 2 as the last arguments; the others ask for 134 by 268 with 1, 2. Any other
	 * type yields null.
	 */
	private org.andengine.opengl.c.c.f getTextureRegion() {
		org.andengine.opengl.c.c.f region = null;
		
		switch (this.type) {
		case 0:
			region = org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 469 * 2, 0, 134, 268, 1, 2);
			break;
		case 1:
			region = org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 536 * 2, 0, 268, 268, 2, 2);
			break;
		case 2:
			region = org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 268 * 2, 0, 134, 268, 1, 2);
			break;
		case 3:
			region = org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 335 * 2, 0, 134, 268, 1, 2);
			break;
		case 4:
			region = org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 134 * 2, 0, 134, 268, 1, 2);
			break;
		case 5:
			region = org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 201 * 2, 0, 134, 268, 1, 2);
			break;
		default:
			break;
		}
		
		return region;
	}
	
	/**
	 * Types outside 0 to 5 keep the text "NULL"; getDescription follows the same pattern.
	 */
	private String getTitle() {
		String value = "NULL";
		
		switch(this.type) {
		case 0:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_life);
			break;
		case 1:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_tank);
			break;
		case 2:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_grenade);
			break;
		case 3:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_shovel);
			break;
		case 4:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_helmet);
			break;
		case 5:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_clock);
			break;
		}
		
		return value;
	}
	
	private String getDescription() {
		String value = "NULL";
		
		switch(this.type) {
		case 0:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_life_info);
			break;
		case 1:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_tank_info);
			break;
		case 2:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_grenade_info);
			break;
		case 3:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_shovel_info);
			break;
		case 4:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_helmet_info);
			break;
		case 5:
			value = this.owner.activity.getResources().getString(R.string.cp_shop_clock_info);
			break;
		}
		
		return value;
	}
	
	/**
	 * Calls E() on each entity and nulls it without null checks, so it must run only once; a
	 * second call fails on the null frame.
	 */
	public void dispose() {
		this.frame.E();
		this.icon.E();
		this.image.E();
		this.countLabel.E();
		this.titleLabel.E();
		this.descLabel.E();
		
		this.frame = null;
		this.icon = null;
		this.image = null;
		this.countLabel = null;
		this.titleLabel = null;
		this.descLabel = null;
		
		if (this.selectedOverlay != null) {
			this.selectedOverlay.E();
			this.selectedOverlay = null;
		}
	}
	
	/**
	 * -1 shows "FULL" and leaves countText alone, so getCount still returns the previous count.
	 */
	public void setCount(int value) {
		if (value == -1) {
			this.countLabel.a("FULL");
		} else {
			this.countText = StringCipher.encrypt("" + this.type, value);
			this.countLabel.a("" + value);
		}
		
		this.countLabel.b(-150 / 10 - this.countLabel.c());
	}
	
	/**
	 * enabled always takes value. value false with isTank false adds the overlay once. Otherwise a
	 * type other than 1 gets icon.b(0) when enabled or icon.b(1) when not; for example, value
	 * false, isTank true and type 3 gives b(1). For type 1 only enabled changes.
	 */
	public void setSelected(boolean value, boolean isTank) {
		this.enabled = value;
		
		if (!value && !isTank) {
			if (this.selectedOverlay == null) {
				this.selectedOverlay = new org.andengine.c.f.e(
						0,
						0,
						org.andengine.opengl.c.c.e.a(this.owner.textures.shopTexture, 670 * 2, 0, 134, 134),
					    this.owner.activity.M());
				
				this.icon.b(this.selectedOverlay);
			}
		} else if (this.type != 1) {
			if (this.enabled)
				this.icon.b(0);
			else
				this.icon.b(1);
		}
	}

	public int getCount() {
		return StringCipher.decryptInt("" + this.type, countText);
	}
}
