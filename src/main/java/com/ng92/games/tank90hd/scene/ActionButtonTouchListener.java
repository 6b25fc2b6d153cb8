/*
 * Handles touches on a BattleScene button. A press passes 1.2f to f. A release inside the touch
 * area confirms the owner's selection only while the owner's state is 1, and otherwise plays the
 * denied sound.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class ActionButtonTouchListener extends org.andengine.c.f.e
{
	final BattleScene owner;

	ActionButtonTouchListener(final BattleScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
				// Both bounds are inclusive, so a release exactly on the edge (x equal to c())
				// still counts. A release outside does nothing but pass 1f to f.
				if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d())
				{
					if (owner.state == 1)
					{
						if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
						owner.confirmSelection();
					}
					else
					{
						if(GameSettings.soundEnabled) owner.resourceManager.deniedSound.d();
					}

				}
				// This runs after either branch, so f gets 1f on every release.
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
