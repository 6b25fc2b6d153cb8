package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

/**
 * Hands the release to activity.handleBack when it lands inside the button.
 */
class ScaleBackButtonTouchListener extends org.andengine.c.f.e
{
	final MainMenuScene2 owner;

	ScaleBackButtonTouchListener(final MainMenuScene2 owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
				// Scale returns to 1 before the bounds check, so it resets on every release,
				// inside or out.
				f(1f);
				if (!(pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d())) break;
				if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				owner.activity.handleBack();
				break;
			case 2: // touch move
				if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0 || pTouchAreaLocalY > d())
				{
					f(1f);
				}
				break;
		}
		// Every event is consumed.
		return true;
	}
}
