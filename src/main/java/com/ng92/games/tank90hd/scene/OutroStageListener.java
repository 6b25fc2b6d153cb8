/*
 * Timer callback that counts calls. On the fifth call only, it passes messageText to panel.b,
 * plays gameOverSound when sound is enabled and calls enterMenuMode.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class OutroStageListener implements a {
	final BattleScene owner;
	/**
	 * Never reset, so calls after the fifth only increment it.
	 */
	private int stage;

	OutroStageListener(final BattleScene owner) {
		this.owner = owner;
		stage = 0;
	}

	@Override
	public void a(final b pTimerHandler) {
		this.stage++;
		if (this.stage == 5) {
			this.owner.panel.b(this.owner.messageText);
			if (GameSettings.soundEnabled) {
				owner.resourceManager.gameOverSound.d();
			}
			this.owner.activity.enterMenuMode();
		}
	}
}
