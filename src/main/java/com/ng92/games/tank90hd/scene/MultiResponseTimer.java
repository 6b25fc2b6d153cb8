/*
 * Forwards each call of its a method to StageScene.handleMultiResponse; buildMapScene sets it up
 * on the playerCount 2 side.
 */
package com.ng92.games.tank90hd.scene;

class MultiResponseTimer implements org.andengine.b.b.c.a{
	
	final StageScene owner;

	MultiResponseTimer(StageScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		owner.handleMultiResponse();
	}

}
