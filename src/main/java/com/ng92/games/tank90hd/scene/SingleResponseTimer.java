/*
 * Forwards each call of its a method to StageScene.handleSingleResponse; buildMapScene sets it up
 * on the playerCount 1 side.
 */
package com.ng92.games.tank90hd.scene;

class SingleResponseTimer implements org.andengine.b.b.c.a{
	
	final StageScene owner;

	SingleResponseTimer(StageScene owner) {
		this.owner = owner;
	}

	@Override
	public void a(final org.andengine.b.b.c.b pTimerHandler) {
		owner.handleSingleResponse();
	}

}
