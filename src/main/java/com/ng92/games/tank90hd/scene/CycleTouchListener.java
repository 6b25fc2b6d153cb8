/*
 * Touch handler that rotates three menu entries, layer.a(1).a(0) to a(2), in turn. A press passes
 * 1.2 to f and any release passes 1.0. A release with x in 0..c() and y in 0..d() plays the click
 * when sound is on, calls w on all three entries and runs the step for the current phase, which
 * advances 0, 1, 2 and back to 0; releases outside that box do nothing more.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class CycleTouchListener extends org.andengine.c.f.e {
	private int phase = 0;
	MenuScene menu;
	
	CycleTouchListener(MenuScene tmenu, float x, float y,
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
					menu.layer.a(1).a(2).w();
					
					// Each step gives the current entry 0 and the other two 1298 through b, then
					// attaches 0.3-long modifiers taking the current entry from 0 to -1298 and the
					// next from 1298 to 0.
					if (phase == 0) {
						menu.layer.a(1).a(0).b(0.0F);
						menu.layer.a(1).a(1).b(1298.0F);
						menu.layer.a(1).a(2).b(1298.0F);
						menu.layer.a(1).a(0).a(new org.andengine.c.a.g(0.3f, 0.0F, -1298.0F));
						menu.layer.a(1).a(1).a(new org.andengine.c.a.g(0.3f, 1298.0F, 0.0F));
						phase = 1;
					} else if (phase == 1) {
						menu.layer.a(1).a(1).b(0.0F);
						menu.layer.a(1).a(2).b(1298.0F);
						menu.layer.a(1).a(0).b(1298.0F);
						menu.layer.a(1).a(1).a(new org.andengine.c.a.g(0.3f, 0.0F, -1298.0F));
						menu.layer.a(1).a(2).a(new org.andengine.c.a.g(0.3f, 1298.0F, 0.0F));
						phase = 2;
					} else {
						menu.layer.a(1).a(2).b(0.0F);
						menu.layer.a(1).a(0).b(1298.0F);
						menu.layer.a(1).a(1).b(1298.0F);
						menu.layer.a(1).a(2).a(new org.andengine.c.a.g(0.3f, 0.0F, -1298.0F));
						menu.layer.a(1).a(0).a(new org.andengine.c.a.g(0.3f, 1298.0F, 0.0F));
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
