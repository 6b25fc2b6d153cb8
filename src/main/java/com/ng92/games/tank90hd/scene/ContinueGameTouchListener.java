/*
 * Handles a StageHudScene button that leaves for scene 8 only when the owner's session is won and
 * in mode 1. Any other release inside the bounds plays the error sound instead. A press passes
 * 1.2f to f, and a release or a drag out of the area passes 1f.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class ContinueGameTouchListener extends org.andengine.c.f.e
{
	final StageHudScene owner;

	ContinueGameTouchListener(final StageHudScene owner, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
					if (owner.session.won && owner.session.mode == 1)
					{
						if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
						// Pausing comes first, so the owner is already paused when its scene is
						// unloaded and the next one is loaded.
						owner.setPaused(true);
						owner.activity.unloadCurrentScene();
						owner.activity.nextSceneId = 8;
						owner.activity.loadNextScene();
					}
					else if(GameSettings.soundEnabled) owner.resourceManager.clickErrorSound.d();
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
