/*
 * Keeps the mode menu's connection texts current on each call to a(...). It writes "Device name: "
 * plus the connection's name into deviceNameText once a non-empty name is available. It copies the
 * status text into deviceInfoText whenever the two strings differ, and calls setInfoVisible(true)
 * the first time isConnected() is true. The two flags make the name and visibility steps run once
 * per instance.
 */
package com.ng92.games.tank90hd.scene;

class DeviceInfoUpdater2 implements org.andengine.b.b.c.a {
    final ModeMenuScene mainMenu;
    boolean deviceNameShown;
    boolean infoShown;

    DeviceInfoUpdater2(final ModeMenuScene modeMenuScene) {
        this.mainMenu = modeMenuScene;
        this.deviceNameShown = false;
        this.infoShown = false;
    }
    
    @Override
    public void a(final org.andengine.b.b.c.b timerHandler) {
        if (!this.deviceNameShown && this.mainMenu.activity.connection.getDeviceName() != null && this.mainMenu.activity.connection.getDeviceName().length() > 0) {
            this.mainMenu.deviceNameText.a("Device name: " + this.mainMenu.activity.connection.getDeviceName());
            this.mainMenu.deviceNameText.b(1278.0f - this.mainMenu.deviceNameText.c());
            this.deviceNameShown = true;
        }
        if (!this.mainMenu.deviceInfoText.L().equals(this.mainMenu.activity.connection.getStatusText())) {
            this.mainMenu.deviceInfoText.a(this.mainMenu.activity.connection.getStatusText());
            this.mainMenu.deviceInfoText.b(1278.0f - this.mainMenu.deviceInfoText.c());
        }
        if (!this.infoShown && this.mainMenu.activity.connection.isConnected()) {
            this.mainMenu.setInfoVisible(true);
            this.infoShown = true;
        }
    }
}
