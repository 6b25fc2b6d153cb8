/*
 * Handles touches on a GameScene menu button, keyed on event.e(). Code 0 passes 1.1 to f, code 2
 * passes 1.0 once the point leaves 0..c() by 0..d(), and code 1 passes 1.0 and then acts only if
 * the release falls inside those bounds. On such a release, a purchased product gets just its SFX
 * call. An unpurchased one gets a different SFX call and hands a BuyAction to the audio manager's
 * activity, which runs the purchase.
 */
package com.ng92.games.tank90hd.model;

class MenuButton extends org.andengine.c.f.a_2 {
	
	final GameScene scene;
	
	MenuButton(GameScene scene, float x, float y,
            org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e manager) {
		super(x, y, pTextureRegion, manager);
		this.scene = scene;
	}
	
	@Override
    public boolean a(org.andengine.input.a.a_2 event, float x, float y) {
        switch(event.e()){
                case 0: // touch down
                        this.f(1.1f);
                break;
                case 1: // touch up
                        this.f(1.0f);
                        
                        if (x >= 0 && x <= this.c() && y >= 0 && y <= this.d())
                        {
                        	if (scene.resourceManager.isPurchased())
                        	{
                        		// SFX
                        		if (GameSettings.soundEnabled)
                        			scene.audioManager.resourceManager.layer.d();
                        	}
                        	else
                        	{
                        		// SFX
                        		if (GameSettings.soundEnabled)
                        			scene.audioManager.resourceManager.scene.d();
                        		
                        		scene.audioManager.activity.a(new BuyAction(this));
                        	}
                        }
                break;
                case 2: // move
                        if (x < 0 || x > this.c() || y < 0 || y > d())
                        {
                                this.f(1.0f);
                        }
                break;
        }
        // true is returned for every event code, including codes not listed.
        return true;
	}
}
