/*
 * Builds the stage or map selection screen and holds the selection state that its buttons and
 * transition handlers share. The constructor picks the mode, unlockedStage, records and
 * stageCount, then loadScene builds one of two layouts. The arrow buttons and handlers change
 * currentStage, transitionState and transitionTick directly on this object, and the full-area
 * button calls startStage. In stage mode refreshStageView redraws the current stage's record,
 * while in map mode the handlers rewrite the labels themselves. unloadScene tears down whichever
 * layout the mode built.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.StageRecord;

import java.util.Hashtable;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class StageSelectScene extends BaseScene{
	
	/* Game scene */
	private org.andengine.c.f.e nextArrow;
	private org.andengine.c.f.e prevArrow;
	private org.andengine.c.c.b background;
	b_2 stageLabel;
	private b_2 titleLabel;
	private a_2 star1;
	private a_2 star2;
	private a_2 star3;
	private org.andengine.c.f.e lockIcon;
	b_2 timeLabel;
	private b_2 messageLabel;
	/**
	 * 1 selects stages and 2 selects saved maps; loadScene and unloadScene build or release
	 * nothing for any other value.
	 */
	private int mode = 1;
	
	/* Game variables */
	int stageCount = 0;
	/**
	 * 1-based number of the stage or map on display, kept between 1 and stageCount by the wrapping
	 * in the arrows and handlers.
	 */
	int currentStage = 1;
	/**
	 * 0 is idle, 1 means the next arrow is held, 2 the previous arrow, and 3 released; the
	 * transition handler turns 3 back to 0.
	 */
	int transitionState = 0;
	/**
	 * Counts handler calls while an arrow is held. At 3 the handler steps once per call, and the
	 * arrows skip their own release step.
	 */
	int transitionTick = 0;
	
	/**
	 * Highest stage number that may be started; stages above it go through the locked branch of
	 * refreshStageView.
	 */
	int unlockedStage = 1;
	/**
	 * Stage records keyed by the stage number as a decimal string, such as "3". refreshStageView
	 * expects an entry for every stage below unlockedStage.
	 */
	private Hashtable<String, StageRecord> records = new Hashtable<String, StageRecord>();
	
	private LevelRecords levelRecords = null;

	public StageSelectScene(c_2 camera, org.andengine.b.a_2 engine,	TankSingleActivity activity, int mode) {
		super(camera, engine, activity);
		// The player's records are looked up by the upper-cased current player name.
		levelRecords = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase());
		this.mode = mode;
		if(this.mode == 1){//stage select
			// Difficulty 0, 1 and 2 select the easy, normal and hard unlock level and records. Any
			// other value keeps the defaults of stage 1 and an empty table.
			if(GameSettings.difficulty == 0){
				unlockedStage = levelRecords.getUnlockedEasy();
				records = levelRecords.easyRecords;
			}else if(GameSettings.difficulty == 1){
				unlockedStage = levelRecords.getUnlockedNormal();
				records = levelRecords.normalRecords;
			}else if(GameSettings.difficulty == 2){
				unlockedStage = levelRecords.getUnlockedHard();
				records = levelRecords.hardRecords;
			}
			stageCount = GameSettings.stages.size();
		}else{
			//map select
			unlockedStage = GameSettings.savedMaps.size() + 1;
			stageCount = GameSettings.savedMaps.size();
		}
		// onSceneCreated runs before loadScene builds the widgets.
		this.activity.onSceneCreated();
		loadScene();
	}

	private void buildStageScene(){
		transitionState = 0;
		transitionTick = 0;
		org.andengine.opengl.c.c.b nextRegion = null;
		org.andengine.opengl.c.c.b prevRegion = null;
		
		// Both arrows use the same 100 by 100 region of arrowTexture, at x 0 for style 0 and at x
		// 100 for any other style.
		if(GameSettings.style == 0){
			nextRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 0, 0, 100, 100);
			prevRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 0, 0, 100, 100);
		}else{
			nextRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 100, 0, 100, 100);
			prevRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 100, 0, 100, 100);
		}				
				
		// The play button spans 1298 by 738 from the origin and is added to the layer before every
		// other widget.
		background = new PlayStageButton(this, 0.0f, 0.0f, 1298.0f, 738.0f, activity.M());
		if(GameSettings.style == 0){
			background.a(0.52f, 0.52f, 0.52f);
		}else{
			background.h(0.0f);
		}
		layer.b(background);
		
		stageLabel = new b_2(
				900.0f, 630.0f, 
				textures.menuFont, new StringBuilder(activity.getResources().getString(R.string.stt_stage)).append("   1").toString(), 20, activity.M());
		// Label positions are computed from c() and d() once the label exists, using 649 and 369
		// as the reference point.
		stageLabel.c(649.0f - stageLabel.c()/2, 369.0f - stageLabel.d()/2);
		titleLabel = new b_2(630, 115, textures.menuFont, GameSettings.currentPlayer, 20, activity.M());
		titleLabel.f(0.9f);
		titleLabel.c(649.0f - titleLabel.c()/2, 35);
		
		messageLabel = new b_2(
				0, 0, 
				textures.messageFont, "", 50, activity.M());
		messageLabel.a(org.andengine.f.d.a.b_3);
		
		nextArrow = new NextStageButton(this,
				1248.0f - nextRegion.b(),
				369.0f - nextRegion.c() / 2,
				nextRegion, activity.M());
		
		prevArrow = new PrevStageButton(this, 50, 369.0f - prevRegion.c() / 2, prevRegion, activity.M());
		prevArrow.c(true);
		
		star1 = new a_2(587, 420, textures.starRegion, activity.M());
		star2 = new a_2(630, 420, textures.starRegion, activity.M());
		star3 = new a_2(673, 420, textures.starRegion, activity.M());
		
		lockIcon = new org.andengine.c.f.e(619, 410, textures.lockRegion, activity.M());
		
		timeLabel = new b_2(
				900.0f, 630.0f, 
				textures.menuFont, "00:00", 20, activity.M());
		timeLabel.c(649.0f - timeLabel.c()/2, 490 - timeLabel.d()/2);
		timeLabel.a(0.2f, 0.2f, 0.2f);
		timeLabel.f(0.8f);
		
		layer.b(stageLabel);
		layer.b(titleLabel);
		layer.b(nextArrow);
		layer.b(prevArrow);
		layer.b(star1);
		layer.b(star2);
		layer.b(star3);
		layer.b(timeLabel);
		layer.b(messageLabel);
		layer.b(lockIcon);
		
		scene.a((org.andengine.c.d.d) nextArrow);
		scene.a((org.andengine.c.d.d) prevArrow);
		scene.a((org.andengine.c.d.d) background);
		
		// refreshStageView uses messageLabel, the stars, lockIcon and timeLabel, so it runs only
		// after all of them are created.
		refreshStageView();
		
		// StageTransitionHandler is passed to scene.a together with 0.15 and true; in map mode
		// MapTransitionHandler takes its place.
		scene.a(new org.andengine.b.b.c.b(0.15f, true, new StageTransitionHandler(this)));
	}
	
	private void buildMapScene(){
		transitionState = 0;
		transitionTick = 0;
		org.andengine.opengl.c.c.b nextRegion = null;
		org.andengine.opengl.c.c.b prevRegion = null;
		
		if(GameSettings.style == 0){
			nextRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 0, 0, 100, 100);
			prevRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 0, 0, 100, 100);
		}else{
			nextRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 100, 0, 100, 100);
			prevRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 100, 0, 100, 100);
		}				
				
		background = new PlayMapButton(this, 0.0f, 0.0f, 1298.0f, 738.0f, activity.M());
		if(GameSettings.style == 0){
			background.a(0.52f, 0.52f, 0.52f);
		}else{
			background.h(0.0f);
		}
		layer.b(background);
		
		stageLabel = new b_2(
				900.0f, 630.0f, 
				textures.menuFont, 
				new StringBuilder(this.activity.getResources().getString(R.string.mymap)).append("   1").toString(), 
				20, activity.M());
		stageLabel.c(649.0f - stageLabel.c()/2, 369.0f - stageLabel.d()/2);
		titleLabel = new b_2(630, 115, textures.menuFont, GameSettings.currentPlayer, 20, activity.M());
		titleLabel.f(0.9f);
		titleLabel.c(649.0f - titleLabel.c()/2, 35);
		
		nextArrow = new NextMapButton(this,
				1248.0f - nextRegion.b(),
				369.0f - nextRegion.c() / 2,
				nextRegion, activity.M());
		
		prevArrow = new PrevMapButton(this, 50, 369.0f - prevRegion.c() / 2, prevRegion, activity.M());
		prevArrow.c(true);
		
		// The author of the first saved map fills this label at build time, so map mode needs at
		// least one saved map.
		timeLabel = new b_2(
				900.0f, 630.0f, 
				textures.menuFont, GameSettings.savedMaps.get(currentStage -1).getAuthor(), 20, activity.M());
		timeLabel.c(649.0f - timeLabel.c()/2, 490 - timeLabel.d()/2);
		timeLabel.a(0.2f, 0.2f, 0.2f);
		timeLabel.f(0.8f);
		
		layer.b(stageLabel);
		layer.b(titleLabel);
		layer.b(nextArrow);
		layer.b(prevArrow);
		layer.b(timeLabel);
		
		scene.a((org.andengine.c.d.d) nextArrow);
		scene.a((org.andengine.c.d.d) prevArrow);
		scene.a((org.andengine.c.d.d) background);
		
		scene.a(new org.andengine.b.b.c.b(0.15f, true, new MapTransitionHandler(this)));
	}
	
	private void releaseStageScene(){
		// A null nextArrow marks the layout as released, so a second call does nothing. The
		// widgets are detached and released while camera.d() is locked, and all fields are then
		// cleared.
		if(nextArrow != null){
			camera.d().lock();
			scene.v();
			layer.u();
			scene.G();
			
			if(messageLabel != null){
				messageLabel.E();
				messageLabel = null;
			}
			nextArrow.E();
			prevArrow.E();
			stageLabel.E();
			titleLabel.E();
			background.E();
			star1.E();
			star2.E();
			star3.E();
			lockIcon.E();
			timeLabel.E();
			
			nextArrow = null;
			prevArrow = null;
			stageLabel = null;
			titleLabel = null;
			background = null;
			star1 = null;
			star2 = null;
			star3 = null;
			lockIcon = null;
			timeLabel = null;
			
			camera.d().unlock();
		}
	}
	
	/**
	 * Releases only the widgets that map mode creates; the stars, lock icon and message label are
	 * never built in this mode.
	 */
	private void releaseMapScene(){
		if(nextArrow != null){
			camera.d().lock();
			scene.v();
			layer.u();
			scene.G();		
			
			nextArrow.E();
			prevArrow.E();
			stageLabel.E();
			titleLabel.E();
			background.E();
			timeLabel.E();
			
			nextArrow = null;
			prevArrow = null;
			stageLabel = null;
			titleLabel = null;
			background = null;
			timeLabel = null;
			
			camera.d().unlock();
		}
	}
	
	final void refreshStageView(){
        MapEntry entry;
        try{
        	// Shows the author of the GameSettings.stages entry for the current stage as a
        	// message. A missing or empty author, or any exception such as an index past the list,
        	// clears the message instead.
        	entry = GameSettings.stages.get(this.currentStage - 1);
            if((entry != null) &&
                (entry.getAuthor() != null) &&
    			(!entry.getAuthor().equalsIgnoreCase(""))){
                    messageLabel.a(entry.getAuthor());
                    messageLabel.c(649.0f - messageLabel.c()/2, 300 - messageLabel.d()/2);
            }else{
                messageLabel.a("");
            }
        }catch(Exception e){
            messageLabel.a("");
        }
		/* First unlocked stage without a record yet: empty stars and time */
		if((currentStage == unlockedStage) && (records.get(Integer.toString(currentStage)) == null)){
			lockIcon.a(false);
			star1.b(0);
			star2.b(0);
			star3.b(0);
			timeLabel.a("00:00");
			timeLabel.c(649.0f - timeLabel.c()/2, 490 - timeLabel.d()/2);
			
			star1.a(true);
			star2.a(true);
			star3.a(true);
			timeLabel.a(true);
		}else if(currentStage > unlockedStage){
			star1.a(false);
			star2.a(false);
			star3.a(false);
			timeLabel.a(false);
			lockIcon.a(true);
		}else if(currentStage <= unlockedStage){
			lockIcon.a(false);
			if(records != null){
				star1.b(0);
				star2.b(0);
				star3.b(0);
				// Any stage below unlockedStage, or equal to it with a record, must have an entry
				// here, because the record is read without a null check.
				int stars = records.get(Integer.toString(currentStage)).getStars();
				int time = records.get(Integer.toString(currentStage)).getTime();
				if(stars >= 1){
					star1.b(1);
				}
				if(stars >= 2){
					star2.b(1);
				}
				if(stars >= 3){
					star3.b(1);
				}
				timeLabel.a(GameUtils.formatTime(time));
				timeLabel.c(649.0f - timeLabel.c()/2, 490 - timeLabel.d()/2);
			}
			star1.a(true);
			star2.a(true);
			star3.a(true);
			timeLabel.a(true);
		}
	}
	
	final void startStage(){
		// The new session carries the current stage number and mode, the current difficulty and
		// player, and the fixed values 21, 0, 2 and false. It is stored before the current scene
		// is unloaded and scene 6 is loaded.
		activity.gameSession = null;		
		activity.gameSession = new GameSession(
				currentStage,
				21,
				0,
				GameSettings.difficulty,
				2,
				false,
				GameSettings.currentPlayer, 
				this.mode
			);
		activity.unloadCurrentScene();
		activity.nextSceneId = 6;
		activity.loadNextScene();
	}
	
	public void loadScene() {
		// Dispatches on mode; values other than 1 and 2 build nothing.
		switch(this.mode){
		case 1:
			buildStageScene();
			break;
		case 2:
			buildMapScene();
			break;
		}
	}

	public void unloadScene() {
		switch(this.mode){
		case 1:
			releaseStageScene();
			break;
		case 2:
			releaseMapScene();
			break;
		}
	}	

}
