/*
 * Subclass of org.andengine.c.a.i taking a duration and a from/to pair (FriendAvatar's initSmall
 * passes 1, 0, 360); its a(pEntity) override only calls super.c().
 */
package com.ng92.games.tank90hd.scene.panel;

import org.andengine.c.c_2;

class SpinLoopAction extends org.andengine.c.a.i {
	final FriendAvatar avatar;
	
	SpinLoopAction(FriendAvatar avatar, float pDuration,
	            float pFromDeltaScaleX, float pToDeltaScaleX) {
		super(pDuration, pFromDeltaScaleX, pToDeltaScaleX);
		
		this.avatar = avatar;
	}
	
	@Override
	protected void a(c_2 pEntity) {
		super.c();
	}
}
