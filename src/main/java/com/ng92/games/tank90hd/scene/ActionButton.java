/*
 * A fire control that acts only while the game is Running: a press changes its size, calls
 * camera.b(50L) if vibration is on, marks fire as held and fires once, while a release or a drag
 * past an edge marks fire as released. Touches in any other state are not consumed.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.d.e;

class ActionButton extends org.andengine.c.f.e
{
	final GameScene game;

	ActionButton(final GameScene game, final float x, final float y, final b textureRegion, final e vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
		this.game = game;
	}

	@Override
	public boolean a(final a_2 touchEvent, final float x, final float y) {
		if (this.game.state == GameState2.Running)
        {
            // Case values 0, 1 and 2 equal MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE, the
            // constants the other buttons use.
            switch (touchEvent.e())
            {
            case 0:
                // f receives controlSize + 0.4 on press and controlSize + 0.2 on release, e.g. 1.4
                // and 1.2 for a controlSize of 1.0.
                super.f(GameSettings.controlSize + 0.2f + 0.2f);
                if (GameSettings.vibrationEnabled)
                {
                	this.game.camera.b(50L);
                }
                // fireHoldTime is 0 while held and -1 once released or dragged out.
                this.game.fireHoldTime = 0.0f;
                this.game.playerFire();
                break;
            case 1:
            	super.f(GameSettings.controlSize + 0.2f);
            	this.game.fireHoldTime = -1.0f;
                break;
            case 2:
                // A move that stays within 0..c() and 0..d() changes nothing, so only crossing an
                // edge releases the fire.
                if (!(x < 0.0f) && !(x > this.c()) && !(y < 0.0f) && !(y > this.d()))
                {
                    break;
                }
                super.f(GameSettings.controlSize + 0.2f);
                this.game.fireHoldTime = -1.0f;
                break;
            }
            // Every event is consumed while Running, including codes that match no case.
            return true;
		}
		return false;
	}
}
