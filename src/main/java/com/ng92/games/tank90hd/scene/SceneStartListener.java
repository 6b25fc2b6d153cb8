/*
 * Forwards each call to StageScene.handleSingleResponse and keeps no state of its own.
 */
package com.ng92.games.tank90hd.scene;

class SceneStartListener implements org.andengine.b.b.c.a {

	final StageScene scene;

	SceneStartListener(final StageScene _scene) {
		scene = _scene;
	}

	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		scene.handleSingleResponse();
	}
}
