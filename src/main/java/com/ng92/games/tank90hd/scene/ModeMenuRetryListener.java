/*
 * Calls pollServerStatus each time it fires. createSingleModeMenu registers it with 0.01f.
 */
package com.ng92.games.tank90hd.scene;

class ModeMenuRetryListener implements org.andengine.b.b.c.a {

	final ModeMenuScene menu;
	
	ModeMenuRetryListener(final ModeMenuScene _menu) {
		menu = _menu;
	}
	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		menu.pollServerStatus();
	}

}
