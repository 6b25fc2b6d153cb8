/*
 * While Paused, a down touch plays a click and sets pausedRemotely on the scene. Any touch in
 * Paused is consumed; touches in other states are not.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.d.e;

class PauseMenuButton extends org.andengine.c.f.e
{
	final GameScene game;

	PauseMenuButton(final GameScene game, final float x, final float y, final b textureRegion, final e vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
		this.game = game;
	}

	@Override
	public boolean a(final a_2 touchEvent, final float x, final float y) {
		if (this.game.state == GameState2.Paused) {
			if (touchEvent.e() == 0) {
				if (GameSettings.soundEnabled) {
					this.game.resourceManager.clickSound.d();
				}
				this.game.pausedRemotely = true;
			}
			return true;
		}
		return false;
	}
}
