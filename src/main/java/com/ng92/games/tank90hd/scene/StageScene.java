/*
 * Stage or map picker shared by two connected devices. The playerCount 1 device has the arrows and
 * the touchable background and changes stage. Each time it does, refreshStage sends a "C" state
 * message, which handleCommand applies on the other device. mode 1 browses GameSettings.stages
 * with the current player's star and time records, and mode 2 browses GameSettings.savedMaps and
 * shows each map's author. Starting is a handshake: StartButton sends "S" with a difficulty,
 * handleMultiResponse replies "OK" and calls startStage, and handleSingleResponse calls
 * startSelectedStage when "OK" arrives, both loading scene 12.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.PlayerData;
import com.ng92.games.tank90hd.model.StageRecord;

import java.util.Hashtable;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class StageScene extends BaseScene{
	
	private org.andengine.c.c.b background;
	
	private org.andengine.c.f.e nextButton;
	private org.andengine.c.f.e prevButton;
	
	private org.andengine.c.g.b_2 player1Label;
	private org.andengine.c.g.b_2 player2Label;
	
	/**
	 * Package-private so the arrow buttons and StageCycleTimer can rewrite its text.
	 */
	b_2 stageLabel;
	
	/**
	 * Holds the record time in mode 1 and the map author in mode 2.
	 */
	private org.andengine.c.g.b_2 timerLabel;
	
	private a_2 star1;
	private a_2 star2;
	private a_2 star3;
	
	private org.andengine.c.f.e lockIcon;
	
	/**
	 * 1 selects stages and 2 saved maps; buildScene and disposeScene do nothing for other values.
	 */
	int mode = 1;
	int playerCount = 1;
	/**
	 * Stays 0 on the playerCount 2 side, which takes stage numbers from messages and never wraps.
	 */
	int stageCount = 0;
	/**
	 * 1-based; the arrows and StageCycleTimer keep it within 1..stageCount.
	 */
	int stage = 1;
	
	/**
	 * 0 idle, 1 next held, 2 previous held, 3 reset pending, as written by the arrow buttons and
	 * read by StageCycleTimer.
	 */
	int phase = 0;
	int phaseTicks = 0;
	
	/**
	 * Stages above this value take the lock branch in refreshStage, and StartButton plays only the
	 * click for them.
	 */
	int unlockedStage = 1;
	
	/**
	 * Keyed by the stage number as a decimal string, e.g. "3"; stays null on the playerCount 2
	 * side.
	 */
	private Hashtable<String,StageRecord> stageRecords;
	private LevelRecords stageSet;
	
	public StageScene(c_2 camera, org.andengine.b.a_2 engine, TankSingleActivity activity, int mode, int playerCount){
		super(camera, engine, activity);
		this.playerCount = playerCount;
		this.mode = mode;	
		
		// Records and stageCount are loaded only for playerCount 1.
		if(this.playerCount == 1){
			stageRecords = new Hashtable<String,StageRecord>();
			// Player sets are looked up by the upper-cased current player name.
			stageSet = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase());
			// A difficulty other than 0, 1 or 2 keeps unlockedStage at 1 and the empty table
			// created above.
			if(GameSettings.difficulty == 0){
				unlockedStage = stageSet.getUnlockedEasy();
				stageRecords = stageSet.easyRecords;
			}else if(GameSettings.difficulty == 1){
				unlockedStage = stageSet.getUnlockedNormal();
				stageRecords = stageSet.normalRecords;
			}else if(GameSettings.difficulty == 2){
				unlockedStage = stageSet.getUnlockedHard();
				stageRecords = stageSet.hardRecords;
			}
			if(this.mode == 1){
				stageCount = GameSettings.stages.size();
			}else{
				stageCount = GameSettings.savedMaps.size();
			}
		}
		
		// mode and playerCount are set before buildScene, which branches on both.
		this.activity.onSceneCreated();
		
		this.buildScene();
	}

	/**
	 * Builds the mode 1 layout. stars, lockIcon and timerLabel are created before refreshStage
	 * writes to them, and refreshStage also needs activity.connection because it sends the state.
	 */
	private void buildStageScene(){
		phase = 0;
		phaseTicks = 0;
		
		// The background spans 1298 by 738 and is a StartButton, whose touch handling sends the S
		// start request.
		background = new StartButton(this, 0.0F, 0.0F, 1298.0F, 738.0F, activity.getVertexBufferObjectManager());
		
		if(GameSettings.style == 0){
			background.a(0.52F, 0.52F, 0.52F);
		}else{
			background.h(0.0F);
		}
		
		layer.b(background);
		
		String player1Name;
		String player2Name;
		
		// Names are swapped between the two branches, so the playerCount 1 device is Player 1 on
		// both screens when the peer runs with playerCount 2.
		if(playerCount == 1){
			player1Name = "Player 1 : " + activity.connection.getDeviceName();
			player2Name = "Player 2 : " + activity.connection.getRemoteName();
			
			org.andengine.opengl.c.c.b nextRegion;
			org.andengine.opengl.c.c.b prevRegion;
			
			
			if(GameSettings.style == 0){						
				// Both arrows share one 100 by 100 region, and style picks the column at x 0 or
				// 100.
				nextRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 0, 0, 100, 100);
				prevRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 0, 0, 100, 100);
			}else{
				nextRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 100, 0, 100, 100);
				prevRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 100, 0, 100, 100);				
			}
			
			// The next arrow's x is 1248 minus b() of its region, against a fixed 50 for the
			// previous arrow. Both use 369 minus half of c(), where 369 is half of the 738 height.
			nextButton = new NextStageButton2(this, 1248.0F - nextRegion.b(), 369.0F - nextRegion.c() / 2.0F, nextRegion,activity.getVertexBufferObjectManager()); 
			prevButton = new PrevStageButton2(this, 50.0F, 369.0F - prevRegion.c() / 2.0F, prevRegion,activity.getVertexBufferObjectManager());
			prevButton.c(true);
			
			layer.b(nextButton);
			layer.b(prevButton);
			
			scene.a((org.andengine.c.d.d) nextButton);
			scene.a((org.andengine.c.d.d) prevButton);
			
		}else{
			player1Name = "Player 1 : " + activity.connection.getRemoteName();
			player2Name = "Player 2 : " + activity.connection.getDeviceName();
		}
		
		// Stars are 43 apart at x 587, 630 and 673.
		star1 = new a_2(587.0F, 420.0F, textures.starTexture, activity.getVertexBufferObjectManager());
		star2 = new a_2(630.0F, 420.0F, textures.starTexture, activity.getVertexBufferObjectManager());
		star3 = new a_2(673.0F, 420.0F, textures.starTexture, activity.getVertexBufferObjectManager());
		
		lockIcon = new org.andengine.c.f.e(619.0F, 410.0F, textures.lockTexture, activity.getVertexBufferObjectManager());
		
		stageLabel = new org.andengine.c.g.b_2(900.0F, 630.0F, textures.stageFont, activity.getResources().getString(R.string.stt_stage) + "   1", 20, activity.getVertexBufferObjectManager());
		// 649 and 369 are the midpoints of the 1298 by 738 background, and half of c() and d() is
		// subtracted from them.
		stageLabel.c(649.0F - stageLabel.c() / 2.0F, 369.0F - stageLabel.d() / 2.0F);
		
		player1Label = new org.andengine.c.g.b_2(20.0F, 20.0F, textures.nameFont, player1Name, 100, activity.getVertexBufferObjectManager());
		player1Label.a(0.2F, 0.2F, 0.2F);
		
		player2Label = new org.andengine.c.g.b_2(1278.0F, 20.0F, textures.nameFont, player2Name, 100, activity.getVertexBufferObjectManager());
		player2Label.a(0.2F, 0.2F, 0.2F);
		// 1278 leaves a margin of 20 from the 1298 edge, matching player1Label's x of 20.
		player2Label.b(1278.0F - player2Label.c());
		
		
		timerLabel = new org.andengine.c.g.b_2(900.0F, 630.0F, textures.stageFont, "00:00", 20, activity.getVertexBufferObjectManager());
		// Same horizontal midpoint as stageLabel, but at 490 instead of 369.
		timerLabel.c(649.0F - timerLabel.c() / 2.0F, 490.0F - timerLabel.d() / 2.0F);
		timerLabel.a(0.2F, 0.2F, 0.2F);
		timerLabel.f(0.8F);
		
		star1.a(false);
		star2.a(false);
		star3.a(false);
		timerLabel.a(false);
		lockIcon.a(false);
		
		layer.b(stageLabel);
		layer.b(star1);
		layer.b(star2);
		layer.b(star3);
		layer.b(player1Label);
		layer.b(player2Label);
		layer.b(timerLabel);
		layer.b(lockIcon);	
		
		// Only playerCount 1 passes the background to scene.a and calls refreshStage, so only that
		// side sends state when the scene is built.
		if(playerCount == 1){
			scene.a((org.andengine.c.d.d) background);
			refreshStage();
			
			scene.a(new org.andengine.b.b.c.b(0.15F, true, new StageAdvanceListener(this)));
			scene.a(new org.andengine.b.b.c.b(0.01F, true, new SceneStartListener(this)));
		}
		
		// The playerCount 2 side gets no arrows or background and only a single listener.
		if(playerCount == 2){
			scene.a(new org.andengine.b.b.c.b(0.01F, true, new SceneStopListener(this)));
		}
		
	}
	
	/**
	 * Mode 2 variant. Stage indexes GameSettings.savedMaps, and timerLabel shows the map
	 * label instead of a time; no stars or lock icon are created.
	 */
	private void buildMapScene(){
		phase = 0;
		phaseTicks = 0;
		
		// Here the background is a ShareStatusTouchArea instead of a StartButton.
		background = new ShareStatusTouchArea(this, 0.0F, 0.0F, 1298.0F, 738.0F, activity.getVertexBufferObjectManager());
		
		if(GameSettings.style == 0){
			background.a(0.52F, 0.52F, 0.52F);
		}else{
			background.h(0.0F);
		}
		
		layer.b(background);
		
		String player1Name;
		String player2Name;
		
		if(playerCount == 1){
			player1Name = "Player 1 : " + activity.connection.getDeviceName();
			player2Name = "Player 2 : " + activity.connection.getRemoteName();
			
			org.andengine.opengl.c.c.b nextRegion;
			org.andengine.opengl.c.c.b prevRegion;
			
			
			if(GameSettings.style == 0){						
				nextRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 0, 0, 100, 100);
				prevRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 0, 0, 100, 100);
			}else{
				nextRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 100, 0, 100, 100);
				prevRegion = org.andengine.opengl.c.c.e.a(textures.playerButtonTexture, 100, 0, 100, 100);				
			}
			
			nextButton = new NextLevelButton(this, 1248.0F - nextRegion.b(), 369.0F - nextRegion.c() / 2.0F, nextRegion,activity.getVertexBufferObjectManager()); 
			prevButton = new PrevLevelButton(this, 50.0F, 369.0F - prevRegion.c() / 2.0F, prevRegion,activity.getVertexBufferObjectManager());
			prevButton.c(true);
			
			layer.b(nextButton);
			layer.b(prevButton);
			
			scene.a((org.andengine.c.d.d) nextButton);
			scene.a((org.andengine.c.d.d) prevButton);
			
		}else{
			player1Name = "Player 1 : " + activity.connection.getRemoteName();
			player2Name = "Player 2 : " + activity.connection.getDeviceName();
		}
		
		stageLabel = new org.andengine.c.g.b_2(900.0F, 630.0F, textures.stageFont, activity.getResources().getString(R.string.mymap) + "   1", 20, activity.getVertexBufferObjectManager());
		stageLabel.c(649.0F - stageLabel.c() / 2.0F, 369.0F - stageLabel.d() / 2.0F);
		
		player1Label = new org.andengine.c.g.b_2(20.0F, 20.0F, textures.nameFont, player1Name, 100, activity.getVertexBufferObjectManager());
		player1Label.a(0.2F, 0.2F, 0.2F);
		
		player2Label = new org.andengine.c.g.b_2(1278.0F, 20.0F, textures.nameFont, player2Name, 100, activity.getVertexBufferObjectManager());
		player2Label.a(0.2F, 0.2F, 0.2F);
		player2Label.b(1278.0F - player2Label.c());
				
		timerLabel = new org.andengine.c.g.b_2(900.0F, 630.0F, textures.stageFont, "00:00", 20, activity.getVertexBufferObjectManager());
		timerLabel.c(649.0F - timerLabel.c() / 2.0F, 490.0F - timerLabel.d() / 2.0F);
		timerLabel.a(0.2F, 0.2F, 0.2F);
		timerLabel.f(0.8F);
		
		
		layer.b(stageLabel);
		layer.b(player1Label);
		layer.b(player2Label);
		layer.b(timerLabel);		
		
		if(playerCount == 1){
			scene.a((org.andengine.c.d.d) background);
			refreshStage();
			
			// StageCycleTimer gives the arrows hold-to-repeat, and SingleResponseTimer polls
			// through handleSingleResponse.
			scene.a(new org.andengine.b.b.c.b(0.15F, true, new StageCycleTimer(this)));
			scene.a(new org.andengine.b.b.c.b(0.01F, true, new SingleResponseTimer(this)));
		}
		
		if(playerCount == 2){
			// The other device polls through handleMultiResponse, which applies the state messages
			// sent from here.
			scene.a(new org.andengine.b.b.c.b(0.01F, true, new MultiResponseTimer(this)));
		}
	}
	
	/**
	 * Teardown runs between lock() and unlock(). The stage arrows exist only on the playerCount
	 * 1 side, hence the null check.
	 */
	private void disposeStageScene(){
		camera.d().lock();   
		scene.v();
		layer.u();
		scene.G();	
		
		stageLabel.E();
		background.E();		
		star1.E();
		star2.E();
		star3.E();
		lockIcon.E();	
		timerLabel.E();
		
		// Fields are nulled after E() so this scene no longer refers to the released entities.
		stageLabel = null;
		background = null;		
		star1 = null;
		star2 = null;
		star3 = null;
		lockIcon = null;
		timerLabel = null;
		
		if(nextButton != null){
			nextButton.E();
			prevButton.E();
			nextButton = null;
			prevButton = null;
		}
		
		camera.d().unlock();	
		
	}
	
	/**
	 * Same steps as disposeStageScene, but only for the entities buildMapScene creates, since mode
	 * 2 has no stars or lockIcon.
	 */
	private void disposeMapScene(){
		camera.d().lock();   
		scene.v();
		layer.u();
		scene.G();	
		
		stageLabel.E();
		background.E();		
		timerLabel.E();
		
		stageLabel = null;
		background = null;		
		timerLabel = null;
		
		if(nextButton != null){
			nextButton.E();
			prevButton.E();
			nextButton = null;
			prevButton = null;
		}
		
		camera.d().unlock();		
	}
	
	/**
	 * Redraws the record for stage and then always sends it to the peer, so activity.connection must be
	 * non-null.
	 */
	final void refreshStage(){
		if(mode == 1){
			// Example with unlockedStage 5: stage 5 without a record shows three 0 stars and
			// 00:00, stage 6 takes the lock branch, and stage 3 reads its record.
			if(stage == unlockedStage && stageRecords.get("" + stage) == null){
				lockIcon.a(false);
				star1.b(0);
				star2.b(0);
				star3.b(0);
				timerLabel.a("00:00");
				star1.a(true);
				star2.a(true);
				star3.a(true);
				timerLabel.a(true);
			}else if(stage > unlockedStage){
				star1.a(false);
				star2.a(false);
				star3.a(false);
				timerLabel.a(false);
				lockIcon.a(true);
			}else if(stage <= unlockedStage){
				lockIcon.a(false);
				if(stageRecords != null){
					star1.b(0);
					star2.b(0);
					star3.b(0);
					int stars = stageRecords.get("" + stage).getStars();
					int time = stageRecords.get("" + stage).getTime();
					// Example: 2 stars sets star1 and star2 to 1 and leaves star3 at 0.
					if(stars >= 1){
						star1.b(1);
					}
					if(stars >= 2){
						star2.b(1);					
					}
					if(stars >= 3){
						star3.b(1);
					}
					timerLabel.a(GameUtils.formatTime(time));
				}								
				star1.a(true);
				star2.a(true);
				star3.a(true);
				timerLabel.a(true);
			}
		}else{
			// stage is 1-based and savedMaps is 0-based, so stage 1 reads entry 0.
			timerLabel.a(GameSettings.savedMaps.get(stage-1).getAuthor());
			// The position is recomputed after the text is set, because it depends on c().
			timerLabel.b(649.0F - timerLabel.c() / 2.0F);
		}
		sendStageState();
	}
	
	/**
	 * Runs on the receiving side with the difficulty, and in mode 2 the tag, taken from the peer's
	 * S message. In mode 2 playerData.stage is overwritten with 2 after the constructor received
	 * this.stage.
	 */
	private void startStage(int difficulty, String tag){
		activity.playerData = null;
		activity.playerData = new PlayerData(GameSettings.currentPlayer, this.stage, difficulty, 21, 2, 0, false, 21, 2, 0, false);
		if(mode == 2){
			activity.playerData.stage = 2;
			activity.playerData.tag = tag;
		}
		activity.unloadCurrentScene();
		// Scene 12 is also what startSelectedStage loads, so both devices end up in the same
		// scene.
		activity.nextSceneId = 12;
		activity.loadNextScene();
	}
	
	/**
	 * Counterpart on the selecting side. Difficulty comes from GameSettings, and in mode 2 the tag
	 * is the data of savedMaps entry stage-1, where startStage receives both from the peer.
	 */
	private void startSelectedStage(){
		activity.playerData = null;
		activity.playerData = new PlayerData(GameSettings.currentPlayer, stage, GameSettings.difficulty, 21, 2, 0, false, 21, 2, 0, false);
		if(mode == 2){
			activity.playerData.stage = 2;
			activity.playerData.tag = GameSettings.savedMaps.get(stage-1).getData();
		}
		activity.unloadCurrentScene();
		activity.nextSceneId = 12;
		activity.loadNextScene();
	}
	
	/**
	 * Ends the session: playerData is cleared, the connection is closed and nulled, and
	 * ReturnToTitleTask is posted to the UI thread. The null check lets a call made after the
	 * connection was cleared skip close().
	 */
	private void leaveToMenu(){
		activity.playerData = null;
		if(activity.connection != null){
			activity.connection.close();
			activity.connection = null;
		}
		activity.runOnUiThread(new ReturnToTitleTask(this));
	}
	
	// state message: "C", stage, then either the lock flag with stars and time, or the map label
	private void sendStageState(){
		
		// Example: a locked stage 6 in mode 1 gives "C\n6\nL". An unlocked stage adds a line of
		// star values and the timerLabel text, five lines in all, which is the count handleCommand
		// needs for U.
		String s = "C";
		
		s = s + "\n" + stage;
		
		if(mode == 1){
			if(lockIcon.g()){
				s = s + "\nL";
			}else{
				s = s + "\nU";
				
				// s is already a String, so the three S() results are appended one after another,
				// not summed.
				s = s + "\n" + star1.S() + star2.S() + star3.S();
				s = s + "\n" + timerLabel.L();
			}
		}else{
			// Example: mode 2 stage 2 gives "C\n2\n" followed by that map's author, three parts.
			s = s + "\n" + GameSettings.savedMaps.get(stage-1).getAuthor();
		}
		
		activity.connection.send(s);
	}
	
	/**
	 * Player 1 side. "MENU" returns to scene 10 and "OK" starts the selected stage. The message is
	 * cleared after each poll. When the lobby is null or isConnected() is false, leaveToMenu runs.
	 */
	final void handleSingleResponse(){
		String message;
		
		if(activity.connection != null && activity.connection.isConnected()){
			message = activity.connection.pollMessage();
			activity.connection.setMessage("");
			
			// Only MENU and OK are acted on here; C and S messages are ignored on this side.
			if(message != null && !message.equalsIgnoreCase("")){
				if(message.equalsIgnoreCase("MENU")){
					activity.unloadCurrentScene();
					activity.nextSceneId = 10;
					activity.loadNextScene();
				}else if(message.equalsIgnoreCase("OK")){
					startSelectedStage();
				}
			}
		}else{
			leaveToMenu();
		}
	}
	
	/**
	 * Polling on the receiving device. Like handleSingleResponse, it clears the message after
	 * reading it and falls back to leaveToMenu without a live connection. Besides MENU, it accepts
	 * S to start a game and passes every other message to handleCommand.
	 */
	final void handleMultiResponse(){
		String message;
		
		if(activity.connection != null && activity.connection.isConnected()){
			message = activity.connection.pollMessage();
			activity.connection.setMessage("");
			
			if(message != null && !message.equalsIgnoreCase("")){
				if(message.equalsIgnoreCase("MENU")){
					activity.unloadCurrentScene();
					activity.nextSceneId = 10;
					activity.loadNextScene();
				}else{
				
					// Example: "S\n1" splits into ["S", "1"], enough for mode 1; mode 2 also needs
					// a third part, used as the tag.
					final String[] bits = message.split("\n");
					if(bits[0].equalsIgnoreCase("S")){
						if(bits.length > 1 && (mode == 1 || bits.length > 2)){
							int difficulty = GameUtils.parseStage(bits[1]);
							// OK is sent before startStage, which unloads this scene and loads
							// scene 12.
							activity.connection.send("OK");
							if(mode == 1){
								startStage(difficulty, "");
							}else{
								startStage(difficulty, bits[2]);
							}
						}
					}else{
						handleCommand(bits);
					}
				}
			}
			
		}else{
			leaveToMenu();
		}	
	}
	
	/**
	 * Applies a C message built by sendStageState and ignores anything with fewer than three parts
	 * or a different first part. In mode 1, L switches to the lock. U needs five parts and at
	 * least three characters in the fourth. Any other third part changes only stage and the label.
	 */
	private void handleCommand(final String[] bits){
		
		if(bits.length > 2 && bits[0].equalsIgnoreCase("C")){
			if(mode == 1){
				stage = GameUtils.parseStage(bits[1]);
				stageLabel.a(activity.getResources().getString(R.string.stt_stage) + "   " + stage);
				
				if(bits[2].equalsIgnoreCase("L")){
					star1.a(false);
					star2.a(false);
					star3.a(false);
					timerLabel.a(false);
					lockIcon.a(true);
				}else if(bits[2].equalsIgnoreCase("U") && bits.length > 4 && bits[3].length() >= 3){
					star1.a(true);
					star2.a(true);
					star3.a(true);
					timerLabel.a(true);
					lockIcon.a(false);
					star1.b(GameUtils.charToFrame(bits[3].charAt(0), 1));
					star2.b(GameUtils.charToFrame(bits[3].charAt(1), 1));
					star3.b(GameUtils.charToFrame(bits[3].charAt(2), 1));
					timerLabel.a(bits[4]);
					// Recomputed after the new text is set, as in refreshStage.
					timerLabel.b(649.0F - timerLabel.c() / 2.0F);		
				}	
			}else{
				stage = GameUtils.parseStage(bits[1]);
				stageLabel.a(activity.getResources().getString(R.string.mymap) + "   " + stage);
				
				timerLabel.a(bits[2]);
				timerLabel.b(649.0F - timerLabel.c() / 2.0F);
			}		
		}
	}
	
	/**
	 * Dispatches on mode; values other than 1 and 2 build nothing.
	 */
	public void buildScene(){
		switch(mode){
		case 1:
			buildStageScene();
			break;
		case 2:
			buildMapScene();
			break;
		}		
	}
	
	/**
	 * Must see the same mode as buildScene, because each dispose method releases only the fields
	 * its build created.
	 */
	public void disposeScene(){
		switch(mode){
		case 1:
			disposeStageScene();
			break;
		case 2:
			disposeMapScene();
			break;
		}
	}
	
	/**
	 * Posted with runOnUpdateThread, unlike leaveToMenu, which uses runOnUiThread and also closes
	 * the connection.
	 */
	public void returnToMenuLater(){
		activity.runOnUpdateThread(new ReturnToMenuTask(this));
	}

}
