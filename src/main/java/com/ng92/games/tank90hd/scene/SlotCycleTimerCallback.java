/*
 * Handles held arrow presses on SaveLoadScene2 from pendingState and pressTicks; initialize
 * registers it with 0.15f and true.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class SlotCycleTimerCallback implements org.andengine.b.b.c.a {
    final SaveLoadScene2 scene;

    SlotCycleTimerCallback(SaveLoadScene2 saveLoadScene) {
        this.scene = saveLoadScene;
    }

    @Override
    public void a(org.andengine.b.b.c.b timerHandler) {
        // In state 1 the first three calls only count pressTicks from 0 to 3. From then on each
        // call clears the panel, steps selectedIndex forward with wrap, shows the slot number in
        // infoText and clicks, and no panel is built while stepping.
        if (scene.pendingState == 1) {
            if (scene.pressTicks == 3) {
                if (scene.slotPanel != null) {
                    scene.clearSlotPanel();
                }
                scene.selectedIndex++;
                if (scene.selectedIndex >= scene.slotCount) {
                    scene.selectedIndex = 0;
                }
                scene.infoText.a(true);
                scene.infoText.a(new StringBuilder(String.valueOf(scene.activity.getResources().getString(R.string.mymap))).append("   ").append(scene.selectedIndex + 1).toString());
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                    return;
                }
                return;
            }
            scene.pressTicks++;
        } else if (scene.pendingState == 2) {
            if (scene.pressTicks == 3) {
                if (scene.slotPanel != null) {
                    scene.clearSlotPanel();
                }
                scene.selectedIndex--;
                if (scene.selectedIndex < 0) {
                    scene.selectedIndex = scene.slotCount - 1;
                }
                scene.infoText.a(true);
                scene.infoText.a(new StringBuilder(String.valueOf(scene.activity.getResources().getString(R.string.mymap))).append("   ").append(scene.selectedIndex + 1).toString());
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.clickSound.d();
                    return;
                }
                return;
            }
            scene.pressTicks++;
        } else if (scene.pendingState == 3) {
            scene.pendingState = 0;
            scene.pressTicks = 0;
            scene.infoText.a(false);
            if (scene.slotPanel == null) {
                scene.showSelectedSlot();
            }
        }
    }
}
