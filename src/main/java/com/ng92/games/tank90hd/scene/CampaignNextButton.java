/*
 * A button that steps the campaign stage shown in StageScene2 forward by one and wraps past the
 * last stage. On action 0 it sets scrollIndex to 1, which StageUpdateHandler reads on every update
 * to keep stepping while the button is held. A release inside the bounds adds one more step only
 * if that repeat has not started yet. Setting scrollIndex to 3 then tells the handler to reset.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class CampaignNextButton extends org.andengine.c.f.e {
	final StageScene2 owner;

	CampaignNextButton(StageScene2 owner, float pX, float pY,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e spriteVertexBufferObject) {
		super(pX, pY, region, spriteVertexBufferObject);
		this.owner = owner;
	}

	@Override
	public boolean a(a_2 event, float touchAreaLocalX, float touchAreaLocalY) {
		switch (event.e()) 
		{
		case 0:
			f(1.0f);
			owner.scrollIndex = 1;
			break;
			
		case 1:
			if (touchAreaLocalX >= 0 && touchAreaLocalX <= c()
					&& touchAreaLocalY >= 0 && touchAreaLocalY <= d()) {
				// selectedIndex 3 means the handler is already stepping each update, so skipping
				// here keeps a long hold from getting an extra step on release.
				if (owner.selectedIndex != 3) {
					if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
					owner.currentStageIndex += 1;
					// With totalStages 10, index 9 becomes 10 and wraps to 0. The label shows
					// index + 1, so it reads "1".
					if (owner.currentStageIndex >= owner.totalStages) {
						owner.currentStageIndex = 0;
					}
					owner.campaignText.a(owner.activity.getResources().getString(R.string.campaign) + 
							"  " + (owner.currentStageIndex + 1));
					owner.updateStageStars();
				}
			}
			f(0.8f);
			owner.scrollIndex = 3;
			break;

		case 2:
			// Moving outside the bounds cancels the hold the same way a release does, but without
			// a step.
			if (touchAreaLocalX < 0 || touchAreaLocalX > c()
				|| touchAreaLocalY < 0 || touchAreaLocalY > d())
			{
				f(0.8f);
				owner.scrollIndex = 3;
			}
			break;
		}
		return true;
	}
}
