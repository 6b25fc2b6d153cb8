/*
 * A button shown while Paused: a down touch resumes play through togglePause(false, "") with a
 * click sound, but only when waitingAck is set. Without waitingAck it plays the error sound if
 * sound is on and reports the touch as not consumed.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.d.e;

class ConfirmButton extends org.andengine.c.f.e
{
	final GameScene game;

	ConfirmButton(final GameScene game, final float x, final float y, final b textureRegion, final e vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
		this.game = game;
	}

	@Override
	public boolean a(final a_2 touchEvent, final float x, final float y) {
		if (this.game.state == GameState2.Paused) {
			if (touchEvent.e() == 0) {
				if (!this.game.waitingAck) {
					if (GameSettings.soundEnabled) {
						this.game.resourceManager.clickErrorSound.d();
						return false;
					}
					return false;
				}
				if (GameSettings.soundEnabled) {
					this.game.resourceManager.clickSound.d();
				}
				this.game.togglePause(false, "");
			}
			// Other events while Paused are consumed; nothing is consumed outside Paused.
			return true;
		}
		return false;
	}
}
