/*
 * Uses the same drag scheme for LeaderboardScene's score list, but does nothing while
 * scene.scrollLocked is set, and its lower limit falls as pendingScores grows. The box b()
 * 344..954 is the list's pX 344 plus pWidth 610.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class LeaderboardListArea extends org.andengine.c.c.b {
	
	float lastTouchY;
	
	final LeaderboardScene scene;
	
	LeaderboardListArea(LeaderboardScene scene, float pX, float pY,
			float pWidth, float pHeight,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		lastTouchY = 0;
		this.scene = scene;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 detector,
                      float x, float y) {
		if ( this.scene.scrollLocked ) return false; 
		switch(detector.e()) {
		
			case 0: // DOWN
				if(detector.b() >= 344f && detector.b() <= 954f && detector.c() >= 110f && detector.c() <= 728f) {
					if( GameSettings.soundEnabled ) this.scene.resourceManager.clickSound.d();
					lastTouchY = detector.c();
				}
			break;
			case 2:  // DRAG
				// The finger is still on the screen
				if(detector.b() >= 344f && detector.b() <= 954f && detector.c() >= 110f && detector.c() <= 728f) {
					float newY = m() + (detector.c() - lastTouchY);
					// bottom works out to 688 - 121 * size. With 10 rows it is -522, so values
					// from -522 to 100 pass. With 4 or fewer rows bottom lies above 100, so c() is
					// never called.
					float bottom = 100 - ( this.scene.pendingScores.size()*121 + 50 - 638 );
					if(newY  <= 100 && newY >= bottom) c( newY );
					lastTouchY = detector.c();
				}
			break;
			default:
		}
		return true;
	}

}
