/*
 * Forwards each call to StageScene.handleMultiResponse and keeps no state of its own.
 */
package com.ng92.games.tank90hd.scene;

class SceneStopListener implements org.andengine.b.b.c.a {
	final StageScene scene;

	SceneStopListener(final StageScene _scene) {
		scene = _scene;
	}

	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		scene.handleMultiResponse();
	}
}
