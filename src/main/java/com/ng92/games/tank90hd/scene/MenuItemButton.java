/*
 * A push button that, when released inside its bounds, plays a click and calls
 * activity.shareScreenshot with its label trimmed of surrounding whitespace. A down event calls
 * b(1), and a release or a drag past an edge calls b(0). All events are consumed.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;
import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.c.f.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class MenuItemButton extends a_2
{
    final GameScene game;
    /**
     * Set at construction; a null label would fail at trim() on release.
     */
    private final String label;

    MenuItemButton(final GameScene game, final float x, final float y, final c textureRegion, final e vertexBufferObjectManager, final String label) {
        super(x, y, textureRegion, vertexBufferObjectManager);
        this.game = game;
        this.label = label;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 touchEvent, final float x, final float y) {
        switch (touchEvent.e()) {
        case MotionEvent.ACTION_DOWN:
            this.b(1);
            break;
        case MotionEvent.ACTION_UP:
            this.b(0);
            // A release outside 0..c() by 0..d() only calls b(0).
            if (x >= 0.0f && x <= this.c() && y >= 0.0f && y <= this.d()) {
                if (GameSettings.soundEnabled) {
                    this.game.resourceManager.clickSound.d();
                }
                this.game.activity.shareScreenshot(this.label.trim());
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
