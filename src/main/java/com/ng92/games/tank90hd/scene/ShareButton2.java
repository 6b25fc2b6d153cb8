/*
 * Handles touches on the ranking scene's share button. ACTION_DOWN calls f(1.2f) and h(1.0f), and
 * ACTION_UP, or a MOVE that leaves the bounds 0..c() and 0..d(), restores f(1.0f) and h(0.3f). A
 * release inside the bounds plays the click sound when sound is enabled. It then switches to scene
 * 19 if the activity reports a network, or otherwise shows the no-internet message; every event
 * returns true.
 */
package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class ShareButton2 extends org.andengine.c.f.e{
	
	final RankingScene screen;

	ShareButton2(RankingScene screen,float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		this.screen = screen;
	}
	
	@Override
	public boolean a(a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case MotionEvent.ACTION_DOWN:
			this.f(1.2f);
			this.h(1.0f);
			break;
			
		case MotionEvent.ACTION_UP:
			this.f(1.0f);
			this.h(0.3f);
			// A release outside the bounds stops here after the restore, so dragging off the
			// button and letting go triggers nothing.
			if (pTouchAreaLocalX < 0 || pTouchAreaLocalX > this.c()
					|| pTouchAreaLocalY < 0 || pTouchAreaLocalY > this.d()) {

				return true;
			}
			
			if(GameSettings.soundEnabled)
				screen.resourceManager.clickSound.d();
			
			// This uses the same unload, set id, load order as RankingScene's back key.
			if(screen.activity.isNetworkAvailable()){
				screen.activity.unloadCurrentScene();
				screen.activity.nextSceneId = 19;
				screen.activity.loadNextScene();
			}
			else {
				screen.activity.showMessage(screen.activity
						.getResources().getString(
								R.string.share_no_internet));
			}
			
			break;
		case MotionEvent.ACTION_OUTSIDE:

			break;
		case MotionEvent.ACTION_MOVE:
			if ((pTouchAreaLocalX < 0 || pTouchAreaLocalX > this.c())
					|| (pTouchAreaLocalY < 0 || pTouchAreaLocalY > this
							.d())) {
				this.f(1.0f);
				this.h(0.3f);
				
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			
			break;

		}
		return true;
	}

}
