/*
 * Builds and runs the end-of-stage result screen for one GameSession. On build it may save the
 * next stage for a won mode 1 game, compares the score with one of six stored high-score records
 * and writes it back if higher, then lays out labels, three stars, four tanks with their child
 * items, a bottom button set and a repeating timer that receives this scene. Touch items are
 * passed to scene.a and later to scene.b. initVoteShare adds an overlay that releaseSprites takes
 * down, while disposeScene releases what buildScene made.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.f.e;
import org.andengine.c.g.b_2;

/**
 * Items are kept in fields so the teardown methods can reach each one; the package-visible fields
 * can also be reached by classes in this package that are handed this scene.
 */
public class StageHudScene extends BaseScene {
	private org.andengine.c.c.b backgroundLayer;
	private b_2 vote_text;
	private b_2 vote_message;
	private org.andengine.c.f.a_2 star;
	private org.andengine.c.f.a_2 star2;
	private org.andengine.c.f.a_2 star3;
	private org.andengine.c.f.a_2 arrow_left;
	private org.andengine.c.f.a_2 arrow_right;
	/**
	 * Set only by showControls; while it is false, toggleExpand ignores every call.
	 */
	boolean showing_controls = false;
	boolean vote_showing = false;
	public boolean paused = false;
	/**
	 * Flipped by toggleExpand and read by setPaused to decide whether button20, button30 and
	 * button40 go back to scene.a on resume.
	 */
	public boolean expanded = false;
	/**
	 * True only when chargeEntry wrote a new record for this session; buildScene then attaches the
	 * PulseModifier to highscore.
	 */
	private boolean paid = false;
	/**
	 * First holds the record chargeEntry read for this mode and difficulty, then session.score if
	 * that record was beaten; it stays 0 when difficulty is outside 0 to 2.
	 */
	private int coins = 0;

	private org.andengine.c.f.a_2 tank1;
	private org.andengine.c.f.a_2 tank2;
	private org.andengine.c.f.a_2 tank3;
	private org.andengine.c.f.a_2 tank4;
	private e gun1, gun2, gun3,
			gun4;

	private e expand;
	private b_2 difficultyLabel;
	private b_2 highscore;
	private b_2 highscore_value;
	private b_2 stage;
	private b_2 player1;
	private b_2 player1_score;
	private b_2 total;
	/**
	 * Package-visible, unlike the private labels, so code in this package that holds this scene
	 * can change them.
	 */
	b_2 totalPoints;
	b_2 killsP1;
	b_2 killsP2;
	b_2 killsP3;
	b_2 killsP4;
	private b_2 ptsLabel1;
	private b_2 ptsLabel2;
	private b_2 ptsLabel3;
	private b_2 ptsLabel4;
	b_2 bonus1;
	b_2 bonus2;
	b_2 bonus3;
	b_2 bonus4;
	private a_2 progressBar;
	private org.andengine.c.c.b panel;
	private e pane_header;
	private e pane_body;
	private e pane_footer;

	/**
	 * button10 and expand join through showControls; button20 to button40 are added to layer at
	 * build time but reach scene.a only through toggleExpand, or setPaused while expanded.
	 */
	private e button10;
	e button20, button30, button40;

	GameSession session;

	/**
	 * session is stored before buildScene runs, because buildScene, saveNextStage and chargeEntry
	 * all read it.
	 */
	public StageHudScene(c_2 camera,
			org.andengine.b.a_2 mEngine,
			TankSingleActivity activity, GameSession sess) {
		super(camera, mEngine, activity);
		session = sess;
		activity.onSceneCreated();
		buildScene();
	}

	/**
	 * Adds an overlay of a 1298 by 738 backgroundLayer and a 601 by 455 panel holding three
	 * stacked regions, two arrow listeners and two texts. releaseSprites only reaches the items
	 * held in the fields at the time it runs.
	 */
	void initVoteShare(int vote) {
		this.vote_showing = true;
		// vote equal to 1 picks the VOTE caption and the vote message; any other value picks SHARE
		// and the share message. Both place the caption at 300 minus half its c(), so a c() of 120
		// puts it at x 240.
		if (vote == 1) {
			vote_text = new b_2(630, 115,
					GameTextures.buttonFont, "VOTE",
					activity.getVertexBufferObjectManager());
			vote_text.f(0.8f);
			vote_text.c(300f - (vote_text.c()) / 2f, 12f);
			vote_text.a(0, 0, 0);
			vote_message = new b_2(355, 100,
					GameTextures.hudFont,
					activity.getResources().getString(R.string.msg_vote_for_me),
					new org.andengine.c.g.c(org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
			vote_message.c(300f - (vote_message.c()) / 2f,
					200f
							- (vote_message
									.d()) / 2f);

			vote_message.a(0, 0, 0);
		} else {
			vote_text = new b_2(630, 115,
					GameTextures.buttonFont, "SHARE",
					activity.getVertexBufferObjectManager());
			vote_text.f(0.8f);
			vote_text.c(300f - (vote_text.c()) / 2f,
					12f);

			vote_text.a(0, 0, 0);
			vote_message = new b_2(355, 100,
					GameTextures.hudFont,
					activity.getResources().getString(R.string.msg_share_for_me),
					new org.andengine.c.g.c(org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
			vote_message.c(300f - (vote_message.c()) / 2f,
					200f
							- (vote_message
									.d()) / 2f);

			vote_message.a(0, 0, 0);
		}
		org.andengine.opengl.c.c.f arrA;
		org.andengine.opengl.c.c.b r1;
		org.andengine.opengl.c.c.b r2;
		org.andengine.opengl.c.c.d r3;
		org.andengine.opengl.c.c.f arrB;
		// Style 0 takes regions from the column starting at x 0 of votePanelTexture. Every
		// other value takes them from the column at x 601. That width matches the 601-wide panel
		// below.
		if (GameSettings.style == 0) {
			r1 = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					0, 0, 601, 73);
			r2 = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					0, 84, 601, 112);
			r3 = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					0, 84, 601, 270);
			arrA = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture, 0, 356,
					402, 51, 2, 1);
			arrB = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture, 0, 407,
					402, 51, 2, 1);
		} else {
			r1 = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					601, 0, 601, 73);
			r2 = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					601, 84, 601, 112);
			r3 = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					601, 84, 601, 270);
			arrA = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					601, 356, 402, 51, 2, 1);
			arrB = org.andengine.opengl.c.c.e.a(
					GameTextures.votePanelTexture,
					601, 407, 402, 51, 2, 1);
		}
		// The body starts at r1.c() and the footer at r1.c() plus r2.c(), so the three regions
		// stack; their height arguments 73, 112 and 270 add up to 455, the panel's height.
		pane_header = new e(
				0, 0, r1, activity
						.getVertexBufferObjectManager());
		pane_body = new e(0,
				r1.c(),
				r2, activity.getVertexBufferObjectManager());
		pane_footer = new e(
				0,
				r1.c()
						+ r2.c(),
				r3, activity.getVertexBufferObjectManager());
		// Only the left arrow is handed the vote value; the right arrow gets the scene and its
		// region only.
		arrow_left = new LeftArrowTouchListener(
				this, 50, 360, arrA,
				activity.getVertexBufferObjectManager(), vote);
		arrow_right = new MenuStartTouchListener(
				this, 350, 360, arrB,
				activity.getVertexBufferObjectManager());
		backgroundLayer = new org.andengine.c.c.b(
				0,
				0,
				1298,
				738,
				activity.getVertexBufferObjectManager());
		backgroundLayer.a(org.andengine.f.d.a.b_3);
		backgroundLayer
				.h(0.9f);
		panel = new org.andengine.c.c.b(349,
				141, 601, 455,
				activity.getVertexBufferObjectManager());
		panel.h(0f);

		panel.b(this.pane_header);
		panel.b(this.pane_body);
		panel.b(this.pane_footer);
		panel.b(this.arrow_left);
		panel.b(this.arrow_right);
		panel.b(this.vote_text);
		panel.b(this.vote_message);
		panel.a(new org.andengine.c.a.j(0.1f,
				0.5f, 1f));
		// backgroundLayer is attached to layer before panel, so panel comes after it in layer.
		layer.b(backgroundLayer);
		layer.b(panel);

		// The arrows passed to scene.a here are passed to scene.b in releaseSprites; the two
		// places must stay paired.
		scene.a((org.andengine.c.d.d) arrow_left);
		scene.a((org.andengine.c.d.d) arrow_right);
	}

	/**
	 * nextSceneId is set between unloading this scene and calling loadNextScene, so the id is in
	 * place when loading starts.
	 */
	final void restart() {
		activity.unloadCurrentScene();
		activity.nextSceneId = 6;
		activity.loadNextScene();
	}

	/**
	 * Picks one of six high-score records: mode 1 maps difficulty 0, 1, 2 to indices 0, 1, 2, any
	 * other mode to 3, 4, 5. Only a strictly higher score rewrites data and name and returns true;
	 * with stored 5000, a score of 6200 returns true and 5000 returns false.
	 */
	private boolean chargeEntry() {
		if (session.mode == 1) {
			if (session.difficulty == 0) {
				coins = GameSettings.highscores
						.get(0).readInt("0");
				if (coins < session.score) {
					// Each slot uses its own index in both the readInt key and the encrypt key.
					GameSettings.highscores
							.get(0)
							.setData(
									StringCipher.encrypt("yen0",
											session.score));
					GameSettings.highscores
							.get(0)
							.setName(session.playerName);
					return true;
				}
			} else if (session.difficulty == 1) {
				coins = GameSettings.highscores
						.get(1).readInt("1");
				if (coins < session.score) {
					GameSettings.highscores
							.get(1)
							.setData(
									StringCipher.encrypt("yen1",
											session.score));
					GameSettings.highscores
							.get(1)
							.setName(session.playerName);
					return true;
				}
			} else if (session.difficulty == 2) {
				coins = GameSettings.highscores
						.get(2).readInt("2");
				if (coins < session.score) {
					GameSettings.highscores
							.get(2)
							.setData(
									StringCipher.encrypt("yen2",
											session.score));
					GameSettings.highscores
							.get(2)
							.setName(session.playerName);
					return true;
				}
			}
		} else {
			if (session.difficulty == 0) {
				coins = GameSettings.highscores
						.get(3).readInt("3");
				if (coins < session.score) {
					GameSettings.highscores
							.get(3)
							.setData(
									StringCipher.encrypt("yen3",
											session.score));
					GameSettings.highscores
							.get(3)
							.setName(session.playerName);
					return true;
				}
			} else if (session.difficulty == 1) {
				coins = GameSettings.highscores
						.get(4).readInt("4");
				if (coins < session.score) {
					GameSettings.highscores
							.get(4)
							.setData(
									StringCipher.encrypt("yen4",
											session.score));
					GameSettings.highscores
							.get(4)
							.setName(session.playerName);
					return true;
				}
			} else if (session.difficulty == 2) {
				coins = GameSettings.highscores
						.get(5).readInt("5");
				if (coins < session.score) {
					GameSettings.highscores
							.get(5)
							.setData(
									StringCipher.encrypt("yen5",
											session.score));
					GameSettings.highscores
							.get(5)
							.setName(session.playerName);
					return true;
				}
			}
		}
		// Reached when no record was beaten or difficulty matched none of the branches; nothing is
		// written then.
		return false;
	}

	/**
	 * showing_controls is set first so toggleExpand starts working; expand joins only for a won
	 * stage, the same condition setPaused uses when re-adding it.
	 */
	final void showControls() {
		this.showing_controls = true;
		layer.b(this.button10);
		scene.a((org.andengine.c.d.d) this.button10);
		if (session.won) {
			layer.b(this.expand);
			scene.a((org.andengine.c.d.d) this.expand);
		}
	}

	/**
	 * Wraps past the last entry of GameSettings.stages: with 35 stages, stage 35 gives 36, which
	 * exceeds 35, so stage 1 is saved. Score, lives, difficulty, loopCount, level, mode and name
	 * carry over unchanged.
	 */
	private void saveNextStage() {
		int stage = session.stage + 1;
		if (stage > GameSettings.stages.size())
			stage = 1;
		GameSession newstage = new GameSession(
				stage, session.score,
				session.lives,
				session.difficulty,
				session.loopCount,
				session.level,
				session.mode,
				session.playerName);
		// The player record is looked up under playerName in upper case; saveGame and the success
		// message run only when save returns true.
		boolean save_ok = GameSettings.players
				.get(session.playerName.toUpperCase()).save(
						newstage);
		if (save_ok) {
			activity.saveGame();
			activity.showMessage(activity.getResources().getString(
					R.string.auto_save_success));
		}
	}

	/**
	 * Needs initVoteShare to have run first, since each overlay field is dereferenced without a
	 * null check. All removal, E() calls and nulling happen while holding the lock from
	 * camera.d().
	 */
	final void releaseSprites() {

		camera.d().lock();

		layer.c(backgroundLayer);
		layer.c(panel);
		backgroundLayer.E();

		panel.E();
		pane_header.E();
		pane_body.E();
		pane_footer.E();

		arrow_left.E();
		arrow_right.E();
		vote_text.E();

		vote_message.E();

		scene.b((org.andengine.c.d.d) arrow_left);
		scene.b((org.andengine.c.d.d) arrow_right);

		backgroundLayer = null;
		panel = null;
		pane_header = null;
		pane_body = null;
		pane_footer = null;
		arrow_left = null;
		arrow_right = null;
		vote_text = null;

		vote_message = null;
		camera.d().unlock();

	}

	/**
	 * Called once from the constructor; every item created here is released again by disposeScene.
	 */
	public void buildScene() {

		// Only a won game in mode 1 saves the next stage; lost games and mode 2 keep their saved
		// stage.
		if (session.won
				&& session.mode == 1) {
			saveNextStage();
		}
		// saveSettings keeps the high scores. When chargeEntry returns true, coins becomes the new
		// high score.
		paid = chargeEntry();
		activity.saveSettings();
		// coins still holds the old record read by chargeEntry; replacing it here means
		// highscore_value is built from the new record.
		if (paid) {
			coins = session.score;
		}

		org.andengine.opengl.c.c.d tB;
		org.andengine.opengl.c.c.d tC;
		org.andengine.opengl.c.c.d tD;
		org.andengine.opengl.c.c.d tE;
		org.andengine.opengl.c.c.d tF;

		// Style 0 uses the button row at y 0, and any other value uses the row at y 79. The
		// five regions sit side by side: 79 + 79 + 91 + 91 + 79 ends at x 419.
		if (GameSettings.style == 0) {
			tB = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 0, 0,
					79, 79);
			tC = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 79, 0,
					79, 79);
			tD = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 158, 0,
					91, 79);
			tE = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 249, 0,
					91, 79);
			tF = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 340, 0,
					79, 79);

		} else {
			tB = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 0, 79,
					79, 79);
			tC = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 79, 79,
					79, 79);
			tD = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 158, 79,
					91, 79);
			tE = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 249, 79,
					91, 79);
			tF = org.andengine.opengl.c.c.e.a(
					GameTextures.buttonTexture, 340, 79,
					79, 79);
		}
		difficultyLabel = new b_2(0, 30,
				GameTextures.titleFont,
				GameUtils.getDifficultyLabel(session.difficulty, activity),
				activity.getVertexBufferObjectManager());
		difficultyLabel.f(0.7f);
		difficultyLabel.a(0.7373f, 0.0863f, 0);
		// Positions use a fixed point minus half of c(): 82 here, 620 for highscore and 649 for
		// stage, so a c() of 100 gives x 32 here.
		difficultyLabel.b(82f - difficultyLabel.c() / 2);

		highscore = new b_2(0, 30,
				GameTextures.hudFont,
				activity.getResources().getString(
						R.string.highscore)
						+ "   ",
				activity.getVertexBufferObjectManager());
		highscore.a(0.7373f, 0.0863f, 0);
		highscore.b(620f - highscore.c() / 2);

		// Mode 1 prefixes the stage number with stt_stage; every other mode uses mymap.
		if (this.session.mode == 1) {
			stage = new b_2(0, 88,
					GameTextures.hudFont,
					activity.getResources().getString(
							R.string.stt_stage)
							+ "   "
							+ session.stage,
					activity.getVertexBufferObjectManager());
		} else {
			stage = new b_2(0, 88,
					GameTextures.hudFont,
					activity.getResources().getString(
							R.string.mymap)
							+ "   "
							+ session.stage,
					activity.getVertexBufferObjectManager());
		}
		stage.b(649f
				- (stage.c()) / 2);

		player1 = new b_2(35, 145,
				GameTextures.hudFont, activity
						.getResources().getString(
								R.string.stt_player1),
				activity.getVertexBufferObjectManager());
		player1.a(0.7373f, 0.0863f, 0);
		// Depends on highscore having been created and placed above, since its x is highscore.k()
		// plus highscore.c().
		highscore_value = new b_2(
				highscore.k() + highscore.c(), 30,
				GameTextures.hudFont, this.coins
						- 21 + "",
				activity.getVertexBufferObjectManager());
		highscore_value.a(0.9686f, 0.6823f, 0);

		// player1 must exist first because its c() feeds this x: a c() of 90 gives 160.
		player1_score = new b_2(70f + player1.c(), 145,
				GameTextures.hudFont, session.score
						- 21 + "",
				activity.getVertexBufferObjectManager());
		player1_score.a(0.9686f, 0.6823f, 0);

		// The pts, kills and bonus labels start at negative x and are attached to tank1 to tank4
		// further down, one set per tank.
		ptsLabel1 = new b_2(-230, 5,
				GameTextures.hudFont, activity
						.getResources().getString(
								R.string.stt_pts),
				activity.getVertexBufferObjectManager());
		ptsLabel2 = new b_2(-230, 5,
				GameTextures.hudFont, activity
						.getResources().getString(
								R.string.stt_pts),
				activity.getVertexBufferObjectManager());
		ptsLabel3 = new b_2(-230, 5,
				GameTextures.hudFont, activity
						.getResources().getString(
								R.string.stt_pts),
				activity.getVertexBufferObjectManager());
		ptsLabel4 = new b_2(-230, 5,
				GameTextures.hudFont, activity
						.getResources().getString(
								R.string.stt_pts),
				activity.getVertexBufferObjectManager());

		killsP1 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 3,
				activity.getVertexBufferObjectManager());
		killsP2 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 3,
				activity.getVertexBufferObjectManager());
		killsP3 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 3,
				activity.getVertexBufferObjectManager());
		killsP4 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 3,
				activity.getVertexBufferObjectManager());

		// Each kills label gets x of minus 50 minus its c(), and each bonus label minus 250 minus
		// its c(); a c() of 30 gives minus 80 and minus 280.
		killsP1.b(-50f - killsP1.c());
		killsP2.b(-50f - killsP2.c());
		killsP3.b(-50f - killsP3.c());
		killsP4.b(-50f - killsP4.c());

		bonus1 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 6,
				activity.getVertexBufferObjectManager());
		bonus2 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 6,
				activity.getVertexBufferObjectManager());
		bonus3 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 6,
				activity.getVertexBufferObjectManager());
		bonus4 = new b_2(-200, 5,
				GameTextures.hudFont, "0", 6,
				activity.getVertexBufferObjectManager());

		bonus1.b(-250f - bonus1.c());
		bonus2.b(-250f - bonus2.c());
		bonus3.b(-250f - bonus3.c());
		bonus4.b(-250f - bonus4.c());

		total = new b_2(480, 530,
				GameTextures.hudFont, activity
						.getResources().getString(
								R.string.stt_total),
				activity.getVertexBufferObjectManager());
		totalPoints = new b_2(670, 530,
				GameTextures.hudFont, "0", 4,
				activity.getVertexBufferObjectManager());

		// With a c() of 40, x becomes 670, the same x totalPoints was built with.
		totalPoints.b(710f - totalPoints.c());

		star = new org.andengine.c.f.a_2(20, 80,
				GameTextures.starTiles,
				activity.getVertexBufferObjectManager());
		// The stars sit 43 apart, at x 20, 63 and 106.
		star2 = new org.andengine.c.f.a_2(63, 80,
				GameTextures.starTiles,
				activity.getVertexBufferObjectManager());
		star3 = new org.andengine.c.f.a_2(106, 80,
				GameTextures.starTiles,
				activity.getVertexBufferObjectManager());

		// The four tanks share x 760 at y 220, 290, 360 and 435, each built from the tankTiles
		// entry of the same index.
		tank1 = new org.andengine.c.f.a_2(760, 220,
				GameTextures.tankTiles.get(0),
				activity.getVertexBufferObjectManager());
		tank2
				= new org.andengine.c.f.a_2(
						760,
						290,
						GameTextures.tankTiles
								.get(1),
						activity.getVertexBufferObjectManager());
		tank3 = new org.andengine.c.f.a_2(760, 360,
				GameTextures.tankTiles.get(2),
				activity.getVertexBufferObjectManager());
		tank4
				= new org.andengine.c.f.a_2(
						760,
						435,
						GameTextures.tankTiles
								.get(3),
						activity.getVertexBufferObjectManager());

		gun1 = new e(
				-35,
				10,
				GameTextures.gunRegion,
				activity.getVertexBufferObjectManager());
		gun2 = new e(
				-35,
				10,
				GameTextures.gunRegion,
				activity.getVertexBufferObjectManager());
		gun3 = new e(
				-35,
				10,
				GameTextures.gunRegion,
				activity.getVertexBufferObjectManager());
		gun4 = new e(
				-35,
				5,
				GameTextures.gunRegion,
				activity.getVertexBufferObjectManager());

		// All four bottom buttons start at (20, 640), the point toggleExpand moves them back to on
		// collapse; expand sits alone at (1199, 640).
		button10 = new MenuBackTouchListener(
				this, 20, 640, tB,
				activity.getVertexBufferObjectManager());
		button20 = new ContinueGameTouchListener(
				this, 20, 640, tC,
				activity.getVertexBufferObjectManager());

		button30
				= new ActionButton3TouchListener(
						this, 20, 640, tD,
						activity.getVertexBufferObjectManager());
		button40
				= new ActionButton4TouchListener(
						this, 20, 640, tE,
						activity.getVertexBufferObjectManager());

		expand = new ExpandButtonTouchListener(
				this, 1199, 640, tF,
				activity.getVertexBufferObjectManager());

		// button20 gets h(0.5f) in exactly the cases in which saveNextStage did not run: a lost
		// stage or mode 2.
		if (!session.won
				|| session.mode == 2) {
			button20.h(0.5f);
		}

		progressBar = new a_2(445, 510, 860, 510, 5,
				activity.getVertexBufferObjectManager());
		progressBar.a(org.andengine.f.d.a.a);

		// The PulseModifier is attached only when chargeEntry reported a new record, and it is
		// handed this scene.
		if (paid) {
			org.andengine.c.a.k scaleCycle = new PulseModifier(
					this,
					new org.andengine.c.a.j(0.3f, 0.8f,
							1.0f),
					new org.andengine.c.a.j(0.3f, 1.0f,
							0.8f));
			scaleCycle.a(false);
			highscore.a(scaleCycle);
		}

		// button10 and expand each get a k modifier of two j steps: 0.8 to 1.2 over 0.2, then 1.2
		// to 1.0 over 0.1.
		button10.a(new org.andengine.c.a.k(
				new org.andengine.c.a.j(0.2f,
						0.8f, 1.2f),
				new org.andengine.c.a.j(0.1f,
						1.2f, 1.0f)));
		expand.a(new org.andengine.c.a.k(
				new org.andengine.c.a.j(0.2f,
						0.8f, 1.2f),
				new org.andengine.c.a.j(0.1f,
						1.2f, 1.0f)));

		// A starCount of 2 calls b(2) on star and star2 only; 0 or less leaves all three as built,
		// and values above 3 act like 3.
		if (session.starCount >= 1)
			star.b(2);
		if (session.starCount >= 2)
			star2.b(2);
		if (session.starCount >= 3)
			star3.b(2);

		tank1.a(new long[] { 60, 60 }, new int[] {
				0, 1 }, true);
		tank2.a(new long[] { 60, 60 }, new int[] {
				0, 1 }, true);
		tank3.a(new long[] { 60, 60 }, new int[] {
				0, 1 }, true);
		tank4.a(new long[] { 60, 60 }, new int[] {
				0, 1 }, true);

		// The gun, pts label, kills and bonus of each index go to the tank of the same index.
		tank1.b(gun1);
		tank2.b(gun2);
		tank3.b(gun3);
		tank4.b(gun4);

		tank1.b(ptsLabel1);
		tank2.b(ptsLabel2);
		tank3.b(ptsLabel3);
		tank4.b(ptsLabel4);
		tank1.b(killsP1);
		tank2.b(killsP2);
		tank3.b(killsP3);
		tank4.b(killsP4);

		tank1.b(bonus1);
		tank2.b(bonus2);
		tank3.b(bonus3);
		tank4.b(bonus4);

		layer.b(difficultyLabel);
		layer.b(this.highscore);
		layer.b(this.stage);
		layer.b(this.player1);
		layer.b(this.highscore_value);
		layer.b(this.player1_score);
		layer.b(this.total);
		layer.b(this.totalPoints);

		layer.b(star);
		layer.b(star2);
		layer.b(star3);
		layer.b(tank1);
		layer.b(tank2);
		layer.b(tank3);
		layer.b(tank4);

		// These three join layer with a(false) and are not passed to scene.a; toggleExpand calls
		// a(true) on them when it expands.
		layer.b(button20);
		layer.b(button30);
		layer.b(button40);

		button20.a(false);
		button30.a(false);
		button40.a(false);

		layer.b(progressBar);

		// Registered last, after every field above is assigned, with 0.13 and true and a callback
		// that receives this scene.
		scene.a(new org.andengine.b.b.c.b(
				0.13f, true,
				new StageHudTimerCallback(this)));
	}

	/**
	 * Resuming passes back button10, expand only for a won stage, and button20 to button40 only
	 * while expanded, the same set showControls and toggleExpand leave with scene.a.
	 */
	public void setPaused(boolean mPause) {

		if (mPause) {
			paused = true;
			scene.G();

		} else {
			paused = false;
			scene.a((org.andengine.c.d.d) button10);
			if (session.won) {
				scene.a((org.andengine.c.d.d) expand);
			}
			if (expanded) {
				scene.a((org.andengine.c.d.d) button20);
				scene.a((org.andengine.c.d.d) button30);
				scene.a((org.andengine.c.d.d) button40);
			}
		}
	}

	/**
	 * mEnabled reaches expand and all four buttons through a(); msg is shown only when longer than
	 * 2 characters, so an empty or short string changes state silently, and a null msg throws
	 * NullPointerException at length().
	 */
	public void setEnabledWithMessage(boolean mEnabled,
			String msg) {

		expand.a(mEnabled);
		button10.a(mEnabled);
		button20.a(mEnabled);
		button30.a(mEnabled);
		button40.a(mEnabled);

		if (msg.length() > 2)
			activity.showMessage(msg);
	}

	/**
	 * tank1 is nulled below, so a second call does nothing. The vote overlay is not touched here;
	 * releaseSprites handles it.
	 */
	public void disposeScene() {

		if (tank1 != null) {
			camera.d().lock();

			scene.G();
			scene.w();
			highscore.w();
			layer.u();
			tank1.E();
			tank2.E();
			tank3.E();
			tank4.E();
			gun1.E();
			gun2.E();
			gun3.E();
			gun4.E();
			star.E();
			star2.E();
			star3.E();
			button10.E();
			button40.E();
			button20.E();
			button30.E();
			expand.E();

			difficultyLabel.E();
			highscore.E();
			highscore_value.E();
			stage.E();
			player1.E();
			player1_score.E();

			total.E();
			totalPoints.E();
			killsP1.E();
			killsP2.E();
			killsP3.E();
			killsP4.E();
			ptsLabel1.E();
			ptsLabel2.E();
			ptsLabel3.E();
			ptsLabel4.E();
			bonus1.E();
			bonus2.E();
			bonus3.E();
			bonus4.E();

			this.progressBar.E();

			tank1 = null;
			tank2 = null;
			tank3 = null;
			tank4 = null;
			gun1 = null;
			gun2 = null;
			gun3 = null;
			gun4 = null;
			star = null;
			star2 = null;
			star3 = null;
			button10 = null;

			button40 = null;
			button20 = null;
			button30 = null;
			expand = null;

			difficultyLabel = null;
			highscore = null;
			highscore_value = null;
			stage = null;
			player1 = null;
			player1_score = null;

			total = null;
			totalPoints = null;
			killsP1 = null;
			killsP2 = null;
			killsP3 = null;
			killsP4 = null;
			ptsLabel1 = null;
			ptsLabel2 = null;
			ptsLabel3 = null;
			ptsLabel4 = null;
			bonus1 = null;
			bonus2 = null;
			bonus3 = null;
			bonus4 = null;
			progressBar = null;

			camera.d().unlock();

		}
	}

	/**
	 * Does nothing until showControls has run. Each branch first calls w() on the three buttons
	 * under the lock from camera.d(), then adds new modifiers.
	 */
	public void toggleExpand() {

		if (this.showing_controls) {
			camera.d().lock();
			button20.w();
			button30.w();
			button40.w();
			camera.d().unlock();

			// Collapsing runs j from 1 to 0 and f from each button's k() and m() to (20, 640);
			// button40 uses HideButtonsModifier, which is handed this scene, and all three then go
			// to scene.b under the lock.
			if (expanded) {
				expanded = false;
				button20.a(new org.andengine.c.a.j(0.2f,
						1f, 0f));
				button30.a(new org.andengine.c.a.j(0.2f,
						1f, 0f));
				button40.a(new org.andengine.c.a.j(0.2f,
						1f, 0f));

				button20.a(new org.andengine.c.a.f(0.2f,
						button20.k(), 20, button20.m(),
						640));
				button30.a(new org.andengine.c.a.f(0.2f,
						button30.k(), 20, button30.m(),
						640));
				button40.a(new HideButtonsModifier(
						this, 0.2f, button40.k(), 20,
						button40.m(), 640));

				camera.d().lock();
				scene.b((org.andengine.c.d.d) button20);
				scene.b((org.andengine.c.d.d) button30);
				scene.b((org.andengine.c.d.d) button40);
				camera.d().unlock();

			} else {
				// Expanding calls a(true) before the modifiers, runs j from 0 to 1 and f toward
				// (15, 540), (110, 560) and (130, 650), then passes the three buttons to scene.a.
				expanded = true;

				button20.a(true);
				button30.a(true);
				button40.a(true);

				button20.a(new org.andengine.c.a.j(0.2f,
						0f, 1f));
				button30.a(new org.andengine.c.a.j(0.2f,
						0f, 1f));
				button40.a(new org.andengine.c.a.j(0.2f,
						0f, 1f));

				button20.a(new org.andengine.c.a.f(0.2f,
						button20.k(), 15, button20.m(),
						540));
				button30.a(new org.andengine.c.a.f(0.2f,
						button30.k(), 110, button30.m(),
						560));
				button40.a(new org.andengine.c.a.f(0.2f,
						button40.k(), 130, button40.m(),
						650));
				scene.a((org.andengine.c.d.d) button20);
				scene.a((org.andengine.c.d.d) button30);
				scene.a((org.andengine.c.d.d) button40);
			}
		}
	}
}
