/*
 * Button handler that leads to scene 7. A press calls b(1) and every release calls b(0); a release
 * with x in 0..c() and y in 0..d() also plays the click if sound is on, unloads the current scene,
 * sets nextSceneId to 7 and loads the next scene. Dragging outside calls b(0), and a later release
 * outside the box only resets.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.f.a_2;

import com.ng92.games.tank90hd.model.GameSettings;

class RetryTouchListener extends a_2 {
	GameScene2 scene;
	
	RetryTouchListener(GameScene2 tscene, float x, float y,
			org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vbo) {
		super(x, y, region, vbo);
		this.scene = tscene;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float x, float y) {
		switch (event.e()) {
			case 0: // down
				b(1);
				break;

			case 1: // up
				b(0);
				// check for touch-cancel condition
				if (!(x < 0 || x > c()) && !(y < 0 || y > d())) {
					// play click sfx
					if (GameSettings.soundEnabled) {
						scene.resourceManager.clickSound.d();
					}
					
					scene.activity.unloadCurrentScene();
					scene.activity.nextSceneId = 7;
					scene.activity.loadNextScene();
				}
				break;

			case 2: // move
				if ((x < 0 || x > c()) || (y < 0 || y > d())) {
					// cancel touch event
					b(0);
				}
				break;

			default:
				break;
		}

		return true;
	}
	
}
