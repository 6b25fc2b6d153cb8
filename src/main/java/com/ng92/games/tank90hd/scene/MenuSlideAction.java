/*
 * Slide that slideOutButton attaches to rightButton. Its a override runs super.a, then disposes
 * the main menu and rebuilds it as mode 1 when the pressed button is leftButton, and as mode 2
 * otherwise.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class MenuSlideAction extends org.andengine.c.a.g {
	final ModeMenuScene menu;

	private final org.andengine.c.f.e button;

	MenuSlideAction(final ModeMenuScene _menu, float pDuration,
			float pFromY, float pToY, org.andengine.c.f.e pButton) {
		super(pDuration, pFromY, pToY);
		menu = _menu;
		button = pButton;
	}

	@Override
	protected void a(c_2 pEntity) {
		super.a(pEntity);
		// OnePlayerButton passes itself, which is leftButton, so it leads to mode 1.
		// TwoPlayerButton leads to mode 2.
		if (button.equals(menu.leftButton)) {
			// go to next screen
			menu.disposeCurrentMenu();
			menu.mode = 1;
			menu.refreshMenu();
		} else {
			menu.disposeCurrentMenu();
			menu.mode = 2;
			menu.refreshMenu();
		}
	}
}
