/*
 * Handles a BattleScene button whose release inside the bounds plays the click sound, calls
 * showMessage(false, "") on the owner, and asks the activity to show screen 13. A press passes
 * 1.2f to f, and a release or a drag out passes 1f.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class ExitButtonTouchListener extends org.andengine.c.f.e
{
	final BattleScene owner;

	ExitButtonTouchListener(final BattleScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
	{
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		switch (pSceneTouchEvent.e())
		{
			case 0: // touch down
				f(1.2f);
				break;
			case 1: // touch up
				if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d())
				{
					if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
					owner.showMessage(false, "");
					owner.activity.showScreen(13);
				}
				// This is reached whether or not the release was inside, so f gets 1f on every
				// touch up.
				f(1f);
				break;
			case 2: // touch move
				if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0 || pTouchAreaLocalY > d())
				{
					f(1f);
				}
				break;
		}
		return true;
	}
}
