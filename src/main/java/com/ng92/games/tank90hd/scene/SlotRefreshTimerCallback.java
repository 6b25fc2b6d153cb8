/*
 * Forwards every a() call to SaveLoadScene2.processIncomingShare; initialize registers it with
 * 0.01f and true.
 */
package com.ng92.games.tank90hd.scene;

class SlotRefreshTimerCallback implements org.andengine.b.b.c.a {
    final SaveLoadScene2 scene;

    SlotRefreshTimerCallback(SaveLoadScene2 saveLoadScene) {
        this.scene = saveLoadScene;
    }

    @Override
    public void a(org.andengine.b.b.c.b timerHandler) {
        scene.processIncomingShare();
    }
}
