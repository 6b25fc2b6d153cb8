package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;

class LoadingIndicator implements org.andengine.b.b.c.a {
    final MapEditorScene scene;
    int ticks = 0;

    LoadingIndicator(MapEditorScene mapEditorScene) {
        this.scene = mapEditorScene;
    }

    // shows the loading text on the first tick and opens the menu on the fourth
    @Override
    public void a(org.andengine.b.b.c.b pTimerHandler) {
        // ticks advances only while rebuildList is set. Ticks 2 and 3 pass with no action, which
        // delays openMenu until tick 4.
        if (this.scene.rebuildList) {
            this.ticks = 1 + ticks;
            if (this.ticks == 1) {
                this.scene.hideMapCards();
                this.scene.emptyMessage.a(this.scene.activity.getResources().getString(R.string.share_loading) + "...");
                // The message is offset by half of c() and d() around the point (649, 369).
                this.scene.emptyMessage.c(649.0f - this.scene.emptyMessage.c() / 2.0f, 369.0f - this.scene.emptyMessage.d() / 2.0f);
                this.scene.emptyMessage.a(true);
                return;
            }
            if (this.ticks != 4) return;
            this.scene.openMenu();
            this.scene.rebuildList = false;
            // rebuildList and ticks are cleared together, so the next request starts again at tick
            // 1.
            this.ticks = 0;
            return;
        }
    }
}
