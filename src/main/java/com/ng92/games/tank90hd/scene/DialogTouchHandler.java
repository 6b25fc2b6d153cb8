/*
 * Sign-in and sign-out control for LeaderboardScene. A release inside its bounds stops any running
 * rankings load, calls flushPendingScores, then either signs out or starts login, depending on
 * whether S() returns 1.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class DialogTouchHandler extends a_2 {
    final LeaderboardScene owner;

    DialogTouchHandler(LeaderboardScene owner, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.owner = owner;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            case 0:
                this.f(1.2F);
                break;
            case 1:
                this.f(1.0F);
                if (touchX >= 0.0F && touchX <= this.c() && touchY >= 0.0F && touchY <= this.d()) {
                    // The lock is checked only after f(1.0F) has run, so a refused release still
                    // restores the code-0 change; returning false leaves the event unhandled.
                    if (this.owner.scrollLocked) {
                        return false;
                    }

                    if (GameSettings.soundEnabled) {
                        this.owner.resourceManager.clickSound.d();
                    }

                    // The task is cancelled with interruption allowed, and the reference is
                    // dropped so the next load builds a new task. A task already reporting
                    // cancelled is only dropped.
                    if (this.owner.loadTask != null) {
                        if (!this.owner.loadTask.isCancelled()) {
                            this.owner.loadTask.cancel(true);
                        }

                        this.owner.loadTask = null;
                    }

                    // flushPendingScores runs in both branches, after the load is stopped and
                    // before the account change.
                    this.owner.flushPendingScores();
                    // When S() returns 1, the activity signs out and the scene's user and isSynced
                    // state are cleared. Any other value calls login instead.
                    if (this.S() == 1) {
                        this.owner.activity.signOut();
                        this.owner.activity.user = null;
                        this.owner.isSynced = false;
                    } else {
                        this.owner.activity.login();
                    }
                }
                break;
            case 2:
                if (touchX < 0.0F || touchX > this.c() || touchY < 0.0F || touchY > this.d()) {
                    this.f(1.0F);
                }
        }

        // Returns true in every case except the refused release above.
        return true;
    }
}
