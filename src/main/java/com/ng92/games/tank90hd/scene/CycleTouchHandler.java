/*
 * On event code 0, advances the LeaderboardScene's lastTab from 0 to 1 to 2 and back to 0, mirrors
 * the new value with b(), and asks the scene to refreshScores. While the scene's scrollLocked is
 * set, the touch is refused.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class CycleTouchHandler extends a_2 {
    final LeaderboardScene owner;

    CycleTouchHandler(LeaderboardScene owner, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.owner = owner;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        if (touchEvent.e() == 0) {
            // Returning false while a load holds scrollLocked leaves the event unhandled and
            // lastTab unchanged.
            if (this.owner.scrollLocked) {
                return false;
            }

            if (GameSettings.soundEnabled) {
                this.owner.resourceManager.clickSound.d();
            }

            if (this.owner.lastTab == 0) {
                this.owner.lastTab = 1;
                this.b(1);
            } else if (this.owner.lastTab == 1) {
                this.owner.lastTab = 2;
                this.b(2);
            } else {
                this.owner.lastTab = 0;
                this.b(0);
            }

            this.owner.refreshScores();
        }

        return true;
    }
}
