package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

/**
 * Opens the battle menu through showMenu on a release inside the button.
 */
class ScaleButtonTouchListener extends org.andengine.c.f.e
{
	final BattleScene owner;

	ScaleButtonTouchListener(final BattleScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
					owner.showMenu();
				}
				// Runs after showMenu and on every release, so the 1.2 scale from touch down is
				// undone whether or not the release counts.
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
