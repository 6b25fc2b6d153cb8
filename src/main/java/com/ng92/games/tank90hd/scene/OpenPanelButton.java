/*
 * Handles the tap that opens RankingScene's panel. A release inside 0..c() and 0..d() plays the
 * click and sets achievementShown. It gives layers 0 and 3 an org.andengine.c.a.g with 0 and -2000
 * and layers 1 and 4 one with 2000 and 0, the reverse of ClosePanelButton. It then calls w() on
 * closeButton and gives it a new modifier.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class OpenPanelButton extends org.andengine.c.f.e {
	
	final RankingScene scene;
	
	OpenPanelButton(RankingScene scene, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 detector,
                      float x, float y) {
		
		switch (detector.e()) {
		case 0: // DOWN
			f(1.2f);
			h(1.0f);
			break;
		case 1: // UP
			// The DOWN values are restored before the bounds test, so a release outside also
			// undoes them.
			f(1.0f);
			h(0.3f);
			if( x >= 0.0f && x <= c() && y >= 0.0f && y <= d() ) {
				if( GameSettings.soundEnabled ) scene.resourceManager.clickSound.d();	
				scene.achievementShown = true;
				scene.layer.a(0).a( new org.andengine.c.a.g( 0.5f, 0, -2000 ) );
    			scene.layer.a(3).a( new org.andengine.c.a.g( 0.5f, 0, -2000 ) );
    			scene.layer.a(1).a( new org.andengine.c.a.g( 0.5f, 2000, 0 ) );
    			scene.layer.a(4).a( new org.andengine.c.a.g( 0.5f, 2000, 0 ) );
    			scene.closeButton.w();
    			scene.closeButton.a( new org.andengine.c.a.a( 3f, 1.0f, 0.3f ) );
			}
			break;
		case 2: // MOVE
			// Sliding out of bounds restores them early.
			if( x < 0.0f || x > c() || y < 0.0f || y > d() ) {
				f(1.0f);
				h(0.3f);
			}
			break;
		default:
			break;
		}
		return true;
	}

}
