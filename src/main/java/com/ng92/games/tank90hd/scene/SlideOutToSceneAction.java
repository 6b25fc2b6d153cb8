/*
 * Slide that slideMenuAway puts on player2Button. Its a override runs super.a, then
 * switchToGameScene, which loads scene 10.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class SlideOutToSceneAction extends org.andengine.c.a.g {

	final ModeMenuScene menu;

	SlideOutToSceneAction(final ModeMenuScene _menu,
			float pDuration, float pFromY, float pToY) {
		super(pDuration, pFromY, pToY);
		menu = _menu;
	}

	@Override
	protected void a(c_2 pEntity) {
		super.a(pEntity);
		menu.switchToGameScene();
	}
}
