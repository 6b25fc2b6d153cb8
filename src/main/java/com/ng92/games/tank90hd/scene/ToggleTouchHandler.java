/*
 * Flips the LeaderboardScene's tabCount between 1 and 2 on event code 0, showing b(0) for 2 and
 * b(1) for 1, then refreshes scores. Touches are refused while scrollLocked is set.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ToggleTouchHandler extends a_2 {
    final LeaderboardScene owner;

    ToggleTouchHandler(LeaderboardScene owner, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.owner = owner;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        if (touchEvent.e() == 0) {
            if (this.owner.scrollLocked) {
                // Returning false leaves the touch unhandled and tabCount unchanged.
                return false;
            }

            if (GameSettings.soundEnabled) {
                this.owner.resourceManager.clickSound.d();
            }

            // Only 1 becomes 2; any other value, such as 0 or 3, becomes 1.
            if (this.owner.tabCount == 1) {
                this.owner.tabCount = 2;
                this.b(0);
            } else {
                this.owner.tabCount = 1;
                this.b(1);
            }

            this.owner.refreshScores();
        }

        return true;
    }
}
