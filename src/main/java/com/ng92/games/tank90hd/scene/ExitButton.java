/*
 * A push button that resumes the game through togglePause(false, "") when released inside its
 * bounds, with a click sound if enabled. A down event calls b(1), and a release or a drag past an
 * edge calls b(0). Every event is consumed in any game state.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ExitButton extends a_2
{
    final GameScene game;

    ExitButton(final GameScene game, final float x, final float y, final c textureRegion, final e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
        this.game = game;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 touchEvent, final float x, final float y) {
        switch (touchEvent.e()) {
        case MotionEvent.ACTION_DOWN:
            this.b(1);
            break;
        case MotionEvent.ACTION_UP:
            this.b(0);
            // The bounds are 0..c() by 0..d() in the given coordinates; a release outside them
            // only calls b(0).
            if (x >= 0.0f && x <= this.c() && y >= 0.0f && y <= this.d()) {
                if (GameSettings.soundEnabled) {
                    this.game.resourceManager.clickSound.d();
                }
                this.game.togglePause(false, "");
                break;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (x < 0.0f || x > this.c() || y < 0.0f || y > this.d()) {
                this.b(0);
                break;
            }
            break;
        }
        return true;
    }
}
