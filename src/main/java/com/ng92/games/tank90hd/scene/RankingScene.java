/*
 * Builds and runs the ranking screen, which has two pages: a highscore table read from
 * GameSettings.highscores and an achievement panel filled from the current player's PlayerRecord.
 * The constructor adds five objects to layer, then createScene builds the background, the
 * highscore page and the achievement page in that order. Highscore content goes to layer indices 0
 * and 3, achievement content to 1 and 4, and the top and bottom bars to 2. onBackKeyPressed either
 * moves the two pages back against each other or leaves for scene 1, and disposeScene calls E on
 * every created object and nulls its field.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.PlayerRecord;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class RankingScene extends BaseScene {

	// true while the achievement page is shown instead of the highscores
	boolean achievementShown = false;	
	
	/**
	 * Highscore page: the two column headers, three row labels and six score texts, built by
	 * createHighscoreTexts and released by disposeHighscorePage.
	 */
	private b_2 highscoreTitle;
	private b_2 originalGameLabel;
	private b_2 myGameLabel;
	private b_2 easyLabel;
	private b_2 normalLabel;
	private b_2 hardLabel;
	private b_2 originalEasyScore;
	private b_2 originalNormalScore;
	private b_2 originalHardScore;
	private b_2 myEasyScore;
	private b_2 myNormalScore;
	private b_2 myHardScore;
	/**
	 * shareButton is a ShareButton2 and openButton an OpenPanelButton; both are built in
	 * createHighscoreButtons at 30,30 and 1189,30.
	 */
	org.andengine.c.f.e openButton;
	org.andengine.c.f.e shareButton;
	/**
	 * Achievement page: each label has a value text at the same y inside achievementPanel, except
	 * the kill and open section headers, which have no value.
	 */
	private b_2 achievementTitle;
	private b_2 usernameLabel;
	private b_2 highscoreLabel;
	private b_2 killLabel;
	private b_2 killLv1Label;
	private b_2 killLv2Label;
	private b_2 killLv3Label;
	private b_2 killLv4Label;
	private b_2 killLv5Label;
	private b_2 winLabel;
	private b_2 gameOverLabel;
	private b_2 openLabel;
	private b_2 openEasyLabel;
	private b_2 openNormalLabel;
	private b_2 openHardLabel;
	private b_2 usernameText;
	private b_2 highscoreText;
	private b_2 killLv1Text;
	private b_2 killLv2Text;
	private b_2 killLv3Text;
	private b_2 killLv4Text;
	private b_2 killLv5Text;
	private b_2 winText;
	private b_2 gameOverText;
	private b_2 openEasyText;
	private b_2 openNormalText;
	private b_2 openHardText;
	private org.andengine.c.f.e topBar;
	private org.andengine.c.f.e bottomBar;
	/**
	 * closeButton sits at the same 30,30 as shareButton and uses the same texture region as
	 * openButton, but it lives in layer 4 with the achievement title.
	 */
	org.andengine.c.f.e closeButton;
	/**
	 * One tank icon per kill level, taken from tankTextures entries 0 to 4 and placed next to
	 * killLv1Label to killLv5Label.
	 */
	private a_2 tankIcon1;
	private a_2 tankIcon2;
	private a_2 tankIcon3;
	private a_2 tankIcon4;
	private a_2 tankIcon5;
	private org.andengine.c.c.b achievementPanel;

	/**
	 * Five objects are added to layer before createScene runs, because every create method calls
	 * layer.a with an index from 0 to 4. activity.onSceneCreated is called before any page is
	 * built.
	 */
	public RankingScene(c_2 layer,
			org.andengine.b.a_2 engine, TankSingleActivity activity) {
		super(layer, engine, activity);
		for (int i = 0; i < 5; i++) {
			layer.b(new org.andengine.c.a_2());
		}
		
		this.activity.onSceneCreated();
		createScene();
	}

	/**
	 * Each part adds its own objects to layer and reads none of the others' fields, so the only
	 * required order is the one inside createAchievementPage.
	 */
	public void createScene() {
		createBackground();
		createHighscorePage();
		createAchievementPage();
	}

	private void createHighscorePage() {
		createHighscoreTexts();
		createHighscoreButtons();
	}

	private void createAchievementPage() {
		// createAchievementTexts must run before createTankIcons, which reads the kill labels'
		// positions and adds the icons to achievementPanel; swapping the calls would reach null
		// fields.
		createAchievementTexts();
		createCloseButton();
		createTankIcons();
		
		// the achievement layers start off screen
		layer.a(1).b(2000.0F);
		// 2000.0F is also the value the back-key transitions end layers 1 and 4 at, so the
		// achievement page starts where it is left after returning.
		layer.a(4).b(2000.0F);
	}

	/**
	 * The lock taken on camera.d() is released only by the last line, so every step between must
	 * complete for the unlock to run. Afterwards every widget field is null, so no other method of
	 * this instance may run again.
	 */
	public void disposeScene() {
		camera.d().lock();
		layer.u();
		scene.G();
		scene.v();
		disposeHighscorePage();
		disposeAchievementPage();
		camera.d().unlock();
	}

	/**
	 * E is called on each highscore object first and the fields are nulled after, since E is
	 * reached through these same fields.
	 */
	private void disposeHighscorePage() {
		highscoreTitle.E();
		originalGameLabel.E();
		myGameLabel.E();
		easyLabel.E();
		normalLabel.E();
		hardLabel.E();
		originalEasyScore.E();
		originalNormalScore.E();
		originalHardScore.E();
		myEasyScore.E();
		myNormalScore.E();
		myHardScore.E();
		openButton.E();
		shareButton.E();
		highscoreTitle = null;
		originalGameLabel = null;
		myGameLabel = null;
		easyLabel = null;
		normalLabel = null;
		hardLabel = null;
		originalEasyScore = null;
		originalNormalScore = null;
		originalHardScore = null;
		myEasyScore = null;
		myNormalScore = null;
		myHardScore = null;
		openButton = null;
		shareButton = null;
	}

	/**
	 * Same two passes for the achievement page. This also covers topBar and bottomBar from
	 * createBackground and the tank icons, which were added to achievementPanel.
	 */
	private void disposeAchievementPage() {
		achievementTitle.E();
		usernameLabel.E();
		highscoreLabel.E();
		killLabel.E();
		killLv1Label.E();
		killLv2Label.E();
		killLv3Label.E();
		killLv4Label.E();
		killLv5Label.E();
		winLabel.E();
		gameOverLabel.E();
		openLabel.E();
		openEasyLabel.E();
		openNormalLabel.E();
		openHardLabel.E();
		usernameText.E();
		highscoreText.E();
		killLv1Text.E();
		killLv2Text.E();
		killLv3Text.E();
		killLv4Text.E();
		killLv5Text.E();
		winText.E();
		gameOverText.E();
		openEasyText.E();
		openNormalText.E();
		openHardText.E();
		topBar.E();
		bottomBar.E();
		closeButton.E();
		achievementPanel.E();
		tankIcon1.E();
		tankIcon2.E();
		tankIcon3.E();
		tankIcon4.E();
		tankIcon5.E();
		
		achievementTitle = null;
		usernameLabel = null;
		highscoreLabel = null;
		killLabel = null;
		killLv1Label = null;
		killLv2Label = null;
		killLv3Label = null;
		killLv4Label = null;
		killLv5Label = null;
		winLabel = null;
		gameOverLabel = null;
		openLabel = null;
		openEasyLabel = null;
		openNormalLabel = null;
		openHardLabel = null;
		usernameText = null;
		highscoreText = null;
		killLv1Text = null;
		killLv2Text = null;
		killLv3Text = null;
		killLv4Text = null;
		killLv5Text = null;
		winText = null;
		gameOverText = null;
		openEasyText = null;
		openNormalText = null;
		openHardText = null;
		topBar = null;
		bottomBar = null;
		closeButton = null;
		achievementPanel = null;
		tankIcon1 = null;
		tankIcon2 = null;
		tankIcon3 = null;
		tankIcon4 = null;
		tankIcon5 = null;
	}

	/**
	 * With the achievement page showing, the back key returns to the highscore page and stays in
	 * this scene; otherwise it unloads this scene for scene 1.
	 */
	public void onBackKeyPressed() {
		if(achievementShown){
			achievementShown =false;
			// slide the achievement page out and the highscore page back in
			layer.a(1).a(new org.andengine.c.a.g(0.5F, 0.0F, 2000.0F));
			layer.a(4).a(new org.andengine.c.a.g(0.5F, 0.0F, 2000.0F));
			// Layers 1 and 4 get g(0.5F, 0.0F, 2000.0F) and layers 0 and 3 the reverse-signed
			// g(0.5F, -2000.0F, 0.0F), so both page halves shift by the same 2000 over the same
			// 0.5F.
			layer.a(0).a(new org.andengine.c.a.g(0.5F, -2000.0F, 0.0F));
			layer.a(3).a(new org.andengine.c.a.g(0.5F, -2000.0F, 0.0F));
			// w() is called on both buttons before a(3.0F, 1.0F, 0.3F) is attached.
			// createHighscoreButtons attached a(2.0F, 1.0F, 0.3F) when they were first built.
			shareButton.w();
			openButton.w();
			shareButton.a(new org.andengine.c.a.a(3.0F, 1.0F, 0.3F));
			openButton.a(new org.andengine.c.a.a(3.0F, 1.0F, 0.3F));
		}
		else {
			// The next scene id has to be set between unloadCurrentScene and loadNextScene.
			activity.unloadCurrentScene();
			activity.nextSceneId = 1;
			activity.loadNextScene();
		}
		
	}

	private void createHighscoreTexts() {

		// Entry i of highscores is read with the key String.valueOf(i). Entries 0 to 2 fill the
		// original-game column and 3 to 5 the my-game column, each in easy, normal, hard order, so
		// the list must hold at least six entries.
		int originalEasy = GameSettings.highscores.get(0).readInt("0");
		int originalNormal = GameSettings.highscores.get(1).readInt("1");
		int originalHard = GameSettings.highscores.get(2).readInt("2");
		int myEasy = GameSettings.highscores.get(3).readInt("3");
		int myNormal = GameSettings.highscores.get(4).readInt("4");
		int myHard = GameSettings.highscores.get(5).readInt("5");

		// A score that fails the check below is shown as the plain text 0, with no name line.
		String originalEasyText = "0";
		String originalNormalText = "0";
		String originalHardText = "0";
		String myEasyText = "0";
		String myNormalText = "0";
		String myHardText = "0";

		// stored scores carry an offset of 21
		if (originalEasy > 21) {
			// Only values strictly above 21 are shown with a name, so a stored 21 stays 0. A
			// stored 121 becomes 100 on one line and the getName value in brackets on the next.
			originalEasyText = (originalEasy - 21) + "\n(" + GameSettings.highscores.get(0).getName() + ")";
		}

		if (originalNormal > 21) {
			originalNormalText = (originalNormal - 21) + "\n(" + GameSettings.highscores.get(1).getName() + ")";
		}

		if (originalHard > 21) {
			originalHardText = (originalHard - 21) + "\n(" + GameSettings.highscores.get(2).getName() + ")";
		}

		if (myEasy > 21) {
			myEasyText = (myEasy - 21) + "\n(" + GameSettings.highscores.get(3).getName() + ")";
		}

		if (myNormal > 21) {
			myNormalText = (myNormal - 21) + "\n(" + GameSettings.highscores.get(4).getName() + ")";
		}

		if (myHard > 21) {
			myHardText = (myHard - 21) + "\n(" + GameSettings.highscores.get(5).getName() + ")";
		}

		// The title and column headers are centred horizontally on fixed values: 649 for the
		// title, 549 for the original column and 1048 for the my column, each minus half the
		// text's c(). A c() of 200 puts the title at 549.
		highscoreTitle = new b_2(
				0, 50,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.highscore),
				activity.M());
		highscoreTitle.f(1.7f);
		highscoreTitle.b(649 - highscoreTitle.c() / 2);
		highscoreTitle.a( 0.7373f, 0.0863f, 0);

		originalGameLabel = new b_2(0, 170,
				GameTextures.fontSmall,
				activity.getResources().getString(
						R.string.hs_original_game), activity.M());
		originalGameLabel.b(549 - originalGameLabel.c() / 2);
		originalGameLabel.a( 0.9686f, 0.6823f, 0);
		
		myGameLabel = new b_2(0, 170,
				GameTextures.fontSmall,
				activity.getResources().getString(
						R.string.hs_my_game), activity.M());
		myGameLabel.b(1048 - myGameLabel.c() / 2);
		myGameLabel.a( 0.9686f, 0.6823f, 0);
		

		// The row labels use the row centres 300, 430 and 560 minus half their d(). The score
		// texts below use the same centres, so each label lines up with its two scores.
		easyLabel = new b_2(80, 300,
				GameTextures.fontSmall,
				activity.getResources().getString(
						R.string.setting_level_easy), activity.M());
		easyLabel.a( 0.9686f, 0.6823f, 0);
		easyLabel.c(300 - easyLabel.d() / 2);
		

		normalLabel = new b_2(80, 400,
				GameTextures.fontSmall,
				activity.getResources().getString(
						R.string.setting_level_normal), activity.M());
		normalLabel.a( 0.9686f, 0.6823f, 0);
		normalLabel.c(430 - normalLabel.d() / 2);

		hardLabel = new b_2(80, 500,
				GameTextures.fontSmall,
				activity.getResources().getString(
						R.string.setting_level_hard), activity.M());
		hardLabel.a( 0.9686f, 0.6823f, 0);
		hardLabel.c(560 - hardLabel.d() / 2);

		// Scores use the CENTER option because their text can hold a newline and a name. Both
		// coordinates are then set from the centre values 549 and 300.
		originalEasyScore = new b_2(300, 300,
				GameTextures.fontLarge, originalEasyText, new org.andengine.c.g.c(
						org.andengine.f.c_2.CENTER),
				activity.M());
		originalEasyScore.c(549 - originalEasyScore.c() / 2, 300
				- originalEasyScore.d() / 2);
		

		originalNormalScore = new b_2(300, 400,
				GameTextures.fontLarge, originalNormalText, new org.andengine.c.g.c(
						org.andengine.f.c_2.CENTER),
				activity.M());
		originalNormalScore.c(549 - originalNormalScore.c() / 2, 430
				- originalNormalScore.d() / 2);

		originalHardScore = new b_2(300, 500,
				GameTextures.fontLarge, originalHardText, new org.andengine.c.g.c(
						org.andengine.f.c_2.CENTER),
				activity.M());
		originalHardScore.c(549 - originalHardScore.c() / 2, 560
				- originalHardScore.d() / 2);

		myEasyScore = new b_2(700, 300,
				GameTextures.fontLarge, myEasyText, new org.andengine.c.g.c(
						org.andengine.f.c_2.CENTER),
				activity.M());
		myEasyScore.c(1048 - myEasyScore.c() / 2, 300
				- myEasyScore.d() / 2);

		myNormalScore = new b_2(700, 400,
				GameTextures.fontLarge, myNormalText, new org.andengine.c.g.c(
						org.andengine.f.c_2.CENTER),
				activity.M());
		myNormalScore.c(1048 - myNormalScore.c() / 2, 430
				- myNormalScore.d() / 2);

		myHardScore = new b_2(700, 500,
				GameTextures.fontLarge, myHardText, new org.andengine.c.g.c(
						org.andengine.f.c_2.CENTER),
				activity.M());
		myHardScore.c(1048 - myHardScore.c() / 2, 560
				- myHardScore.d() / 2);
		
		// Only the title goes to layer 3, together with the share and open buttons; the rest goes
		// to layer 0. The back-key path moves both layers together.
		layer.a(3).b(highscoreTitle);

		layer.a(0).b(originalGameLabel);
		layer.a(0).b(myGameLabel);
		layer.a(0).b(easyLabel);
		layer.a(0).b(normalLabel);
		layer.a(0).b(hardLabel);
		layer.a(0).b(originalEasyScore);
		layer.a(0).b(originalNormalScore);
		layer.a(0).b(originalHardScore);
		layer.a(0).b(myEasyScore);
		layer.a(0).b(myNormalScore);
		layer.a(0).b(myHardScore);

	}

	private void createHighscoreButtons() {
		org.andengine.opengl.c.c.d shareRegion;
		org.andengine.opengl.c.c.d openRegion;
		// Style 0 takes the 79-by-79 icons from the row at y 0 of iconTexture, and any other style
		// from the row at y 79. createCloseButton and createBackground switch on style the same
		// way.
		if(GameSettings.style == 0){
			shareRegion =org.andengine.opengl.c.c.e.a(
					GameTextures.iconTexture, 498, 0, 79, 79);
			
			openRegion = org.andengine.opengl.c.c.e.a(
					GameTextures.iconTexture, 340, 0, 79, 79);
		}
		else {
			shareRegion = org.andengine.opengl.c.c.e.a(
					GameTextures.iconTexture, 498, 79, 79, 79);
			
			openRegion = org.andengine.opengl.c.c.e.a(
					GameTextures.iconTexture, 340, 79, 79, 79);
		}
		
		shareButton = new ShareButton2(this, 30, 30, shareRegion,activity.M());
		shareButton.a(new org.andengine.c.a.a(2.0F, 1.0F, 0.3F));
		openButton = new OpenPanelButton(this, 1189, 30, openRegion,activity.M());
		openButton.a(new org.andengine.c.a.a(2.0F, 1.0F, 0.3F));
		layer.a(3).b(shareButton);
		layer.a(3).b(openButton);
		// Only the objects with their own classes are also passed to scene.a: both buttons here,
		// closeButton and achievementPanel.
		scene.a(shareButton);
		scene.a(openButton);

	}

	private void createBackground() {
		org.andengine.opengl.c.c.d topRegion;
		org.andengine.opengl.c.c.d bottomRegion;
		// Style 0 uses decorTexture strips at y 0 (150 high) and y 638 (100 high); other styles
		// use y 738 and 1376 with the same heights.
		if(GameSettings.style == 0){
			topRegion = org.andengine.opengl.c.c.e.a(GameTextures.decorTexture, 0,
					0, 1298, 150);
			bottomRegion = org.andengine.opengl.c.c.e.a(GameTextures.decorTexture, 0,
					638, 1298, 100);
		}
		else {
			 topRegion = org.andengine.opengl.c.c.e.a(GameTextures.decorTexture, 0,
					738, 1298, 150);
			 bottomRegion = org.andengine.opengl.c.c.e.a(GameTextures.decorTexture, 0,
					1376, 1298, 100);
		}
		
		topBar = new org.andengine.c.f.e(0, 0, topRegion,activity.M());
		bottomBar = new org.andengine.c.f.e(0, 638, bottomRegion,activity.M());
		// Both bars go to layer 2, which no transition in this class touches, so they stay in
		// place on both pages.
		layer.a(2).b(topBar);
		layer.a(2).b(bottomBar);
		
	}

	/**
	 * The profile lookup uses the upper-cased username, so the record must be stored under that
	 * form. GameSettings.currentPlayer must not be null.
	 */
	private void createAchievementTexts() {

		// progress() supplies every value shown below. The lookup key is upper-cased, while
		// usernameText shows currentPlayer unchanged.
		PlayerRecord gameRecord = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase())
				.progress();

		achievementTitle = new b_2(0, 50,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achievement),
				activity.M());
		achievementTitle.f(1.7f);
		achievementTitle.b(649 - achievementTitle.c() / 2);
		achievementTitle.a( 0.7373f, 0.0863f, 0);

		// Labels sit at x 0 in steps of 60, with a larger gap of 70 before the kill header at 250
		// and the open header at 620. The value texts reuse the same y values, so each pair shares
		// a row.
		usernameLabel = new b_2(0, 0,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_username),
				activity.M());

		highscoreLabel = new b_2(0, 60,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_highscore),
				activity.M());
		
		winLabel = new b_2(0, 120,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_win), activity.M());
		
		gameOverLabel = new b_2(0, 180,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_gameover), activity.M());

		killLabel = new b_2(0, 250,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_kill), activity.M());
		

		killLv1Label = new b_2(0, 310,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_kill_lv1), activity.M());

		killLv2Label = new b_2(0, 370,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_kill_lv2), activity.M());

		killLv3Label = new b_2(0, 430,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_kill_lv3), activity.M());

		killLv4Label = new b_2(0, 490,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_kill_lv4), activity.M());

		killLv5Label = new b_2(0, 550,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_kill_lv5), activity.M());
		
		openLabel = new b_2(0, 620,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_open), activity.M());
		
		openEasyLabel = new b_2(0, 680,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_open_easy), activity.M());
		
		openNormalLabel = new b_2(0, 740,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_open_normal), activity.M());

		openHardLabel = new b_2(0, 800,
				GameTextures.fontLarge,
				activity.getResources().getString(R.string.achie_open_hard), activity.M());
		
		
		usernameText = new b_2(500, 0,
				GameTextures.fontLarge,
				GameSettings.currentPlayer, activity.M());

		// A high score below 21 shows 0, and at 21 or more, 21 is subtracted. A stored 21
		// therefore also shows 0, which matches the highscore table, and a stored 521 shows 500.
		int highscore = gameRecord.getHighscore() < 21 ? 0
				: gameRecord.getHighscore() - 21;
		highscoreText = new b_2(500, 60,
				GameTextures.fontLarge, highscore
						+ "", activity.M());
		winText = new b_2(500, 120,
				GameTextures.fontLarge, gameRecord.getWinCount()+ "", activity.M());
		gameOverText = new b_2(500, 180,
				GameTextures.fontLarge, gameRecord.getGameOverCount()+ "", activity.M());
		
		killLv1Text = new b_2(500, 310,
				GameTextures.fontLarge, gameRecord.getKillLv1()
						+ "", activity.M());
		killLv2Text = new b_2(500, 370,
				GameTextures.fontLarge, gameRecord.getKillLv2()
						+ "", activity.M());
		killLv3Text = new b_2(500, 430,
				GameTextures.fontLarge, gameRecord.getKillLv3()
						+ "", activity.M());
		killLv4Text = new b_2(500, 490,
				GameTextures.fontLarge, gameRecord.getKillLv4()
						+ "", activity.M());
		killLv5Text = new b_2(500, 550,
				GameTextures.fontLarge, gameRecord.getKillLv5()
						+ "", activity.M());
		openEasyText = new b_2(120, 680,
				GameTextures.fontLarge, gameRecord.getOpenEasyCount()
						+ "", activity.M());
		openNormalText = new b_2(120, 740,
				GameTextures.fontLarge, gameRecord.getOpenNormalCount()
						+ "", activity.M());
		openHardText = new b_2(120, 800,
				GameTextures.fontLarge, gameRecord.getOpenHardCount()
						+ "", activity.M());

		// The panel is built with this scene and 299, 150, 650, 1000. Every label and value, and
		// later each tank icon, is added to it instead of to layer directly.
		achievementPanel = new DragScrollRect(this, 299, 150, 650, 1000,
				activity.M());
		achievementPanel.h(0);

		
		// The section headers and usernameLabel take the same colour values as the page titles.
		// All other labels take the set used on the highscore page.
		usernameLabel.a( 0.7373f, 0.0863f, 0);
		highscoreLabel.a( 0.9686f, 0.6823f, 0);
		winLabel.a( 0.9686f, 0.6823f, 0);
		gameOverLabel.a( 0.9686f, 0.6823f, 0);
		killLabel.a( 0.7373f, 0.0863f, 0);
		killLv1Label.a( 0.9686f, 0.6823f, 0);
		killLv2Label.a( 0.9686f, 0.6823f, 0);
		killLv3Label.a( 0.9686f, 0.6823f, 0);
		killLv4Label.a( 0.9686f, 0.6823f, 0);
		killLv5Label.a( 0.9686f, 0.6823f, 0);
		
		openLabel.a( 0.7373f, 0.0863f, 0);
		openEasyLabel.a( 0.9686f, 0.6823f, 0);
		openNormalLabel.a( 0.9686f, 0.6823f, 0);
		openHardLabel.a( 0.9686f, 0.6823f, 0);
		
		usernameText.a( 0.9686f, 0.6823f, 0);
		
		// right-align the values at x = 700
		usernameText.b(700 - usernameText.c());
		highscoreText.b(700 - highscoreText.c());
		winText.b(700 - winText.c());
		gameOverText.b(700 - gameOverText.c());
		killLv1Text.b(700 - killLv1Text.c());
		killLv2Text.b(700 - killLv2Text.c());
		killLv3Text.b(700 - killLv3Text.c());
		killLv4Text.b(700 - killLv4Text.c());
		killLv5Text.b(700 - killLv5Text.c());
		openEasyText.b(700 - openEasyText.c());
		openNormalText.b(700 - openNormalText.c());
		openHardText.b(700 - openHardText.c());
		
		

		achievementPanel.b(usernameLabel);
		achievementPanel.b(highscoreLabel);
		achievementPanel.b(winLabel);
		achievementPanel.b(gameOverLabel);
		achievementPanel.b(killLabel);
		achievementPanel.b(killLv1Label);
		achievementPanel.b(killLv2Label);
		achievementPanel.b(killLv3Label);
		achievementPanel.b(killLv4Label);
		achievementPanel.b(killLv5Label);
		achievementPanel.b(openLabel);
		achievementPanel.b(openEasyLabel);
		achievementPanel.b(openNormalLabel);
		achievementPanel.b(openHardLabel);
		achievementPanel.b(usernameText);
		achievementPanel.b(highscoreText);
		achievementPanel.b(winText);
		achievementPanel.b(gameOverText);
		achievementPanel.b(killLv1Text);
		achievementPanel.b(killLv2Text);
		achievementPanel.b(killLv3Text);
		achievementPanel.b(killLv4Text);
		achievementPanel.b(killLv5Text);
		achievementPanel.b(openEasyText);
		achievementPanel.b(openNormalText);
		achievementPanel.b(openHardText);

		// The title goes to layer 4 with closeButton, and the panel goes to layer 1. Both layers
		// are set to 2000 by createAchievementPage and move together in onBackKeyPressed.
		layer.a(4).b(achievementTitle);
		layer.a(1).b(achievementPanel);
		
		scene.a(achievementPanel);

	}

	private void createCloseButton() {
		
		org.andengine.opengl.c.c.d closeRegion;
		// The close button reuses the region at x 340 that createHighscoreButtons gives openButton
		// for the same style.
		if(GameSettings.style == 0){
			closeRegion = org.andengine.opengl.c.c.e.a(
					GameTextures.iconTexture, 340, 0, 79, 79);
		} else {
			closeRegion = org.andengine.opengl.c.c.e.a(
					GameTextures.iconTexture, 340, 79, 79, 79);
		}
		
		closeButton = new ClosePanelButton(this, 30, 30, closeRegion,activity.M());
		closeButton.c(true);
		
		layer.a(4).b(closeButton);
		scene.a(closeButton);
	}

	private void createTankIcons() {

		// tankTextures needs at least five entries. Each icon is built at 170, 0 and then placed
		// from its label.
		tankIcon1 = new a_2(170, 0,GameTextures.tankTextures.get(0),activity.M());
		tankIcon2 = new a_2(170, 0,GameTextures.tankTextures.get(1),activity.M());
		tankIcon3 = new a_2(170, 0,GameTextures.tankTextures.get(2),activity.M());
		tankIcon4 = new a_2(170, 0,GameTextures.tankTextures.get(3),activity.M());
		tankIcon5 = new a_2(170, 0,GameTextures.tankTextures.get(4),activity.M());

		tankIcon1.f(0.8f);
		tankIcon2.f(0.8f);
		tankIcon3.f(0.8f);
		tankIcon4.f(0.8f);
		tankIcon5.f(0.8f);

		// center each icon vertically on its kill label
		tankIcon1.c(killLv1Label.m() + killLv1Label.d() / 2 - tankIcon1.d() / 2);
		tankIcon2.c(killLv2Label.m() + killLv2Label.d() / 2 - tankIcon2.d() / 2);
		tankIcon3.c(killLv3Label.m() + killLv3Label.d() / 2 - tankIcon3.d() / 2);
		tankIcon4.c(killLv4Label.m() + killLv4Label.d() / 2 - tankIcon4.d() / 2);
		tankIcon5.c(killLv5Label.m() + killLv5Label.d() / 2 - tankIcon5.d() / 2);

		// The icon's x is the label's c() plus 20, so a label whose c() is 300 gets its icon at
		// 320.
		tankIcon1.b(killLv1Label.c() + 20);
		tankIcon2.b(killLv2Label.c() + 20);
		tankIcon3.b(killLv3Label.c() + 20);
		tankIcon4.b(killLv4Label.c() + 20);
		tankIcon5.b(killLv5Label.c() + 20);

		tankIcon1.a(new long[] { 60L, 60L }, new int[] { 0, 1 }, true);
		tankIcon2.a(new long[] { 60L, 60L }, new int[] { 0, 1 }, true);
		tankIcon3.a(new long[] { 60L, 60L }, new int[] { 0, 1 }, true);
		tankIcon4.a(new long[] { 60L, 60L }, new int[] { 0, 1 }, true);
		tankIcon5.a(new long[] { 60L, 60L }, new int[] { 0, 1 }, true);

		achievementPanel.b(tankIcon1);
		achievementPanel.b(tankIcon2);
		achievementPanel.b(tankIcon3);
		achievementPanel.b(tankIcon4);
		achievementPanel.b(tankIcon5);

	}
}
