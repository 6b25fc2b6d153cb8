/*
 * Handles the fourth language slot. A release inside 0..c() and 0..d() plays the click and then
 * acts by case. If language is already 4, it leaves via goBack. If the pack is installed, it
 * switches to 4 and reloads scenes. If there is no network, it shows share_no_internet. Otherwise
 * it records pending values and loads scene 23.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class Slot4Button extends a_2 {
	final MainMenuScene menu;
	
	Slot4Button(MainMenuScene menu, float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			boolean pUnlocked) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.menu = menu;
		this.unlocked = pUnlocked;
	}
	
	/**
	 * Set from GameUtils.isLanguagePackInstalled(4) by MainMenuScene and final, so only a newly
	 * built menu sees a later install.
	 */
	private final boolean unlocked;
	
	@Override
	public boolean a(org.andengine.input.a.a_2 detector,
                      float x, float y) {		
		switch (detector.e()) {
		case 0: // DOWN
			f(1.1f);
			break;
		case 1: // UP
			// f is reset before the bounds test, so a release outside still undoes the DOWN value
			// of 1.1.
			f(1.0f);
			if(x >= 0.0f && x <= c() 
					&& y >= 0.0f && y <= d()) {
				if(GameSettings.soundEnabled) this.menu.resourceManager.clickSound.d();
				if(GameSettings.language == 4) {
					this.menu.goBack();
				}
				else if(this.unlocked) {
					GameSettings.language = 4;
					this.menu.activity.applyLanguage();
					this.menu.activity.reloadScenes();
				} else {
					if(!this.menu.activity.isNetworkAvailable()) {
						this.menu.activity.showMessage(this.menu.activity.getResources().getString(R.string.share_no_internet));
					} else {
						// Both pending values are written before unloadCurrentScene and the switch to
						// scene 23.
						this.menu.activity.pendingLanguage = 4;
						this.menu.activity.pendingAction = 2;	
						this.menu.activity.unloadCurrentScene();
						this.menu.activity.nextSceneId = 23;
						this.menu.activity.loadNextScene();
					}
				}
			}
			break;
		case 2: // MOVE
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
