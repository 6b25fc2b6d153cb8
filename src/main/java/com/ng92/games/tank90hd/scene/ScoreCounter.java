package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ScoreCounter implements a {
	final BattleScene owner;
	private int tickCount;

	ScoreCounter(final BattleScene owner) {
		this.owner = owner;
		tickCount = 0;
	}

	@Override
	public void a(final b pTimerHandler) {
		if (this.owner.state != GameState3.Running) {
			return;
		}
		// With countingDown set, seconds counts down to 0 by one per tick. Otherwise it
		// counts up by one per tick.
		if (this.owner.countingDown) {
			if (this.owner.seconds > 0) {
				this.owner.seconds--;
				this.owner.timeText.a(GameUtils.formatTime(this.owner.seconds));
			} else {
				// Once the count is at 0, every later tick sets stageCleared or gameLost again.
				if (this.owner.allEnemiesDestroyed() && this.owner.starCount>0) {
					this.owner.stageCleared = true;
				} else {
					this.owner.gameLost = true;
				}
			}

		} else {
			this.owner.seconds++;
			this.owner.timeText.a(GameUtils.formatTime(this.owner.seconds));
		}
		// gameMusic starts once, on the second Running tick. After that tickCount stays at 2.
		if (tickCount < 2) {
			tickCount++;
			if (tickCount>=2 && GameSettings.soundEnabled && GameSettings.gameSoundEnabled) {
				this.owner.resourceManager.gameMusic.d();
			}
		}
	}
}
