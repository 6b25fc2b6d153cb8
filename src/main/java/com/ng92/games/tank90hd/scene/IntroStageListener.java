/*
 * Timer callback that advances one stage per call. It reveals up to three stars depending on the
 * owner's starCount, then the message, then the overlay, and finally enters menu mode.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;
import org.andengine.c.a.j;

class IntroStageListener implements a {
	final BattleScene owner;
	/**
	 * Counts calls since construction and is never reset. Each step fires only on the call that
	 * reaches its number, and calls after 22 do nothing.
	 */
	private int stage;

	IntroStageListener(final BattleScene owner) {
		this.owner = owner;
		stage = 0;
	}

	@Override
	public void a(final b pTimerHandler) {
		// Ticks 6, 11 and 16 handle stars A, B and C. B needs starCount of at least 2, and C
		// needs exactly 3.
		this.stage++;
		if (this.stage == 6) {
			if (GameSettings.soundEnabled) {
				owner.resourceManager.starSound1.d();
			}
			owner.starSprite1.b(1);
			owner.starSprite1.a(new j(0.75f, 1.5f, 1));
			this.owner.panel.b(this.owner.starBurst1);
		} else if (this.stage == 11) {
			// The previous burst gets a(false) whether or not the next star appears. With
			// starCount 1, tick 11 only calls starBurst1.a(false).
			owner.starBurst1.a(false);
			if (this.owner.starCount >= 2) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.starSound2.d();
				}
				owner.starSprite2.b(1);
				owner.starSprite2.a(new j(0.75f, 1.5f, 1));
				this.owner.panel.b(this.owner.starBurst2);
			}
		} else if (this.stage == 16) {
			owner.starBurst2.a(false);
			if (this.owner.starCount == 3) {
				if (GameSettings.soundEnabled) {
					owner.resourceManager.starSound3.d();
				}
				owner.starSprite3.b(1);
				owner.starSprite3.a(new j(0.75f, 1.5f, 1));
				this.owner.panel.b(this.owner.starBurst3);
			}
		} else if (this.stage == 21) {
			// Tick 21 calls starBurst3.a(false) even when starCount was below 3 and the third star
			// never appeared, then passes messageText to panel.b.
			owner.starBurst3.a(false);
			this.owner.panel.b(this.owner.messageText);
		} else if (this.stage == 22) {
			// Tick 22 hands overlaySprite to panel.b and to scene.a, then calls enterMenuMode.
			// This is the last stage that does anything.
			this.owner.panel.b(this.owner.overlaySprite);
			this.owner.scene.a((org.andengine.c.d.d) this.owner.overlaySprite);
			this.owner.activity.enterMenuMode();
		}
	}
}
