/*
 * Checks login state for LeaderboardScene each time a(...) runs. While loggedIn, a missing user
 * with no login in progress resets done and isSynced and shows leaderboard_no_connect_face. A
 * present user has the current player's stored id bound or compared. Once the ids match and the
 * activity is signed in, done is set and refreshScores is called.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

class LeaderboardUpdateCallback implements org.andengine.b.b.c.a {
	
	final LeaderboardScene scene;
	/**
	 * Limits refreshScores to one call per sign-in: done is set after the call and cleared on each
	 * failure path or when loggedIn is false.
	 */
	boolean done;
	
	LeaderboardUpdateCallback( LeaderboardScene scene ) {
		this.scene = scene;
		this.done = false;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler) {
		if( this.scene.loggedIn ) {
    		if( this.scene.activity.user == null ) {
    			if( !this.scene.activity.loginInProgress ) {
    				done = false;
	    			this.scene.isSynced = false;
	    			this.scene.closeButton.b(0);
					if( this.scene.loadingIcon.g() ) this.scene.loadingIcon.a( false );
		    		this.scene.messageText.a( this.scene.activity.getResources().getString(R.string.leaderboard_no_connect_face) );
		    		this.scene.messageText.c( 649 - this.scene.messageText.c()/2,
		    			- this.scene.messageText.d()/2 + 414 );
		    		this.scene.messageText.a( true );
    			}
    		} else {
    			if( !done ) {
    				this.scene.closeButton.b(1);
    				// Precondition: players holds an entry under currentPlayer.toUpperCase().
    				String id = GameSettings.players.get( GameSettings.currentPlayer.toUpperCase() ).getUserId();
    				// A profile without a stored id gets bound to the logged-in user
    				if( id == null || id.isEmpty() ) {
    					GameSettings.players.get( GameSettings.currentPlayer.toUpperCase() ).setUserId(
    							this.scene.activity.user.getId() );
    					this.scene.activity.saveSettings();
    				} else if( !id.equalsIgnoreCase(this.scene.activity.user.getId()) ) {
    					// A stored id belonging to another user shows leaderboard_error_2_user,
    					// and the match test below then fails, so no refresh follows.
    					done = false;
    					this.scene.isSynced = false;
	    				if( this.scene.loadingIcon.g() ) this.scene.loadingIcon.a( false );
	    				this.scene.messageText.a( this.scene.activity.getResources().getString(R.string.leaderboard_error_2_user) );
	    	    		this.scene.messageText.c( 649 - this.scene.messageText.c()/2,
	    	    			- this.scene.messageText.d()/2 + 414 );
	    	    		this.scene.messageText.a( true );
    				}
    				// This is reached after binding too. An empty id just set to the user's id
    				// matches here at once, so the first pass both saves settings and, if signed
    				// in, refreshes.
    				if( GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).getUserId().equalsIgnoreCase(
							this.scene.activity.user.getId() ) ) {
						this.scene.isSynced = true;
						if( this.scene.activity.isSignedIn() ) {
							done = true;
							this.scene.refreshScores();
						}
    				}
    			}
    		}
    	} else {
    		done = false;
    	}
	}

}
