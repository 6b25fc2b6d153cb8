/*
 * A touch rectangle across the stage screen that handles both stage selection and edge swipes for
 * the side panels. On action 0 it records scrollX, and a press with x between 250 and 1048 starts
 * the selected stage if currentStageIndex is at most unlockedStages. Moves count only when the
 * user is signed in. From the left band, a drag right opens the left panel and a drag left closes
 * it. From the right band, a drag left opens the right panel and a drag right closes it. The
 * targets and durations match the two toggle buttons.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class StageScrollListener extends org.andengine.c.c.b {
	final StageScene2 owner;
	
	StageScrollListener(StageScene2 owner, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, pWidth, pHeight, vertexBufferObject);
		this.owner = owner;
	}

	/**
	 * Starts at 600, inside the middle band, so a move with no earlier press toggles neither
	 * panel.
	 */
	float scrollX = 600;
	
	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY) {
		if (event.e() == 0)
		{
			scrollX = touchAreaLocalX;
			if (touchAreaLocalX >= 250 && touchAreaLocalX <= 1048 &&
					owner.currentStageIndex <= owner.unlockedStages) {
				if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				owner.startSelectedStage();
			}
		}
		
		if (owner.activity.isSignedIn() && event.e() == 2) {
			// scrollX is not updated on moves, so the 20-unit threshold is measured from the press
			// point. A press at 100 followed by a move to 130 gives 30, which opens the left
			// panel.
			if (scrollX < 250) {
				if (touchAreaLocalX - scrollX > 20) {
					if (!owner.leftPanelOpen) {
						owner.leftPanelOpen = true;
						if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
						owner.leftPanel.w();
						owner.leftPanel.a(new org.andengine.c.a.g(0.2f, owner.leftPanel.k(), 0));
					}
				} else if (touchAreaLocalX - scrollX < -20 && owner.leftPanelOpen) {
					owner.leftPanelOpen = false;
					if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
					owner.leftPanel.w();
					owner.leftPanel.a(new org.andengine.c.a.g(0.2f, owner.leftPanel.k(), -160));
				}
			} else if (scrollX > 1048) {
				if (touchAreaLocalX - scrollX < -20) {
					if (!owner.rightPanelOpen) {
						owner.rightPanelOpen = true;
						if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
						owner.rightPanel.w();
						owner.rightPanel.a(new org.andengine.c.a.g(0.3f, owner.rightPanel.k(), 798));
					}
				} else if (touchAreaLocalX - scrollX > 20 && owner.rightPanelOpen) {
					owner.rightPanelOpen = false;
					if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
					owner.rightPanel.w();
					owner.rightPanel.a(new org.andengine.c.a.g(0.3f, owner.rightPanel.k(), 1308));
				}
			}
			owner.updateBanner();
		}
		return true;
	}
}
