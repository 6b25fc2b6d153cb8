/*
 * Opens or closes the left panel in StageScene2 at the start of a touch, not on release. It flips
 * leftPanelOpen and adds a new 0.2-second g modifier to leftPanel, from k() to 0 when opening or
 * to -160 when closing.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class LeftPanelToggle extends org.andengine.c.f.e {
	final StageScene2 owner;

	LeftPanelToggle(StageScene2 owner, float pX, float pY,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, region, spriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY) 
	{
		if (event.e() == 0){
			if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
			// w() is called on the panel before the new modifier is added.
			owner.leftPanel.w();
			owner.leftPanelOpen = !owner.leftPanelOpen;
			if (owner.leftPanelOpen) {
				owner.leftPanel.a(new org.andengine.c.a.g(0.2f, owner.leftPanel.k(),  0));
			} else {
				owner.leftPanel.a(new org.andengine.c.a.g(0.2f, owner.leftPanel.k(),  -160));
			}
			// Runs after the flag flip, so updateBanner sees the new panel state.
			owner.updateBanner();
		}
		
		return true;
	}
}
