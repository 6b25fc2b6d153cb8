/*
 * Builds and runs a stage-selection screen. It shows the current stage's number, stars and score
 * or a lock, plus navigation arrows, shop and help buttons, and, for a signed-in user, two rank
 * panels holding leaderboard entries. The constructor picks the starting stage from how many stage
 * results the current player has. buildScene then fills four child entities of layer: 0
 * background, 1 stage info, 2 controls and rank panels, 3 help overlay. updateStageStars runs on
 * every stage change, and disposeScene cancels loadTask before releasing every entity and avatar.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.scene.panel.Caption;
import com.ng92.games.tank90hd.model.ScoreEntry;
import com.ng92.games.tank90hd.scene.panel.FriendAvatar;

import java.util.ArrayList;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class StageScene2 extends BaseScene {

	private org.andengine.c.c.b backgroundRect;
	private org.andengine.c.f.e backgroundSprite;
	private org.andengine.c.f.e lockIcon;

	private org.andengine.c.f.e scrollUp;
	private org.andengine.c.f.e scrollDown;

	private org.andengine.c.f.e rightArrow;
	private org.andengine.c.f.e leftArrow;
	private org.andengine.c.f.e helpButton;
	private org.andengine.c.f.e shopButton;

	a_2 rankSelector;

	org.andengine.c.c.b leftPanel;
	org.andengine.c.c.b rightPanel;
	private org.andengine.c.c.a_2 leftDivider;
	private org.andengine.c.c.a_2 rightDivider;

	private org.andengine.c.f.e tankBadge;
	private org.andengine.c.f.e rightPanelTab;
	private org.andengine.c.f.e leftPanelTab;

	private a_2 star1, star2, star3;
	private b_2 tankCountText;
	b_2 campaignText;
	private b_2 stageNumberText;

	private FriendAvatar playerEntry;
	private FriendAvatar firstEntry;
	private FriendAvatar secondEntry;
	private FriendAvatar thirdEntry;
	LoadLeaderboardTask loadTask;

	private org.andengine.c.f.e helpPanel;
	private b_2 helpText;
	private b_2 messageText;
	private a_2 closeButton;

	/**
	 * Both indices are reset to 0 on every buildScene call.
	 */
	int scrollIndex = 0;
	int selectedIndex = 0;

	/**
	 * currentStageIndex is 0-based; equal to unlockedStages means the first unplayed stage, and
	 * larger means a locked one.
	 */
	int totalStages, unlockedStages, currentStageIndex;
	/**
	 * -1 marks a locked stage, 0 the first unplayed stage, otherwise the saved score of a played
	 * stage.
	 */
	int stageScore = 0;
	boolean leftPanelOpen = false,rightPanelOpen = false;
	/**
	 * Forced to true by createRankEntries when stageScore is -1; updateScrollArrows reads it to
	 * set the two scroll buttons.
	 */
	boolean rankReversed=false;
	boolean scoresLoaded = false;
	/**
	 * Set to 3 on each stage change while a user is present.
	 */
	float loadDelay = 0.0f;

	ArrayList<ScoreEntry> rankList;

	public StageScene2(c_2 camera, org.andengine.b.a_2 engine,
			TankSingleActivity activity) {
		super(camera, engine, activity);

		// Four child entities are appended in order, and later code reaches them as layer.a(0) to
		// layer.a(3).
		for (int i = 0; i < 4; i++) {
			org.andengine.c.a_2 entity = new org.andengine.c.a_2();
			layer.b(entity);
		}

		totalStages = GameSettings.stages.size();
		// The player's stageResults size is taken as the unlocked count, looked up under the
		// upper-cased current player name.
		unlockedStages = GameSettings.players.get(
				GameSettings.currentPlayer.toUpperCase()).stageResults
				.size();

		// Example: 10 stages and 4 results give index 4, the fifth and first unplayed stage; 10
		// results give index 9, since no stage exists past the last.
		if (totalStages == unlockedStages) {
			currentStageIndex = unlockedStages - 1;

		} else {
			currentStageIndex = unlockedStages;
		}

		rankList = new ArrayList<ScoreEntry>();
		activity.showBanner();
		buildScene();
	}

	/**
	 * Order matters: createRankPanels registers backgroundRect from createBackground, and
	 * updateStageStars needs the stars, lock and rightPanel created earlier.
	 */
	public void buildScene() {
		scrollIndex = 0;
		selectedIndex = 0;
		createBackground();
		createNavigation();
		createRankPanels();
		createStageInfo();
		createHelpPanel();

		// Three paths: signed in with a user sets up the rank selector and player entry; signed in
		// without one asks the activity for the user; not signed in calls a(false) on both rank
		// panels.
		if (activity.isSignedIn()) {
			if (activity.user != null) {
				rankSelector.b(1);

				updateStageStars();

				addPlayerEntry();
			} else {
				activity.requestUser();
			}
		} else {
			leftPanel.a(false);
			rightPanel.a(false);
		}

		// Runs on every path, so with a user present updateStageStars runs twice here.
		updateStageStars();

		scene.a(new org.andengine.b.b.c.b(0.15f,
				true, new StageUpdateHandler(this)));
		return;
	}

	/**
	 * loadTask is cancelled and nulled first so no pending leaderboard load stays tied to this
	 * scene once its entities are released.
	 */
	public void disposeScene() {
		if (loadTask != null) {
			if (!loadTask.isCancelled()) {
				loadTask.cancel(true);
			}
			loadTask = null;
		}

		// All teardown runs between lock() and unlock() on the object from camera.d().
		camera.d().lock();

		scene.G();
		scene.v();
		layer.u();
		backgroundSprite.E();
		backgroundRect.E();
		rightArrow.E();
		leftArrow.E();
		helpButton.E();
		shopButton.E();
		tankBadge.E();
		leftPanelTab.E();
		rightPanelTab.E();
		rankSelector.E();
		star1.E();
		star2.E();
		star3.E();
		scrollUp.E();
		scrollDown.E();
		lockIcon.E();
		leftPanel.E();
		rightPanel.E();
		leftDivider.E();
		rightDivider.E();
		tankCountText.E();
		campaignText.E();
		stageNumberText.E();
		helpPanel.E();
		helpText.E();
		messageText.E();
		closeButton.E();

		// Fields are nulled after E() so no reference to the released entities remains here.
		backgroundSprite = null;
		backgroundRect = null;
		rightArrow = null;
		leftArrow = null;
		shopButton = null;
		helpButton = null;
		tankBadge = null;
		leftPanelTab = null;
		rightPanelTab = null;
		rankSelector = null;
		star1 = null;
		star2 = null;
		star3 = null;
		scrollUp = null;
		scrollDown = null;
		lockIcon = null;
		leftPanel = null;
		rightPanel = null;
		leftDivider = null;
		rightDivider = null;
		tankCountText = null;
		campaignText = null;
		stageNumberText = null;
		helpPanel = null;
		helpText = null;
		messageText = null;
		closeButton = null;

		// Avatar entries exist only after addPlayerEntry or createRankEntries ran, so each is
		// null-checked.
		if (playerEntry != null) {
			playerEntry.dispose();
			playerEntry = null;
		}

		if (firstEntry != null) {
			firstEntry.dispose();
			firstEntry = null;
		}

		if (secondEntry != null) {
			secondEntry.dispose();
			secondEntry = null;
		}

		if (thirdEntry != null) {
			thirdEntry.dispose();
			thirdEntry = null;
		}

		camera.d().unlock();
	}

	public void onBackKeyPressed() {
		// When layer.a(3).g() is true the help overlay path is taken and the back key only leaves
		// help; otherwise the scene is unloaded and scene id 2 is loaded.
		if (layer.a(3).g() == true) {
			setHelpVisible(false);
		} else {
			activity.unloadCurrentScene();
			activity.nextSceneId = 2;
			activity.loadNextScene();
		}

	}

	/**
	 * scene.G() runs first, then the touch targets for the chosen mode are registered again; in
	 * help mode only closeButton is registered.
	 */
	void setHelpVisible(boolean value) {
		scene.G();

		if (value) {
			// The text comes from GameUtils.getStageMessage for the current stage and is then
			// centred on (300, 180); with c()=200 and d()=40 it lands at (200, 160).
			messageText.a(GameUtils.getStageMessage(
					currentStageIndex, activity));
			messageText.c(300f - messageText.c() / 2,
					180f - messageText.d() / 2);
			layer.a(2).a(false);
			layer.a(1).a(false);
			layer.a(3).a(true);
			helpPanel.a(new org.andengine.c.a.j(0.2f, 0.8f, 1f));
			scene.a((org.andengine.c.d.d) closeButton);
		} else {

			layer.a(2).a(true);
			layer.a(1).a(true);
			layer.a(3).a(false);

			scene.a((org.andengine.c.d.d) rightArrow);
			scene.a((org.andengine.c.d.d) leftArrow);
			scene.a((org.andengine.c.d.d) shopButton);
			scene.a((org.andengine.c.d.d) helpButton);
			// As in createRankPanels, the rank controls take touches only when logged in.
			if (activity.isSignedIn()) {
				scene.a((org.andengine.c.d.d) leftPanelTab);
				scene.a((org.andengine.c.d.d) rightPanelTab);
				scene.a((org.andengine.c.d.d) rankSelector);
				scene.a((org.andengine.c.d.d) scrollUp);
				scene.a((org.andengine.c.d.d) scrollDown);
				scene.a((org.andengine.c.d.d) rightPanel);
			}
			// backgroundRect is always registered last, after the other targets.
			scene.a((org.andengine.c.d.d) backgroundRect);
		}
	}

	void updateBanner() {
		// The banner is shown only while neither rank panel is open.
		if (leftPanelOpen || rightPanelOpen) {
			activity.hideBanner();
		} else {
			activity.showBanner();
		}
	}

	private void createBackground() {
		backgroundSprite = new org.andengine.c.f.e(0, 0,
				org.andengine.opengl.c.c.e.a(textures.backgroundTexture, 0, 0, 1298, 738),
				activity.M());
		// backgroundRect, a StageScrollListener, covers the same 1298×738 area as the background
		// sprite.
		backgroundRect = new StageScrollListener(this, 0, 0,
				1298, 738, activity.M());

		backgroundRect.h(0.4f);

		layer.a(0).b(backgroundSprite);
		layer.a(0).b(backgroundRect);
	}

	private void createNavigation() {
		org.andengine.opengl.c.c.b rightArrowRegion = org.andengine.opengl.c.c.e
				.a(textures.arrowTexture, 0, 0, 100, 100);
		org.andengine.opengl.c.c.b leftArrowRegion = org.andengine.opengl.c.c.e
				.a(textures.arrowTexture, 0, 0, 100, 100);
		// 1248 - 100 gives x=1148 for a 100×100 region, and 369 - 50 gives y=319; 369 is half of
		// the 738 height, so both arrows are vertically centred.
		rightArrow = new CampaignNextButton(this, 1248
				- rightArrowRegion.b(), 369 - rightArrowRegion.c() / 2,
				rightArrowRegion, activity.M());
		rightArrow.f(0.8f);
		rightArrow.h(0.8f);
		// The left arrow cuts the same arrow region as the right one and then gets c(true).
		leftArrow = new CampaignPrevButton(this, 50, 369
				- leftArrowRegion.c() / 2, leftArrowRegion,
				activity.M());
		leftArrow.c(true);
		leftArrow.f(0.8f);
		leftArrow.h(0.8f);
		shopButton = new EnterSceneButton(this, -13,
				-13, org.andengine.opengl.c.c.e.a(textures.cornerTexture, 0, 134,
						134, 134), activity.M());
		shopButton.f(0.5f);

		helpButton = new HelpButton(this, 1177,
				-13, org.andengine.opengl.c.c.e.a(textures.cornerTexture, 134, 134,
						134, 134), activity.M());
		helpButton.f(0.5f);

		tankBadge = new org.andengine.c.f.e(620, 28,
				org.andengine.opengl.c.c.e.a(textures.iconTexture, 522, 0, 58,
						58), activity.M());

		// The badge shows the current player's stats score for that player name, turned into a
		// string.
		String tankCountString = ""
				+ GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).stats
						.getScore(GameSettings.currentPlayer);

		tankCountText = new b_2(tankBadge.c() + 15,
				8, textures.badgeFont, tankCountString, 20,
				activity.M());
		tankCountText.a(253.0f / 255f, 217f / 255f, 66f / 255f);

		tankBadge.b(tankCountText);
		// Centres the badge-plus-text span on x=649, half of 1298; with c()=58 and text c()=40, x
		// = 649 - (58+15+40)/2 = 592.5.
		tankBadge.b(649 - (tankBadge.c() + 15 + tankCountText.c()) / 2);

		layer.a(2).b(rightArrow);
		layer.a(2).b(leftArrow);
		layer.a(2).b(shopButton);
		layer.a(2).b(helpButton);
		layer.a(2).b(tankBadge);

		scene.a((org.andengine.c.d.d) rightArrow);
		scene.a((org.andengine.c.d.d) leftArrow);
		scene.a((org.andengine.c.d.d) shopButton);
		scene.a((org.andengine.c.d.d) helpButton);

	}

	/**
	 * leftPanel starts at x=-160 with width 150, ending at x=-10, and rightPanel starts at x=1308,
	 * past the 1298-wide background.
	 */
	private void createRankPanels() {

		leftPanel = new org.andengine.c.c.b(-160f, 548f, 150f,
				180f, activity.M());
		leftPanel.a(124f / 255f, 194f / 255f, 200f / 255f);
		leftPanel.h(0.7f);

		rightPanel = new RankSwipeListener(this, 1308f, 548f, 500f,
				180f, activity.M());
		rightPanel.a(124f / 255f, 194f / 255f, 200f / 255f);
		rightPanel.h(0.7f);

		// The tab offsets of 150 and -32 put each tab just outside the 150-wide and 500-wide
		// panels once attached with b.
		leftPanelTab = new LeftPanelToggle(this, 150, 0,
				org.andengine.opengl.c.c.e.a(textures.panelTexture, 579, 116, 32, 180),
				activity.M());
		leftPanelTab.h(0.7f);

		rightPanelTab = new RightPanelToggle(this, -32, 0,
				org.andengine.opengl.c.c.e.a(textures.panelTexture, 579, 116, 32, 180),
				activity.M());
		rightPanelTab.c(true);
		rightPanelTab.h(0.7f);

		rankSelector = new TouchBlockerSprite(this, -25, 125,
				org.andengine.opengl.c.c.e.a(textures.panelTexture, 0, 352, 402, 56, 2, 1),
				activity.M());
		rankSelector.f(0.7f);

		scrollUp = new RankAscendButton(this, 258, 155,
				org.andengine.opengl.c.c.e.a(textures.panelTexture, 504, 116, 20, 20),
				activity.M());
		scrollUp.h(0.6f);
		scrollDown = new RankDescendButton(this, 232, 155,
				org.andengine.opengl.c.c.e.a(textures.panelTexture, 504, 116, 20, 20),
				activity.M());
		scrollDown.f(0.8f);
		scrollDown.h(0.6f);

		leftDivider = new org.andengine.c.c.a_2(168, 20, 168, 150, 2,
				activity.M());
		leftDivider.a(org.andengine.f.d.a.b_3);
		leftDivider.h(0.6f);

		rightDivider = new org.andengine.c.c.a_2(334, 20, 334, 150, 2,
				activity.M());
		rightDivider.a(org.andengine.f.d.a.b_3);
		rightDivider.h(0.6f);

		leftPanel.b(leftPanelTab);
		leftPanel.b(rankSelector);

		rightPanel.b(rightPanelTab);
		rightPanel.b(scrollUp);
		rightPanel.b(scrollDown);
		rightPanel.b(leftDivider);
		rightPanel.b(rightDivider);

		layer.a(2).b(leftPanel);
		layer.a(2).b(rightPanel);

		// Rank controls and rightPanel take touches only when signed in; backgroundRect is
		// registered on both paths.
		if (activity.isSignedIn()) {
			scene.a((org.andengine.c.d.d) leftPanelTab);
			scene.a((org.andengine.c.d.d) rightPanelTab);
			scene.a((org.andengine.c.d.d) rankSelector);
			scene.a((org.andengine.c.d.d) scrollUp);
			scene.a((org.andengine.c.d.d) scrollDown);
			scene.a((org.andengine.c.d.d) rightPanel);
		}

		scene.a((org.andengine.c.d.d) backgroundRect);

	}

	private void createStageInfo() {
		star1 = new a_2(587, 420,
				textures.starRegion, activity.M());
		star2 = new a_2(630, 420,
				textures.starRegion, activity.M());
		star3 = new a_2(673, 420,
				textures.starRegion, activity.M());
		lockIcon = new org.andengine.c.f.e(619, 410,
				textures.lockRegion, activity.M());

		// campaign text
		campaignText = new b_2(900,
				630,
				textures.stageFont,
				activity.getResources().getString(
						R.string.campaign) + "  " + (currentStageIndex + 1),
				20, activity.M());
		// Centred on (649, 369), the middle of the 1298×738 area.
		campaignText.c((649) - campaignText.c() / 2,
				(369) - campaignText.d() / 2);

		// stage score
		stageNumberText = new b_2(900,
				630, textures.stageFont, "0", 20, activity.M());
		stageNumberText.c((649) - stageNumberText.c() / 2,
				(490) - stageNumberText.d() / 2);
		stageNumberText.a(0.2f, 0.2f, 0.2f);
		stageNumberText.f(0.8f);

		layer.a(1).b(campaignText);
		layer.a(1).b(stageNumberText);
		layer.a(1).b(lockIcon);
		layer.a(1).b(star1);
		layer.a(1).b(star2);
		layer.a(1).b(star3);
	}

	private void createHelpPanel() {
		helpText = new b_2(0, 0,
				textures.helpFont, activity.getResources()
						.getString(R.string.cp_help), activity.M());
		helpText.f(0.8f);
		helpText.c(300f - helpText.c() / 2, 12);
		helpText.a(0, 0, 0);

		messageText = new b_2(0, 0,
				textures.messageFont, "", 200, activity.M());
		messageText.c(300 - messageText.c() / 2,
				180f - messageText.d() / 2);
		messageText.a(org.andengine.f.d.a.b_3);

		// At (349, 191) with size 601×354, the panel's centre is about (649.5, 368), the middle of
		// the screen.
		helpPanel = new org.andengine.c.f.e(349f, 191f,
				org.andengine.opengl.c.c.e.a(textures.helpTexture, 0,
						0, 601, 354), activity.M());

		closeButton = new HelpToggleButton(this, 200f,
				280f, org.andengine.opengl.c.c.e.a(textures.helpTexture, 0, 356, 402, 51,
						2, 1), activity.M());

		helpPanel.b(helpText);
		helpPanel.b(messageText);
		helpPanel.b(closeButton);
		layer.a(3).b(helpPanel);
		// Layer 3 starts with a(false), the same call setHelpVisible(false) makes.
		layer.a(3).a(false);
	}

	// stage score and image
	void updateStageStars() {

		// Three cases: the first unplayed stage shows empty stars and score 0, a later stage shows
		// only the lock, and a played stage shows its saved result.
		if (currentStageIndex == unlockedStages) {

			stageScore = 0;
			lockIcon.a(false);

			star1.b(0);
			star2.b(0);
			star3.b(0);

			stageNumberText.a("0");
			stageNumberText
					.c((649) - stageNumberText.c() / 2,
							(490) - stageNumberText.d() / 2);

			star1.a(true);
			star2.a(true);
			star3.a(true);
			stageNumberText.a(true);

		} else if (currentStageIndex > unlockedStages) {
			// -1 later makes createRankEntries force rankReversed to true.
			stageScore = -1;

			star1.a(false);
			star2.a(false);
			star3.a(false);
			stageNumberText.a(false);
			lockIcon.a(true);

		} else if (currentStageIndex < unlockedStages) {

			lockIcon.a(false);

			// A null result skips the star and score update, so whatever was last shown stays.
			Caption stageCaption = GameSettings.players.get(
					GameSettings.currentPlayer.toUpperCase()).stageResults
					.get(currentStageIndex);

			if (stageCaption != null) {

				star1.b(0);
				star2.b(0);
				star3.b(0);

				// Thresholds light stars in order; for example, 2 stars gives b(1) on star1 and
				// star2, while star3 keeps b(0).
				int starCount = stageCaption.getStars();

				stageScore = stageCaption.getScore(GameSettings.currentPlayer);

				if (starCount >= 1) {
					star1.b(1);
				}
				if (starCount >= 2) {
					star2.b(1);
				}
				if (starCount >= 3) {
					star3.b(1);
				}

				stageNumberText.a("" + stageScore);
				stageNumberText
						.c((649) - stageNumberText.c() / 2,
								(490) - stageNumberText.d() / 2);
			}

			star1.a(true);
			star2.a(true);
			star3.a(true);
			stageNumberText.a(true);
		}

		if (activity.isSignedIn()) {
			if (activity.user != null) {
				// With a logged-in user, every stage change resets loadDelay to 3, clears shown
				// ranks and drops any pending load.
				loadDelay=3.0f;
				clearRankEntries();

				if (loadTask != null) {
					if (!loadTask.isCancelled()) {
						loadTask.cancel(true);
					}
					loadTask = null;
				}
			}
		}
	}

	void clearRankEntries() {
		// The tab, scroll buttons and dividers are attached again after rightPanel.u(), so they
		// stay and only the avatar entries are dropped.
		rightPanel.u();

		if (firstEntry != null) {
			firstEntry.dispose();
			firstEntry = null;
		}

		if (secondEntry != null) {
			secondEntry.dispose();
			secondEntry = null;
		}

		if (thirdEntry != null) {
			thirdEntry.dispose();
			thirdEntry = null;
		}

		rightPanel.b(rightPanelTab);
		rightPanel.b(scrollUp);
		rightPanel.b(scrollDown);
		rightPanel.b(leftDivider);
		rightPanel.b(rightDivider);

	}

	void addPlayerEntry()

	{
		// Needs activity.user to be non-null; buildScene calls this only after checking it.
		ScoreEntry player = new ScoreEntry(0, 0, activity.user.getId(),
				activity.user.getFirstName());
		playerEntry = new FriendAvatar(this, player);
		leftPanel.b(playerEntry.background);
	}

	void updateScrollArrows() {
		// rankReversed gives scrollDown f(1) and scrollUp f(0.8); otherwise the values swap.
		if (rankReversed) {
			scrollUp.f(0.8f);
			scrollDown.f(1f);
		} else {
			scrollUp.f(1f);
			scrollDown.f(0.8f);
		}
	}

	void refreshRank()

	{
		createRankEntries();
	}

	void startSelectedStage() {
		// The stage at currentStageIndex is handed to the activity before scene id 22 is loaded.
		activity.selectedStage = GameSettings.stages.get(currentStageIndex);
		activity.unloadCurrentScene();
		activity.nextSceneId = 22;
		activity.loadNextScene();
	}

	/**
	 * Builds up to three avatars with slots 0 to 2 from rankList and attaches them to rightPanel;
	 * an empty or null list adds nothing.
	 */
	private void createRankEntries() {
		if (rankList != null) {
			if (rankList.size() > 0) {
				int ranksFound = rankList.size();

				int startIndex = 0;

				// On a locked stage the list is always read from its start.
				if(stageScore==-1)
				{
					rankReversed=true;
					updateScrollArrows();
				}

				// not reversed: show the last three ranks
				if (!rankReversed) {
					// Example: 7 ranks give startIndex 4, so entries 4, 5 and 6 show; 2 ranks give
					// -1, clamped to 0, so entries 0 and 1 show.
					startIndex = ranksFound - 3;
					if (startIndex < 0) {
						startIndex = 0;
					}


				}

				// Both branches build the same slots; they differ only through startIndex, which
				// stays 0 when reversed, so the first three ranks show.
				if (rankReversed) {
					if (startIndex < ranksFound) {
						firstEntry = new FriendAvatar(this,
								rankList.get(startIndex), 0);
					}

					if (startIndex + 1 < ranksFound) {
						secondEntry = new FriendAvatar(this,
								rankList.get(startIndex + 1), 1);
					}

					if (startIndex + 2 < ranksFound) {
						thirdEntry = new FriendAvatar(this, rankList.get(startIndex
								+ 2), 2);
					}

				} else {
					if (startIndex < ranksFound) {
						firstEntry = new FriendAvatar(this,
								rankList.get(startIndex), 0);
					}

					if (startIndex + 1 < ranksFound) {
						secondEntry = new FriendAvatar(this,
								rankList.get(startIndex + 1), 1);
					}

					if (startIndex + 2 < ranksFound) {
						thirdEntry = new FriendAvatar(this, rankList.get(startIndex
								+ 2), 2);
					}
				}

				if (firstEntry != null) {
					rightPanel.b(firstEntry.background);
				}

				if (secondEntry != null) {
					rightPanel.b(secondEntry.background);
				}

				if (thirdEntry != null) {
					rightPanel.b(thirdEntry.background);
				}
			}
		}
	}
}
