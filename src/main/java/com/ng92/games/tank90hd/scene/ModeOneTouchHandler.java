/*
 * Selects tab 1 on the LeaderboardScene. On event code 0 it plays the click, sets its own b(1) and
 * scopeButtonRight's b(0), stores selectedTab = 1, and refreshes scores. Touches are refused while
 * scrollLocked is set.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ModeOneTouchHandler extends a_2 {
    final LeaderboardScene owner;

    ModeOneTouchHandler(LeaderboardScene owner, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.owner = owner;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        if (touchEvent.e() == 0) {
            if (this.owner.scrollLocked) {
                // Returning false leaves the touch unhandled while a load is running.
                return false;
            }

            if (GameSettings.soundEnabled) {
                this.owner.resourceManager.clickSound.d();
            }

            // When tab 1 is already selected, only refreshScores runs.
            if (this.owner.selectedTab != 1) {
                this.b(1);
                this.owner.scopeButtonRight.b(0);
                this.owner.selectedTab = 1;
            }

            this.owner.refreshScores();
        }

        return true;
    }
}
