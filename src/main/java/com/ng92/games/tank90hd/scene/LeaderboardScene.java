/*
 * Builds and releases the leaderboard scene's entities. The constructor adds three children to
 * layer before loadScene, because the layout code reaches them as layer.a(0), a(1) and a(2).
 * loadScene sets closeButton to b(1) when a user exists and otherwise starts activity.login(). It
 * then registers a LeaderboardUpdateCallback, which watches login state and calls refreshScores
 * once the stored profile matches the user. refreshScores clears pending rows and, with network
 * and isSynced, posts a LoadingStarter to the UI thread; without network it shows
 * share_no_internet.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.ScoreEntry;
import com.ng92.games.tank90hd.model.ScoreRow;

import java.util.ArrayList;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class LeaderboardScene extends BaseScene {

	private b_2 titleText;
	b_2 messageText;
	org.andengine.c.f.e loadingIcon;
	private org.andengine.c.c.b background;
	org.andengine.c.c.b scoreList;
	
	private org.andengine.c.f.e headerSprite;
	a_2 scopeButtonLeft;
	a_2 scopeButtonRight;
	private a_2 tabButtonTop;
	private a_2 tabButtonBottom;
	a_2 closeButton;
	
	int selectedTab = 1;
	int lastTab = 0;
	int tabCount = 2;
	
	/**
	 * Set by LeaderboardUpdateCallback when the stored profile id equals the user's id;
	 * refreshScores posts a load only while it is true.
	 */
	boolean isSynced = false;
	/**
	 * Starts as the network state in createMessageLayer and is cleared by refreshScores when there
	 * is no network. While it is false, LeaderboardUpdateCallback only resets its done flag.
	 */
	boolean loggedIn;
	
	ArrayList<ScoreEntry> scoreEntries;
	
	/**
	 * Rows handed to scoreList.c and released by flushPendingScores; their count also sets how far
	 * LeaderboardListArea accepts drags.
	 */
	ArrayList<ScoreRow> pendingScores;
	
	LoadRankingsTask loadTask;
	
	/**
	 * LeaderboardListArea returns false for every touch while this is true.
	 */
	boolean scrollLocked = false;
	
	final void refreshScores() {
		// 100 is the same upper limit that LeaderboardListArea accepts for scoreList.
		this.scoreList.c( 100 );
		// A previous load is cancelled and cleared before a new one can be posted.
		if(this.loadTask != null) {
			if(!this.loadTask.isCancelled()) {
				this.loadTask.cancel(true);
			}
			this.loadTask = null;
		}
		if(this.pendingScores.size() > 0) {
			flushPendingScores();
		}
		// flushPendingScores empties the list, so the else branch is taken only when the network
		// check fails.
		if( this.activity.isNetworkAvailable() && this.pendingScores.size() == 0 ) {
			if( this.isSynced ) {
				this.activity.runOnUiThread( new LoadingStarter( this ) );
			}
		} else {
			this.loadingIcon.a( false );
    		this.messageText.a( this.activity.getResources().getString(R.string.share_no_internet) );
    		// Subtracting half of c() and d() from 649 and 414 repeats the placement used in
    		// createMessageLayer.
    		this.messageText.c( 649 - this.messageText.c()/2,
    			- this.messageText.d()/2 + 414 );
    		this.messageText.a( true );
    		// Clearing loggedIn makes LeaderboardUpdateCallback stop acting until loggedIn is set
    		// again.
    		this.loggedIn = false;
		}
	}
	
	final void flushPendingScores() {
		// Works inside camera.d()'s lock. Walking from the last index down lets remove(i) run
		// without shifting entries not yet visited.
		this.camera.d().lock();
		for(int i = this.pendingScores.size() - 1; i >= 0; --i) {
			this.scoreList.c( this.pendingScores.get( i ).background );
			this.pendingScores.get(i).release(); 
			this.pendingScores.remove(i);
		}
		this.camera.d().unlock();
	}
	
	public LeaderboardScene(c_2 layer,
			org.andengine.b.a_2 engine, TankSingleActivity activity) {
		super(layer, engine, activity);
		for(int i = 0; i < 3; ++i) {
			this.layer.b( new org.andengine.c.a_2() );
		}
		this.pendingScores = new ArrayList<ScoreRow>();
		this.activity.onSceneCreated();
		loadScene();
	}
	
	private void createLeaderboardLayout() {
		this.titleText = new b_2( 0, 0, this.textures.titleFont,
				this.activity.getResources().getString(R.string.leaderboard), this.activity.M() );
		this.titleText.a( 1.0f, 0.8755556f, 0.7733333f );
		this.titleText.c( 353 - this.titleText.c()/2,
				45 - this.titleText.d()/2 );
		this.titleText.f(1.2f);
		
		this.headerSprite = new org.andengine.c.f.e( 0, 0,
				org.andengine.opengl.c.c.e.a(this.textures.headerTexture, 0, 0, 1298, 90),
				this.activity.M() );
		this.background = new org.andengine.c.c.b( 0, 0, TankSingleActivity.CAMERA_WIDTH, TankSingleActivity.CAMERA_HEIGHT, this.activity.M() );
		this.background.a( 0.52f, 0.52f, 0.52f );
		this.background.h(0.6f);
		// Placed at 344 with width 610 to match the touch box in LeaderboardListArea, and at 100,
		// that class's upper drag limit.
		this.scoreList = new LeaderboardListArea( this, 344, 100, 610, 1286,
				this.activity.M() );
		this.scoreList.h(0);
		
		this.scopeButtonLeft = new ModeOneTouchHandler( this, 706, 34, org.andengine.opengl.c.c.e.a(this.textures.leaderboardTexture, 0, 116, 504, 58, 2, 1), this.activity.M() );
		this.scopeButtonRight = new ModeTwoTouchHandler( this, 956, 34, org.andengine.opengl.c.c.e.a(this.textures.leaderboardTexture, 0, 174, 504, 58, 2, 1), this.activity.M() );
		
		this.tabButtonTop = new ToggleTouchHandler( this, 30, 125, org.andengine.opengl.c.c.e.a(this.textures.leaderboardTexture, 0, 232, 256, 60, 2, 1), this.activity.M() );
		this.tabButtonBottom = new CycleTouchHandler( this, 30, 200, org.andengine.opengl.c.c.e.a(this.textures.leaderboardTexture, 0, 292, 384, 60, 3, 1), this.activity.M() );
		this.closeButton = new DialogTouchHandler( this, 1070, 665, org.andengine.opengl.c.c.e.a( this.textures.leaderboardTexture, 0, 352, 402, 56, 2, 1 ), this.activity.M() );
		
		this.scopeButtonLeft.b(1);
		
		this.layer.a(0).b( this.background );
		this.layer.a(1).b( this.scoreList );
		this.layer.a(2).b(this.tabButtonTop);
		this.layer.a(2).b(this.tabButtonBottom);
		this.layer.a(2).b(this.closeButton);
		this.layer.a(2).b(this.headerSprite);
		this.layer.a(2).b(this.titleText);
		this.layer.a(2).b(this.scopeButtonLeft);
		this.layer.a(2).b(this.scopeButtonRight);
		
		this.scene.a( (org.andengine.c.d.d) this.scopeButtonLeft );
		this.scene.a( (org.andengine.c.d.d) this.scopeButtonRight );
		this.scene.a( (org.andengine.c.d.d) this.tabButtonTop );
		this.scene.a( (org.andengine.c.d.d) this.tabButtonBottom );
		this.scene.a( (org.andengine.c.d.d) this.closeButton );
		this.scene.a( (org.andengine.c.d.d) this.scoreList );
		
	}
	
	private void createMessageLayer() {
		this.messageText = new b_2( 0, 0, this.textures.titleFont,
				this.activity.getResources().getString(R.string.share_no_internet), 200,
				new org.andengine.c.g.c(org.andengine.f.c_2.CENTER),
				this.activity.M() );
		this.messageText.a( 1.0f, 0.8755556f, 0.7733333f );
		this.messageText.c( 649 - this.messageText.c()/2,
				414 - this.messageText.d()/2 );
		this.messageText.f(1.2f);
		
		this.loadingIcon = new org.andengine.c.f.e( 585, 350, this.textures.loadingRegion, this.activity.M() );
		org.andengine.c.a.i modif = new ResetModifier( this, 1.0f, 0, 360 );
		modif.a( false );
		this.loadingIcon.a( modif );
		this.messageText.a( false );
		
		this.loggedIn = this.activity.isNetworkAvailable();
		
		this.layer.a(2).b(this.messageText);
		this.layer.a(2).b(this.loadingIcon);
		
	}
	
	public void loadScene() {
		createLeaderboardLayout();
		createMessageLayer();
		
		// Without a user, login() starts here, and LeaderboardUpdateCallback later sets
		// closeButton to b(1) or b(0) depending on the result.
		if( this.activity.user != null ) {
			this.closeButton.b(1);
		} else {
			this.activity.login();
		}
		
		// The callback wrapped here with 0.5f and true is what calls refreshScores once the login
		// checks pass.
		this.scene.a( new org.andengine.b.b.c.b( 0.5f, true, new LeaderboardUpdateCallback( this ) ) );
	}

	public void unloadScene() {
		
		if(this.loadTask != null) {
			if(!this.loadTask.isCancelled()) {
				this.loadTask.cancel(true);
			}
			this.loadTask = null;
		}
		// flushPendingScores takes the camera lock itself, so it runs before the lock below. After
		// that, E() is called on each entity and its field is nulled under that lock.
		flushPendingScores();
		this.camera.d().lock();
		this.layer.u();
		this.scene.v();
		this.scene.G();
		
		this.messageText.E();
		this.loadingIcon.E();
		this.titleText.E();
		this.background.E();
		this.scoreList.E();
		this.headerSprite.E();
		this.scopeButtonLeft.E();
		this.scopeButtonRight.E();
		this.tabButtonTop.E();
		this.tabButtonBottom.E();
		this.closeButton.E();
		
		this.messageText = null;
		this.loadingIcon = null;
		this.titleText = null;
		this.background = null;
		this.scoreList = null;
		this.headerSprite = null;
		this.scopeButtonLeft = null;
		this.scopeButtonRight = null;
		this.tabButtonTop = null;
		this.tabButtonBottom = null;
		this.closeButton = null;
		
		
		this.camera.d().unlock();
	}
	
	public void goBack() {
		this.activity.unloadCurrentScene();
		// 18 is set after unloadCurrentScene and before loadNextScene.
		this.activity.nextSceneId = 18;
		this.activity.loadNextScene();
	}

}
