/*
 * Timer callback that, while Running, drives the second player tank when its control mode is 2. An
 * active tank gets p2Level, an autoMove step and a frame swap. An inactive one hit by an enemy
 * bullet may queue a respawn.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.db.GameUtils;
import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class SpawnListener implements a {
	final GameScene owner;

	SpawnListener(final GameScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final b pTimerHandler) {
		if (this.owner.state != GameState2.Running) {
			return;
		}
		if (this.owner.playerTanks[1] != null
				&& this.owner.playerTanks[1].getControlMode() == 2) {
			if (this.owner.playerTanks[1].isActive()) {
				this.owner.playerTanks[1].setLevel(this.owner.p2Level);
				this.owner.playerTanks[1].autoMove(this.owner.tiles,
						GameUtils.nonNull(this.owner.enemyTanks), this.owner.playerTanks[0]);
				// respawnArmed is set when a respawn is queued below. The first active tick after
				// that resets respawnTimer to 56 and clears the flag.
				if (this.owner.respawnArmed) {
					this.owner.respawnTimer = 56;
					this.owner.respawnArmed = false;
				}
				// toggle between the two animation frames of the current pair
				final int index = this.owner.playerTanks[1].getSprite().S();
				// Odd indices step back and even ones step forward, so 3 gives 2, 2 gives 3, and 0
				// gives 1.
				if ((index + 1) % 2 == 0) {
					this.owner.playerTanks[1].getSprite().b(index - 1);
				} else {
					this.owner.playerTanks[1].getSprite().b(index + 1);
				}

			} else {
				if (this.owner.isEnemyBullet(1)) {
					// Runs only while respawnQueued is false, and this callback never clears it,
					// so hitsP1 rises by one for each queued respawn.
					if (!this.owner.respawnQueued) {
						this.owner.respawnQueued = true;
						this.owner.respawnTimer = 56;
						this.owner.respawnArmed = true;
						this.owner.hitsP1++;
					}
				}
			}
		}

	}
}
