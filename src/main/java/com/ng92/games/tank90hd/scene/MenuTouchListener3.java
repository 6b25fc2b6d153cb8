/*
 * Touch area for a menu entry: a press plays the click if sound is enabled and sends action 7 to
 * handleMenuAction; the handler returns true for every event type.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class MenuTouchListener3 extends org.andengine.c.c.b {

	MenuScene menu;
	
	MenuTouchListener3(MenuScene tmenu, float x, float y,
			float width, float height,
			org.andengine.opengl.d.e vbo) {
		super(x, y, width, height, vbo);
		menu = tmenu;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float x, float y) {
		switch(event.e()) {
			case 0: // down
				if (GameSettings.soundEnabled) {
					menu.resourceManager.clickSound.d();
				}
				
				menu.handleMenuAction(7);
				break;
		}
		
		return true;
	}
	
}
