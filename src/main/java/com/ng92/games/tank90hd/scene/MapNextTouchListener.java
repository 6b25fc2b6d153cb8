/*
 * Handles a BattleScene button that advances to the next stage only when countdown is -1. It wraps
 * back to stage 1 past the end of the active map list, then restarts the countdown at 100.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class MapNextTouchListener extends org.andengine.c.f.e
{
	final BattleScene owner;

	MapNextTouchListener(final BattleScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
					// Only a countdown of -1 allows the change. Any other value makes the click do
					// nothing beyond the sound, so repeated taps during a countdown cannot skip
					// stages.
					if (owner.countdown == -1)
					{
						owner.gameInfo.stage ++;
						// With mapSource 1, the limit is the size of stageMaps and mapData is left
						// alone. Otherwise savedMaps supplies both the limit and the data. For
						// example, with 3 saved maps, stage 3 becomes 4, wraps to 1, and the data
						// at index 0 is loaded.
						if (owner.gameInfo.mapSource == 1)
						{
							if (owner.gameInfo.stage > GameSettings.stageMaps.size())
							{
								owner.gameInfo.stage = 1;
							}
						}
						else
						{
							if (owner.gameInfo.stage > GameSettings.savedMaps.size())
							{
								owner.gameInfo.stage = 1;
							}
							owner.gameInfo.mapData = GameSettings.savedMaps.get(owner.gameInfo.stage - 1).getData();
						}
						owner.countdown = 100;
					}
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
