package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;
import org.andengine.c.a.j;

/**
 * Counts timer ticks and reveals up to three stars five ticks apart, then shows the body text and
 * the exit button.
 */
class IntroStageListener implements a {
	final BattleScene owner;
	private int stage;

	IntroStageListener(final BattleScene owner) {
		this.owner = owner;
		stage = 0;
	}

	@Override
	public void a(final b pTimerHandler) {
		// Ticks 6, 11 and 16 handle stars A, B and C. B needs progressStage of at least 2, and C
		// needs exactly 3.
		this.stage++;
		if (this.stage == 6) {
			if (GameSettings.soundEnabled) {
				owner.resourceManager.bannerSoundA.d();
			}
			owner.starSpriteA.b(1);
			owner.starSpriteA.a(new j(0.75f, 1.5f, 1));
			this.owner.menuPanel.b(this.owner.starRingA);
		} else if (this.stage == 11) {
			// Ring A gets a(false) at tick 11 even when star B is not shown. The same holds for
			// ring B at tick 16.
			owner.starRingA.a(false);
			if (this.owner.progressStage >= 2) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.bannerSoundB.d();
				}
				owner.starSpriteB.b(1);
				owner.starSpriteB.a(new j(0.75f, 1.5f, 1));
				this.owner.menuPanel.b(this.owner.starRingB);
			}
		} else if (this.stage == 16) {
			owner.starRingB.a(false);
			if (this.owner.progressStage == 3) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.bannerSoundC.d();
				}
				owner.starSpriteC.b(1);
				owner.starSpriteC.a(new j(0.75f, 1.5f, 1));
				this.owner.menuPanel.b(this.owner.starRingC);
			}
		} else if (this.stage == 21) {
			owner.starRingC.a(false);
			this.owner.menuPanel.b(this.owner.bodyText);
		} else if (this.stage == 22) {
			// After tick 22 nothing else happens, however long the timer keeps firing.
			this.owner.menuPanel.b(this.owner.exitButton);
			this.owner.scene.a((org.andengine.c.d.d) this.owner.exitButton);
			this.owner.activity.openMenu();
		}
	}
}
