/*
 * Timer callback for a GameScene: while Running, each active enemy tank is moved, given the tiles,
 * the player tanks and the non-null enemy tanks.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ShootListener implements a {
	final GameScene owner;

	ShootListener(final GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		if (this.owner.state != GameState2.Running) {
			return;
		}
		// The loop bound is levelConfig.enemyCount, not the array length. An index past the end
		// throws inside the try, is caught, and the loop goes on.
		for (int i = 0; i < this.owner.levelConfig.enemyCount; i++) {
			// Each tank has its own try, so an exception in one tank's move does not stop the
			// others. GameUtils.nonNull is called again for every tank.
			try {
				if (this.owner.enemyTanks[i] != null
						&& this.owner.enemyTanks[i].isActive()) {
					this.owner.enemyTanks[i].move(this.owner.tiles,
							this.owner.playerTanks, GameUtils
							.nonNull(this.owner.enemyTanks));
				}
			} catch (final Exception ex) {
				// there was an exception let's have it silent
			}
		}

	}
}
