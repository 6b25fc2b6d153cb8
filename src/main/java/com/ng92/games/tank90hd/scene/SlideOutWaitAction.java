/*
 * Same hook on base class h, used by slideButtonOut. After super.a it calls switchToGameScene to
 * load scene 10.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class SlideOutWaitAction extends org.andengine.c.a.h {
	
	final ModeMenuScene menu;
	
	SlideOutWaitAction(final ModeMenuScene _menu, float pDuration, float pFromY, float pToY) {
		super(pDuration, pFromY, pToY);
		menu = _menu;
	}

	@Override
	protected void a(c_2 pEntity) {
		super.a(pEntity);
		menu.switchToGameScene();
	}
}
