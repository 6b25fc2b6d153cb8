/*
 * Handles a BattleScene button whose release inside the bounds only plays the click-error sound
 * when sound is enabled, without changing any state. A press passes 1.2f to f, and a release or a
 * drag out passes 1f.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class SoundButtonTouchListener extends org.andengine.c.f.e
{
	final BattleScene owner;

	SoundButtonTouchListener(final BattleScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
					// With sound disabled, a release inside has no effect beyond passing 1f to f.
					if(GameSettings.soundEnabled)
						owner.resourceManager.clickErrorSound.d();
				}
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
