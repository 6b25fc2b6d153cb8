/*
 * Opens or closes the right panel at the start of a touch. It flips rightPanelOpen and adds a
 * 0.3-second g modifier to rightPanel, from k() to 798 when opening or to 1308 when closing, then
 * calls updateBanner with the new state.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class RightPanelToggle extends org.andengine.c.f.e {
	final StageScene2 owner;

	RightPanelToggle(StageScene2 owner, float pX, float pY,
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
			owner.rightPanel.w();
			owner.rightPanelOpen = !owner.rightPanelOpen;
			if (owner.rightPanelOpen) {
				owner.rightPanel.a(new org.andengine.c.a.g(0.3f, owner.rightPanel.k(),  798));
			} else {
				owner.rightPanel.a(new org.andengine.c.a.g(0.3f, owner.rightPanel.k(),  1308));
			}
			owner.updateBanner();
		}
		
		return true;
	}
}
