/*
 * Keeps the device-name text, the status text and player2Button in step with activity.connection
 * each time a is called. createSingleModeMenu registers it with 0.1f.
 */
package com.ng92.games.tank90hd.scene;

class DeviceInfoUpdater implements org.andengine.b.b.c.a {
	boolean deviceNameShown;
	boolean infoVisible;

	final ModeMenuScene menu;

	DeviceInfoUpdater(final ModeMenuScene _menu) {
		menu = _menu;
		deviceNameShown = false;
		infoVisible = false;
	}

	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		// deviceNameShown makes the name get written at most once, and only after getDeviceName
		// returns non-null, non-empty text.
		if (!deviceNameShown
				&& menu.activity.connection
						.getDeviceName() != null
				&& !menu.activity.connection.getDeviceName().isEmpty()) {
			menu.deviceNameText.a("Device name: "
					+ menu.activity.connection.getDeviceName());
			menu.deviceNameText.b(1278 - menu.deviceNameText
					.c());
			deviceNameShown = true;
		}

		// The status text is rewritten, and its x recomputed as 1278 minus c(), only when it
		// differs from L(). With a c() of 300 the x is 978.
		if (!menu.deviceInfoText.L().equals(
				menu.activity.connection.getStatusText())) {
			menu.deviceInfoText.a(menu.activity.connection
					.getStatusText());
			menu.deviceInfoText.b(1278 - menu.deviceInfoText
					.c());
		}

		// infoVisible mirrors the last value passed to setInfoVisible, so setInfoVisible runs only
		// when isConnected changes.
		if (!infoVisible && menu.activity.connection.isConnected()) {
			menu.setInfoVisible(true);
			infoVisible = true;
		} else if (infoVisible && !menu.activity.connection.isConnected()) {
			menu.setInfoVisible(false);
			infoVisible = false;
		}
	}

}
