/*
 * Switches the leaderboard to reversed order at the start of a touch, but only when scores are
 * loaded, the order is not already reversed and stageScore is not -1.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class RankAscendButton extends org.andengine.c.f.e {
	final StageScene2 owner;

	RankAscendButton(StageScene2 owner, float pX, float pY,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, region, spriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY) 
	{
		if (event.e() == 0)
		{
			if (owner.scoresLoaded && !owner.rankReversed && owner.stageScore != -1)
			{
				// The flag is set before updateScrollArrows, and the entries are cleared before
				// refreshRank rebuilds them, so the arrows and rows follow the new order. Because
				// of the guard, repeated taps while reversed do nothing.
				owner.rankReversed = true;
				if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				owner.updateScrollArrows();
				owner.clearRankEntries();
				owner.refreshRank();
			}
		}
		
		return true;
	}
}
