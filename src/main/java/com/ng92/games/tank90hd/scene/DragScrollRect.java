/*
 * Turns vertical drags inside a fixed detector box into new values for c(). A press with b() in
 * 299..999 and c() in 150..638 records c(), and each later event in that box adds its change to
 * m().
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class DragScrollRect extends org.andengine.c.c.b {
	
	float lastTouchY;
	
	final RankingScene scene;
	
	DragScrollRect(RankingScene scene, float pX, float pY, float pWidth,
			float pHeight,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		lastTouchY = 0;
		this.scene = scene;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 detector,
                      float x, float y) {
		switch(detector.e()) {
		
			case 0: // DOWN
				if(detector.b() >= 299f && detector.b() <= 999f && detector.c() >= 150f && detector.c() <= 638f) {
					if( GameSettings.soundEnabled ) scene.resourceManager.clickSound.d();
					lastTouchY = detector.c();
				}
			break;
			case 2:  // DRAG
				// The finger is still on the screen
				if(detector.b() >= 299f && detector.b() <= 999f && detector.c() >= 150f && detector.c() <= 638f) {
					float newY = m() + (detector.c() - lastTouchY);
					// Sums outside -300..155 are dropped, yet lastTouchY still advances. With m()
					// at 150, a step of 10 gives 160, so that step is lost rather than carried
					// over.
					if(newY  <= 155 && newY >= -300) c( newY );
					lastTouchY = detector.c();
				}
			break;
			default:
		}
		return true;
	}

}
