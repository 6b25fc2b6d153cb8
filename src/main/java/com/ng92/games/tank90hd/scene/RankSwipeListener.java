/*
 * A touch rectangle over the leaderboard that turns horizontal drags into the same order switches
 * as the two rank buttons. The gates match those buttons: scores loaded and stageScore not -1. A
 * drag left switches to normal order and a drag right switches to reversed.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class RankSwipeListener extends org.andengine.c.c.b {
	final StageScene2 owner;

	RankSwipeListener(StageScene2 owner, float pX, float pY, float pWidth, float pHeight,
			org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, pWidth, pHeight, vertexBufferObject);
		this.owner = owner;
	}
	
	/**
	 * Holds the x of the last press or move, so each move is measured against the previous event,
	 * not against where the touch began.
	 */
	float lastTouchX = 0;
	
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY) {
		
		if (event.e() == 0){
			lastTouchX = touchAreaLocalX;
		}
		if (event.e() == 2)
		{
			if (owner.scoresLoaded && owner.stageScore != -1)
			{
				// With lastTouchX 100 and the new x 60, the difference is 40, which is over 30, so
				// a leftward drag clears rankReversed. Any move of 30 or less between two events
				// triggers nothing, so a slow drag may never switch.
				if (lastTouchX - touchAreaLocalX > 30)
				{
					if (owner.rankReversed == true)
					{
						owner.rankReversed = false;
						if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
						owner.updateScrollArrows();
						owner.clearRankEntries();
						owner.refreshRank();
					}
				}
				else
				if (lastTouchX - touchAreaLocalX < -30)
				{
					if (owner.rankReversed == false)
					{
						owner.rankReversed = true;
						if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
						owner.updateScrollArrows();
						owner.clearRankEntries();
						owner.refreshRank();
					}
				}
			}
			
			// Updated on every move, even when the gates fail, so the next comparison starts from
			// here.
			lastTouchX = touchAreaLocalX;
		}
		return true;
	}
}
