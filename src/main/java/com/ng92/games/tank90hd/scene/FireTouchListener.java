package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

import com.ng92.games.tank90hd.model.GameSettings;

/**
 * Hold-to-fire: a press fires at once and sets fireHoldTime to 0; a release or slide-out sets it to
 * -1, which ShotCooldownListener treats as stopped.
 */
class FireTouchListener extends org.andengine.c.f.e {
	GameScene2 scene;
	
	FireTouchListener(GameScene2 tscene, float x, float y,
			org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vbo) {
		super(x, y, region, vbo);
		this.scene = tscene;
	}

	@Override
	public boolean a(a_2 event,
			float x, float y) {
		// Outside Running the event is left unhandled.
		if (scene.state != GameState3.Running) {
			return false;
		}
		
		switch (event.e()) {
			case 0: // down
		    	f(GameSettings.controlSize + 0.2f + 0.2f);
		    	
		    	if (GameSettings.vibrationEnabled) {
		    		scene.camera.b(50L);
		    	}
		    	
		    	scene.fireHoldTime = 0.0f;
				scene.playerFire();
				break;

			case 1: // up
				f(GameSettings.controlSize + 0.2f);
				scene.fireHoldTime = -1.0f;
				break;

			case 2: // move
				if ((x < 0 || x > c()) || (y < 0 || y > d())) {
					// cancel touch event
					f(GameSettings.controlSize + 0.2f);
					scene.fireHoldTime = -1.0f;
				}
				break;

			default:
				break;
		}

		return true;
	}
	
}
