/*
 * Subclass of k built from the given modifiers that also holds the menu; its a(entity) override
 * only calls super.c().
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class ModifierFinishListener1 extends org.andengine.c.a.k {
	MenuScene menu;
	
	ModifierFinishListener1(MenuScene tmenu, org.andengine.c.a.d... modifiers) {
		super(modifiers);
		menu = tmenu;
	}
	
	@Override
	protected void a(c_2 entity) {
		super.c();
	}
}
