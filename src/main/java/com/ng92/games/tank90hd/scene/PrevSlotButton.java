/*
 * Left-arrow sprite on the save/load screen that moves SaveLoadScene2.selectedIndex backward,
 * wrapping from 0 to slotCount - 1. It works with SaveLoadScene2 and SlotCycleTimerCallback
 * through the same shared fields as the right arrow.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class PrevSlotButton extends org.andengine.c.f.e {
    final SaveLoadScene2 scene;

    PrevSlotButton(SaveLoadScene2 saveLoadScene, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.scene = saveLoadScene;
    }

    @Override
    public boolean a(a_2 touchEvent, float touchX, float touchY) {
        switch (touchEvent.e()) {
            case 0:
                f(1.3f);
                // Event code 0 shows the label for the current slot number (index + 1) and sets
                // pendingState 2, which the cycle callback reads as a backward press.
                scene.infoText.a(new StringBuilder(String.valueOf(scene.activity.getResources().getString(R.string.mymap))).append("   ").append(scene.selectedIndex + 1).toString());
                scene.infoText.f(1.3f);
                scene.infoText.c(649.0f - (scene.infoText.c() / 2.0f), 369.0f - (scene.infoText.d() / 2.0f));
                scene.pendingState = 2;
                break;
            case 1:
                // One step happens only when the coordinates lie within 0..c() and 0..d() and
                // pressTicks is below 3; example: slotCount 3, index 0 becomes 2.
                if (touchX >= 0.0f && touchX <= c() && touchY >= 0.0f && touchY <= d() && scene.pressTicks != 3) {
                    if (GameSettings.soundEnabled) {
                        scene.resourceManager.clickSound.d();
                    }
                    scene.clearSlotPanel();
                    scene.selectedIndex--;
                    if (scene.selectedIndex < 0) {
                        scene.selectedIndex = scene.slotCount - 1;
                    }
                    scene.showSelectedSlot();
                }
                f(1.0f);
                scene.pendingState = 3;
                break;
            case 2:
                // Outside those bounds, event code 2 ends the press the same way but takes no
                // step.
                if (touchX < 0.0f || touchX > c() || touchY < 0.0f || touchY > d()) {
                    f(1.0f);
                    scene.pendingState = 3;
                    break;
                }
                break;
        }
        return true;
    }
}
