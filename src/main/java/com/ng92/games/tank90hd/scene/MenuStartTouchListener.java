/*
 * Handles a StageHudScene button that, on a release inside the bounds, plays the click sound and
 * then calls releaseSprites followed by showControls on the owner. A press passes 1 to b, and a
 * release or a drag out passes 0.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class MenuStartTouchListener extends a_2
{
	final StageHudScene owner;

	MenuStartTouchListener(final StageHudScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
				b(1);
				break;
			case 1: // touch up
				// b(0) comes before the bounds test, so a release outside still resets it before
				// breaking.
				b(0);
				if (!(pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d())) break;
				if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
                owner.releaseSprites();
				owner.showControls();
                
				break;
			case 2: // touch move
				if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0 || pTouchAreaLocalY > d())
				{
					b(0);
				}
				break;
		}
		return true;
	}
}
