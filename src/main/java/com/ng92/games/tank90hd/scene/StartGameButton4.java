/*
 * Handles the first language slot. Unlike the other slots it has no installed flag and no network
 * or scene 23 path, so a release inside 0..c() and 0..d() either leaves through goBack or switches
 * language to 1.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class StartGameButton4 extends a_2 {
	final MainMenuScene menu;
	
	StartGameButton4(MainMenuScene menu, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.menu = menu;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 detector,
                      float x, float y) {		
		switch (detector.e()) {
		case 0: // DOWN
			f(1.1f);
			break;
		case 1: // UP
			// Resetting f before the bounds test means a release outside still undoes the DOWN
			// value of 1.1.
			f(1.0f);
			if(x >= 0.0f && x <= c() 
					&& y >= 0.0f && y <= d()) {
				if(GameSettings.soundEnabled) this.menu.resourceManager.clickSound.d();
				// Tapping the slot already selected just leaves. Otherwise language is written
				// first, then the language is applied, then scenes reload.
				if(GameSettings.language == 1) {
					this.menu.goBack();
				} else {
					GameSettings.language = 1;
					this.menu.activity.applyLanguage();
					this.menu.activity.reloadScenes();
				}
			}
			break;
		case 2: // MOVE
			// Dragging out of bounds undoes it early.
			if( x < 0.0f || x > c() || y < 0.0f || y > d() ) {
				f(1.0f);
			}
			break;
		default:
			break;
		}
		return true;
	}

}
