/*
 * A button that opens the help overlay through setHelpVisible(true) when released inside its
 * bounds, with the click sound if enabled. It calls f(0.4f) on action 0 and calls f(0.5f) again on
 * release or when the touch leaves the bounds.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class HelpButton extends org.andengine.c.f.e {
	final StageScene2 owner;

	HelpButton(StageScene2 owner, float pX, float pY,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, region, spriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY) {
		switch (event.e()) 
		{
		case 0:
			f(0.4f);
			break;

		case 1:
			// The bounds check makes a release after dragging away do nothing except restore
			// f(0.5f).
			if (touchAreaLocalX >= 0 && touchAreaLocalX <= c()
					&& touchAreaLocalY >= 0 && touchAreaLocalY <= d()) {
				if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				owner.setHelpVisible(true);
			}
			f(0.5f);
			break;

		case 2:
			if (touchAreaLocalX < 0 || touchAreaLocalX > c()
				|| touchAreaLocalY < 0 || touchAreaLocalY > d())
			{
				f(0.5f);
			}
			break;
		}
		return true;
	}
}
