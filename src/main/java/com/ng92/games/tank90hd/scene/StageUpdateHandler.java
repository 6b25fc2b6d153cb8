/*
 * The per-update callback of StageScene2, doing three jobs on each update. When a user is present
 * and rankSelector.S() is 0, it checks or binds that user's id against the id stored for the
 * current player. It counts loadDelay down and starts the leaderboard load on the UI thread. It
 * also turns the scrollIndex and selectedIndex values set by the campaign buttons into
 * press-and-hold stage stepping.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class StageUpdateHandler implements org.andengine.b.b.c.a {

	final StageScene2 owner;
	
	StageUpdateHandler(StageScene2 owner) {
		this.owner = owner;
	}
	@Override
	public void a(final org.andengine.b.b.c.b pSecondsElapsed) 
	{
		boolean logonOK = true;
		
		if (owner.activity.user != null && owner.rankSelector.S() == 0) {

			// Player records are looked up by the upper-cased current player name.
			String authServiceID = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).getUserId();
			// If a different id is already stored, the user is signed out with an error. If none
			// is stored, this user's id is saved, binding the player from then on.
			if (authServiceID != null && !authServiceID.isEmpty()) {
				if (!authServiceID.equalsIgnoreCase(owner.activity.user.getId())) {
					logonOK = false;
					owner.activity.showMessage(owner.activity.getResources().getString(R.string.leaderboard_error_2_user));
					owner.activity.signOut();
				}
			} else {
				GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setUserId(owner.activity.user.getId());
				owner.activity.saveSettings();
			}
			
			// b(1), the star update and the player entry only run when the id check passed.
			if (logonOK)
			{
				owner.rankSelector.b(1);
				owner.updateStageStars();		
				owner.addPlayerEntry();
			}
		}

		if (owner.loadDelay > 0)
		{
			// Reduced by a fixed 0.15 on each update and not by pSecondsElapsed, so it counts
			// updates. For example, 0.5 falls to 0.35, 0.2, 0.05 and then -0.1, so the load starts
			// on the fourth update. Once it is no longer positive, the outer check stops it from
			// firing again.
			owner.loadDelay = owner.loadDelay - .15f;
			if (owner.loadDelay <= 0)
			{
				owner.activity.runOnUiThread(new LoadTaskStarter(this));
			}
		}

		// While Next is held, selectedIndex goes 0 to 1, 1 to 2 and 2 to 3 on three updates, and
		// from the fourth update on each update steps one stage with wrap and a click.
		if (owner.scrollIndex == 1) {
			if (owner.selectedIndex == 3) {
				owner.currentStageIndex += 1;
				if (owner.currentStageIndex >= owner.totalStages) {
					owner.currentStageIndex = 0;
				}
				owner.campaignText.a(owner.activity.getResources().getString(R.string.campaign) + 
						"  " + (owner.currentStageIndex + 1));
				if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				owner.updateStageStars();
			} else {
				owner.selectedIndex += 1;
			}
		} else if (owner.scrollIndex == 2) {
			if (owner.selectedIndex == 3) {
				owner.currentStageIndex -= 1;
				if (owner.currentStageIndex < 0) {
					owner.currentStageIndex = owner.totalStages -1;
				}
				owner.campaignText.a(owner.activity.getResources().getString(R.string.campaign) + 
						"  " + (owner.currentStageIndex + 1));
				if (GameSettings.soundEnabled) owner.resourceManager.clickSound.d();
				owner.updateStageStars();
			} else {
				owner.selectedIndex += 1;
			}
		} else if (owner.scrollIndex == 3) {
			owner.scrollIndex = 0;
			owner.selectedIndex = 0;
		}
	}
}
