/*
 * Calls pollServerStatus each time it fires. createTwoModeMenu registers it with 0.05f.
 */
package com.ng92.games.tank90hd.scene;

class PollLaunchListener implements org.andengine.b.b.c.a {

	final ModeMenuScene menu;

	PollLaunchListener(final ModeMenuScene _menu) {
		menu = _menu;
	}

	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		menu.pollServerStatus();
	}
}
