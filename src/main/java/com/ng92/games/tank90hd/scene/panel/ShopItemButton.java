/*
 * Touch handler for a ShopItem's icon, keyed on event.e(). Code 0 passes 0.9 to f, and code 2
 * passes 1.0 when the point leaves 0..c() by 0..d(). On code 1, a release inside those bounds
 * takes the click SFX branch and calls owner.onCounterClicked(item) when item.enabled, or takes
 * the error SFX branch otherwise. The 1.0 reset on release runs even outside the bounds, and true
 * is returned for every event.
 */
package com.ng92.games.tank90hd.scene.panel;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class ShopItemButton extends a_2 {
	
	final ShopItem item;
	
	ShopItemButton(ShopItem item, float pX, float pY,
            org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e manager) {
		super(pX, 
				pY, 
				textureRegion, 
				manager);
		
		this.item = item;
	}
	
	@Override
	public boolean a(
            org.andengine.input.a.a_2 event, float x, float y) {
		switch(event.e()){
	    case 0: // touch down
	            this.f(0.9f);
	    break;
	    case 1: // touch up
	    	if (x >= 0 && x <= this.c() && y >= 0 && y <= this.d())
	    	{
	    		if (this.item.enabled) {
	    			// SFX
	    			if (GameSettings.soundEnabled)
	    				this.item.owner.resourceManager.clickSound.d();
	    			
		            this.item.owner.onCounterClicked(this.item);
		    	} else {
		    		// SFX
	    			if (GameSettings.soundEnabled)
	    				this.item.owner.resourceManager.clickErrorSound.d();
		    	}
	    	}

            this.f(1.0f);
	    break;
	    case 2: // move
	        if (x < 0 || x > this.c() || y < 0 || y > d())
	        {
	                this.f(1.0f);
	        }
	    break;
		}
		
		return true;
	}
}
