package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

import com.ng92.games.tank90hd.model.GameSettings;

class ShootTouchListener extends org.andengine.c.f.e {
	GameScene2 scene;
	
	ShootTouchListener(GameScene2 tscene, float x, float y,
			org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vbo) {
		super(x, y, region, vbo);
		this.scene = tscene;
	}
	
	@Override
	public boolean a(a_2 event,
			float x, float y) {
		// Inactive until seconds reaches 3, and only while Running; ScoreTimerListener raises
		// seconds by one per running tick.
		if (scene.state != GameState3.Running || scene.seconds < 3) {
			return false;
		}
		
		switch (event.e()) {
			case 0: // down
				f(1.2f);
				break;

			case 1: // up
				// check for touch-cancel condition
				if (!(x < 0 || x > c()) && !(y < 0 || y > d())) {
					// play click sfx
					if (GameSettings.soundEnabled) {
						scene.resourceManager.clickSound.d();
					}
					
					// The flag and fire-button change happen before showScene(6).
					scene.screenshotEnabled = true;
					scene.fireButton.a(false);
					
					scene.activity.showScene(6);
				}

				// shootSound plays on every release, even one outside the bounds.
				if (GameSettings.soundEnabled) {
					scene.resourceManager.shootSound.d();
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
