/*
 * Handles a MainMenuScene2 button that, when released inside its bounds, plays the click sound if
 * enabled and switches the activity to scene 8. It passes 1 to b on press, and 0 on release or
 * when a drag leaves the area.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ContinueTouchListener extends a_2
{
	final MainMenuScene2 owner;

	ContinueTouchListener(final MainMenuScene2 owner, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
				// b(0) runs before the bounds test, so a release outside the area still resets it
				// and then just breaks.
				b(0);
				if (!(pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d())) break;
				if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();

				owner.activity.unloadCurrentScene();
				owner.activity.nextSceneId = 8;
				owner.activity.loadNextScene();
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
