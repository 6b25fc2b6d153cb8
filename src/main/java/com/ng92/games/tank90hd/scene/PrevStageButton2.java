/*
 * Arrow that moves StageScene one stage back, wrapping from 1 to stageCount, and sets owner.phase
 * to 2 while held so a timer callback reading phase can repeat the step. The event codes are
 * handled the same way as in NextStageButton2, with phase 3 marking the end of a press.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

class PrevStageButton2 extends org.andengine.c.f.e {
	
	final StageScene owner;

	PrevStageButton2(StageScene owner, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		this.owner = owner;
	}
	
	@Override
	public boolean a(final a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 0:
			f(1.3F);
			owner.phase = 2;
			break;
		case 1:
			// No extra step when phaseTicks is 3, since stepping has by then passed to the
			// repeating timer. Example: stage 1 becomes stageCount, and stage 4 becomes 3.
			if(pTouchAreaLocalX >= 0.0F && pTouchAreaLocalX <= c() && pTouchAreaLocalY >= 0.0F && pTouchAreaLocalY <= d() && owner.phaseTicks != 3){
				if(GameSettings.soundEnabled){
					owner.resourceManager.clickSound.d();
				}
				if(owner.stage == 1){
					owner.stage = owner.stageCount;
				}else{
					owner.stage--;
				}
				owner.stageLabel.a(owner.activity.getResources().getString(R.string.stt_stage) + "   " + owner.stage);
				// refreshStage both redraws the record for the new stage and sends it to the peer.
				owner.refreshStage();
			}
			f(1.0F);
			owner.phase = 3;
			break;
		case 2:
			if(pTouchAreaLocalX < 0.0F || pTouchAreaLocalX > c() || pTouchAreaLocalY < 0.0F || pTouchAreaLocalY > d()){
				f(1.0F);
				// Leaving the bounds ends the hold without a step, so a later code 1 outside the
				// area changes nothing.
				owner.phase = 3;
			}
			break;
		default:
			break;
		}		
		
		return true;
	}

}
