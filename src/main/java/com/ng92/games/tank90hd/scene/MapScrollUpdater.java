/*
 * Repeats page flips of the saved-map list while a page button is held, steered by cardOffsetB:
 * NextPageButton sets it to 1, PreviousPageButton sets it to 2, and both set it to 3 when the hold
 * ends. Each call to a(...) raises cardOffsetA until it reaches 3. After that, every call clears
 * the shown page, steps listPage by two and writes the number into titleLabel. The page itself is
 * rebuilt only once, on the call that sees 3, which also zeroes both counters.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class MapScrollUpdater implements org.andengine.b.b.c.a {
    final MapEditorScene scene;

    MapScrollUpdater(MapEditorScene mapEditorScene) {
        this.scene = mapEditorScene;
    }

    // while a page arrow is held, keeps flipping pages after a short delay
    @Override
    public void a(org.andengine.b.b.c.b pTimerHandler) {
        if (this.scene.cardOffsetB == 1) {
            if (this.scene.cardOffsetA == 3) {
                if (this.scene.pageCurrent != null) {
                    this.scene.clearListPage();
                }
                this.scene.titleLabel.h(1.0f);
                // Forward wrap: with 5 maps, 5 + 2 = 7 > 5 gives 1; otherwise listPage grows by
                // two, so a count that starts at 1 stays odd.
                this.scene.listPage = this.scene.listPage + 2 > GameSettings.savedMaps.size() ? 1 : 2 + this.scene.listPage;
                this.scene.titleLabel.a(this.scene.activity.getResources().getString(R.string.mymap) + "   " + this.scene.listPage);
                if (GameSettings.soundEnabled) {
                    this.scene.resourceManager.clickSound.d();
                }
            } else {
                this.scene.cardOffsetA = 1 + this.scene.cardOffsetA;
            }
        } else if (this.scene.cardOffsetB == 2) {
            if (this.scene.cardOffsetA == 3) {
                if (this.scene.pageCurrent != null) {
                    this.scene.clearListPage();
                }
                this.scene.titleLabel.h(1.0f);
                // Backward wrap to the last odd number: 6 maps give 5, 7 maps give 7, and no maps
                // at all give -1.
                if (this.scene.listPage - 2 < 1) {
                    if (GameSettings.savedMaps.size() % 2 == 0) {
                        this.scene.listPage = GameSettings.savedMaps.size() - 1;
                    } else {
                        this.scene.listPage = GameSettings.savedMaps.size();
                    }
                } else {
                    this.scene.listPage = this.scene.listPage - 2;
                }
                this.scene.titleLabel.a(this.scene.activity.getResources().getString(R.string.mymap) + "   " + this.scene.listPage);
                if (GameSettings.soundEnabled) {
                    this.scene.resourceManager.clickSound.d();
                }
            } else {
                this.scene.cardOffsetA = 1 + this.scene.cardOffsetA;
            }
        } else {
            if (this.scene.cardOffsetB != 3) return;
            this.scene.cardOffsetB = 0;
            this.scene.cardOffsetA = 0;
            this.scene.titleLabel.h(0.0f);
            if (this.scene.pageCurrent == null) {
                this.scene.buildListPage();
                return;
            }
        }
    }
}
