/*
 * Closes the help overlay by calling setHelpVisible(false) when released inside its bounds,
 * playing the click if sound is on. It calls b(1) on action 0 and b(0) on release or when the
 * touch moves outside the bounds.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class HelpToggleButton extends a_2 {
	final StageScene2 owner;

	HelpToggleButton(StageScene2 owner, float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, region, spriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float touchAreaLocalX, float touchAreaLocalY) {
		switch (event.e()) 
		{
		case 0:
			b(1);
			break;
		
		case 1:
			b(0);
			// b(0) has already run, so a release outside the bounds leaves the switch with no
			// sound and the help still shown.
			if (touchAreaLocalX < 0 || touchAreaLocalX > c()
				|| touchAreaLocalY < 0 || touchAreaLocalY > d())
				break;
			if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
			owner.setHelpVisible(false);
			break;
		case 2:
			if (touchAreaLocalX < 0 || touchAreaLocalX > c()
				|| touchAreaLocalY < 0 || touchAreaLocalY > d())
			{
				b(0);
			}
			break;
		}
		return true;
	}
}
