/*
 * A push button that, when released inside its bounds on a device with playerNumber 1, plays a
 * click, copies score1 and score2 into levelConfig and sets showInfo. On any other device it plays
 * the error sound instead. A down event calls b(1), a drag past an edge calls b(0), and all events
 * are consumed.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class PlayModeButton extends a_2
{
    final GameScene game;

    PlayModeButton(final GameScene game, final float x, final float y, final c textureRegion, final e vertexBufferObjectManager) {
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
            // A release outside 0..c() by 0..d() only resets with b(0).
            if (!(x >= 0.0f && x <= this.c() && y >= 0.0f && y <= this.d())) {
                break;
            }
            // only the first player may confirm
            if (this.game.playerNumber == 1) {
                if (GameSettings.soundEnabled) {
                    this.game.resourceManager.clickSound.d();
                }
                // Scores are copied before showInfo is raised, so levelConfig already holds the
                // current totals when the flag becomes true.
                this.game.levelConfig.score1 = this.game.score1;
                this.game.levelConfig.score2 = this.game.score2;
                this.game.showInfo = true;
                break;
            }
            if (GameSettings.soundEnabled) {
                this.game.resourceManager.clickErrorSound.d();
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
