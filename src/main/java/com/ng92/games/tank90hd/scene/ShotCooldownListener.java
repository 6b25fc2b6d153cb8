/*
 * Timer callback for held fire: while Running and fireHoldTime is not negative, each tick adds
 * 0.1, and playerFire runs once the total reaches 0.2.
 */
package com.ng92.games.tank90hd.scene;

class ShotCooldownListener implements org.andengine.b.b.c.a {
	GameScene2 scene;
	
	ShotCooldownListener(GameScene2 tscene) {
		this.scene = tscene;
	}

	@Override
	public void a(org.andengine.b.b.c.b timerHandler) {
		if (scene.state != GameState3.Running || scene.fireHoldTime < 0) {
			return;
		}

		// While held, every second tick (0.1, then 0.2) fires and resets to 0.
		scene.fireHoldTime += 0.1f;

        if (scene.fireHoldTime >= 0.2f) {
            scene.playerFire();
            scene.fireHoldTime = 0.0f;
        }
	}
}
