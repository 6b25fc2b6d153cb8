package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;
import org.andengine.c.g.b_2;

/**
 *         Updates the remaining time of the specified effects and remove the
 *         effect game entities when their time left expires.
 */
class ExpiringEffectUpdater implements a {
	final BattleScene owner;

	ExpiringEffectUpdater(final BattleScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		if (this.owner.state != GameState.Running) {
			return;
		}
		// Walks backwards so that remove(i) never shifts an entry that has not been visited yet.
		for (int i = this.owner.scoreEffects.size() - 1; i >= 0; i--) {
			// At 0.01 per tick, a timeLeft of 0.5 expires after about 50 ticks.
			this.owner.scoreEffects.get(i).timeLeft -= 0.01f;

			if (this.owner.scoreEffects.get(i).timeLeft <= 0) {
				this.owner.scoreEffects.get(i).label = (b_2) this.owner.ClearScore(this.owner.layer.a(BattleScene.layerEffectTop), this.owner.scoreEffects.get(i).label);
				this.owner.scoreEffects.remove(i);
			}
		}
	}
};
