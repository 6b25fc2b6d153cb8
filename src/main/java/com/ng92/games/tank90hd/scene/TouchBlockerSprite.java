/*
 * A sprite whose touch handler returns true for every touch and does nothing else, so touches on
 * it count as handled.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.f.a_2;

class TouchBlockerSprite extends a_2 {
	final StageScene2 owner;

	TouchBlockerSprite(StageScene2 owner, float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, region, spriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float touchAreaLocalX, float touchAreaLocalY) {
		return true; // Consume all touch events
	}
}
