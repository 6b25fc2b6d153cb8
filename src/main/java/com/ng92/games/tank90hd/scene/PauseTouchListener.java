/*
 * Pause button handler that returns false for every touch unless the game is Running. A press
 * passes 1.2 to f; a release with x in 0..c() and y in 0..d() calls togglePause(false, ""). Every
 * release, and any drag outside that box, passes 1.0 back.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

class PauseTouchListener extends org.andengine.c.f.e {
	GameScene2 scene;
	
	PauseTouchListener(GameScene2 tscene, float x, float y,
			org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vbo) {
		super(x, y, region, vbo);
		this.scene = tscene;
	}

	@Override
	public boolean a(a_2 event,
			float x, float y) {
		if (scene.state != GameState3.Running) {
			return false;
		}
		
		switch (event.e()) {
			case 0: // down
				f(1.2f);
				break;

			case 1: // up
				// check for touch-cancel condition
				if (!(x < 0 || x > c()) && !(y < 0 || y > d())) {
					scene.togglePause(false, "");
				}

				f(1.0f);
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
