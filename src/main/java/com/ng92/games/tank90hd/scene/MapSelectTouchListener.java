/*
 * Handles a MainMenuScene2 button. On a release inside the bounds, it shows the mymap_null string
 * when no maps are saved, or else sets gameMode to 2 and switches to scene 5. A press passes 1 to
 * b, and a release or a drag out passes 0.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class MapSelectTouchListener extends a_2
{
	final MainMenuScene2 owner;

	MapSelectTouchListener(final MainMenuScene2 owner, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pSpriteVertexBufferObject)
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
				b(0);
				if (!(pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= d())) break;
				if(GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				// An empty savedMaps list keeps the menu scene loaded, so scene 5 is never entered
				// in mode 2 without a saved map.
				if (GameSettings.savedMaps.size() == 0)
				{
					owner.activity.showMessage(owner.activity.getResources().getString(R.string.mymap_null));
				}
				else
				{
					// gameMode is set before the scene switch, so the value is already in place
					// when loadNextScene runs.
					owner.activity.gameMode = 2;
					owner.activity.unloadCurrentScene();
					owner.activity.nextSceneId = 5;
					owner.activity.loadNextScene();
				}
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
