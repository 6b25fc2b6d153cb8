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
		if (this.owner.state != GameState3.Running) {
			return;
		}
		// Walks backwards so that remove(i) never shifts an entry that has not been visited yet.
		for (int i = this.owner.scorePopups.size() - 1; i >= 0; i--) {
			// At 0.01 per tick, a timeLeft of 0.5 expires after about 50 ticks.
			this.owner.scorePopups.get(i).timeLeft -= 0.01f;

			if (this.owner.scorePopups.get(i).timeLeft <= 0) {
				this.owner.scorePopups.get(i).label = (b_2) GameScene2.detachEntity(this.owner, this.owner.layer.a(GameScene2.LAYER_EFFECTS), this.owner.scorePopups.get(i).label);
				this.owner.scorePopups.remove(i);
			}
		}
	}
};
