/*
 * Touch handler that moves two menu entries, layer.a(1).a(0) and a(1), between two end values. A
 * press passes 1.2 to f and any release 1.0; a release with x in 0..c() and y in 0..d() plays the
 * click if sound is on and toggles phase.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class ToggleTouchListener extends org.andengine.c.f.e {
	private int phase = 0;
	MenuScene menu;
	
	ToggleTouchListener(MenuScene tmenu, float x, float y,
			org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vbo) {
		super(x, y, region, vbo);
		menu = tmenu;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float x, float y) {
		switch (event.e()) {
			case 0: // down
		    	f(1.2f);
				break;

			case 1: // up
				f(1.0f);
				
				// check for touch-cancel condition
				if (!(x < 0 || x > c()) && !(y < 0 || y > d())) {
					if (GameSettings.soundEnabled) {
						menu.resourceManager.clickSound.d();
					}
					
					menu.layer.a(1).a(0).w();
					menu.layer.a(1).a(1).w();
					// Both modifiers start from the value k() returns after w has been called,
					// rather than from a fixed value. Phase 0 sends entries 0 and 1 towards -1298
					// and 0, and phase 1 sends them towards 0 and 1298.
					float last0 = menu.layer.a(1).a(0).k();
					float last1 = menu.layer.a(1).a(1).k();
					
					if (phase == 0) {
						menu.layer.a(1).a(0).a(new org.andengine.c.a.g(0.3f, last0, -1298.0F));
						menu.layer.a(1).a(1).a(new org.andengine.c.a.g(0.3f, last1, 0.0F));
						phase = 1;
					} else {
						menu.layer.a(1).a(0).a(new org.andengine.c.a.g(0.3f, last0, 0.0F));
						menu.layer.a(1).a(1).a(new org.andengine.c.a.g(0.3f, last1, 1298.0F));
						phase = 0;
					}
				}
				break;

			case 2: // move
				if ((x < 0 || x > c()) || (y < 0 || y > d())) {
					// cancel touch event
					f(1.0f);
				}
				break;

			default:
				break;
		}

		return true;
	}
	
}
