/*
 * Runs one stage of a tank battle on a 26 by 26 grid of 28-unit cells, whose sprites are placed at
 * (column * 28) + 360, (row * 28) + 5, from the stage intro to the win or game-over dialog. Both
 * constructors call start(), which shows the intro while state is Open, or builds the stage
 * through loadStage: tile map, map sprites, sidebar, controls, HUD, player, then the timers.
 * updatePlayer, updateEnemies, updateBullets and spawnEnemy each advance the game by one step,
 * sharing tiles, enemies, playerTank, powerUpSprite, score and the flags stageCleared and
 * gameLost. Bullets are tested against cells through moveBullet and tryHitTile, and against tanks
 * and other bullets through checkBulletHits, which hands off to updateEnemyState, hitPlayer and
 * applyPowerUp. Most removals go through detachEntity, and cleanUp chooses what to dispose from
 * the current state, so state must be set before it is called.
 */
package com.ng92.games.tank90hd.scene;

import android.os.Environment;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.Bullet;
import com.ng92.games.tank90hd.model.EnemyTank;
import com.ng92.games.tank90hd.model.ExplosionEmitter;
import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.PlayerTank;
import com.ng92.games.tank90hd.model.ScorePopup;
import com.ng92.games.tank90hd.model.SpriteSlot;
import com.ng92.games.tank90hd.model.StageRecord;

import java.io.File;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class GameScene2 extends BaseScene
{
	/**
	 * Per-type kill counts that saveStageResult stores as upgrade0 to upgrade4. addScore bumps
	 * slot type for enemy types 0 to 3. It bumps slot 4 only for a type-4 enemy, not for a
	 * collected power-up, which also scores as type 4.
	 */
	private int[]                            upgradeCounts;
	private org.andengine.c.c.b              background, sidebarBackground;
	private org.andengine.c.c.b              pausedBackground;
	private org.andengine.c.f.e              pausedBackgroundSprite;
	private org.andengine.c.f.e              buttonLeft, buttonMiddle, buttonRight;
	LinkedList<org.andengine.c.f.e>          enemyIcons;
	private org.andengine.c.f.e              playerLifeIcon, stageFlagIcon;
	private b_2                              stageLabel, livesLabel;
	a_2                                      powerUpSprite;
	private a_2                              baseSprite;
	private org.andengine.c.f.e              sandSprite, grassSprite;
	private a_2                              waterSprite;
	/**
	 * Map cells indexed [row][column], 26 by 26. Index values handled here: 0 empty, 1 brick, 2
	 * grass, 3 water, 4 sand, 5 steel, 9 base, and 11 to 18 for the brick pieces left after hits.
	 */
	SpriteSlot[][]                           tiles;
	private org.andengine.b.a.a.a.e          dpad;
	org.andengine.c.f.e                      fireButton;
	private org.andengine.c.f.e              pauseButton, screenshotButton;
	a_2                                      overlaySprite;
	ExplosionEmitter                         starBurst1, starBurst2, starBurst3;
	a_2                                      starSprite1, starSprite2, starSprite3;
	b_2                                      scoreText, timeText;
	private b_2                              stageNameText;
	private org.andengine.opengl.c.a.a.a_2   mapTextureWater, mapTextureSand, mapTextureGrass;
	PlayerTank                               playerTank;
	LinkedList<EnemyTank>                    enemies;
	/**
	 * Set once by activateBaseExplosion. While it is set, updateBullets waits for the explosion
	 * attached to baseSprite to finish and then sets gameLost.
	 */
	private boolean                          baseExploding;
	private Random                           random;
	/**
	 * fireHoldTime starts at -1, and togglePause puts it back to -1. The wall power-up sets
	 * baseWallTimer to 30 and the enemy version zeroes it. A positive timer when the player picks
	 * up the wall again raises baseWallLevel to 2.
	 */
	float                                    fireHoldTime, baseWallTimer;
	/**
	 * With 1, setBaseWalls builds only the inner ring around the base; with 2 it adds the outer
	 * ring.
	 */
	private int                              baseWallLevel;
	boolean                                  sliding;
	/**
	 * The constructors add POOL_SIZE children to layer, and the LAYER_ constants 0 to 7 are passed
	 * to layer.a to pick among those eight. POOL_SIZE must therefore stay above the largest LAYER_
	 * value.
	 */
	public static int                        POOL_SIZE              = 8;
	public static int                        LAYER_BACKGROUND       = 0;
	public static int                        LAYER_TILES            = 1;
	/**
	 * Tank sprites, of the player and of enemies, are attached under LAYER_BULLETS. Bullets,
	 * explosions and spawn effects go under LAYER_TANKS. Every detach must name the layer the
	 * entity was added to.
	 */
	public static int                        LAYER_BULLETS          = 2;
	public static int                        LAYER_TANKS            = 3;
	public static int                        LAYER_EFFECTS          = 4;
	public static int                        LAYER_HUD              = 5;
	public static int                        LAYER_MENU             = 6;
	public static int                        LAYER_OVERLAY          = 7;
	public static int                        STATE_NORMAL           = 0;
	public static int                        STATE_ALT              = 1;
	public static int                        STATE_LAST             = 2;
	/**
	 * hitPlayer resets this to 56, together with sliding = false, when the player is destroyed.
	 */
	float                                    slideLeft              = 56;
	boolean                                  screenshotEnabled;
	/**
	 * Stays true until the third enemy is on the field. Until then spawnEnemy uses the current
	 * enemy count as the spawn slot.
	 */
	private boolean                          initialSpawn;
	/**
	 * Both are filled when a result dialog is built: stageSeconds from seconds, difficultyBonus as
	 * 80, 95 or 110 by difficulty.
	 */
	int                                      stageSeconds;
	int                                      difficultyBonus;
	/**
	 * Set when a result dialog is built; scoreSuffix is appended to on each call rather than
	 * replaced.
	 */
	String                                   scoreSuffix            = "";
	String                                   scorePrefix            = "";
	private org.andengine.b.a.a_2            gameCamera;
	GameSession                              session;
	private b_2                              stageTitleText;
	private org.andengine.c.c.b              blackFade;
	private org.andengine.c.c.b              backgroundLeft, backgroundRight;
	private org.andengine.c.f.e              scrollBackgroundTop, scrollBackgroundBottom;
	private b_2                              headerText;
	b_2                                      messageText;
	org.andengine.c.f.e                      panel;
	private a_2                              panelButton1;
	/**
	 * Set only by the constructor that takes a file name. loadStage then reads that map, and
	 * createIntro shows the map_test title.
	 */
	boolean                                  isTestMap              = false;
	/**
	 * Starts at Open, so the start() call at the end of each constructor always shows the intro
	 * first.
	 */
	public GameState3                        state                  = GameState3.Open;
	/**
	 * updateEnemies sets stageCleared; updatePlayer or updateBullets set gameLost. Nothing in this
	 * class reads either flag back.
	 */
	boolean                                  stageCleared           = false;
	boolean                                  gameLost               = false;
	public int                               mode                   = STATE_NORMAL;
	/**
	 * score carries a built-in offset of 21. It is copied from session.score, the dialogs show
	 * score - 21, and the extra-life check in addScore tests score - 21.
	 */
	int                                      score                  = 21, seconds = 0;
	/**
	 * addScore adds one ScorePopup per award, wrapping its floating text with 0.5. disposeGame
	 * disposes any that remain.
	 */
	LinkedList<ScorePopup>                   scorePopups;
	private String                           customMapName;
	
	public GameScene2(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity, org.andengine.b.a.a_2 camera, GameSession session)
	{
		super(layer, engine, activity);
		this.upgradeCounts = new int[5];
		this.baseExploding = false;
		this.fireHoldTime = -1;
		this.baseWallTimer = 0;
		this.baseWallLevel = 1;
		this.sliding = false;
		this.screenshotEnabled = false;
		this.initialSpawn = true;
		this.stageSeconds = 0;
		this.difficultyBonus = 0;
		this.scoreSuffix = "";
		this.scorePrefix = "";
		this.gameCamera = camera;
		this.session = session;
		// The 21 initializer is replaced here. saveStageResult writes score back unchanged, so the
		// offset travels with the session from stage to stage.
		this.score = session.score;
		this.random = new Random();
		this.enemies = new LinkedList<EnemyTank>();
		this.scorePopups = new LinkedList<ScorePopup>();
		for (int i = 0; i < 4; i++)
		{
			upgradeCounts[i] = 0;
		}
		// Creates the eight layer children that the LAYER_ constants select. They must exist
		// before start() attaches anything to them.
		for (int i = 0; i < POOL_SIZE; i++)
		{
			layer.b(new org.andengine.c.a_2());
		}
		// state is still Open here, so this call shows the intro rather than loading the stage.
		start();
	}
	
	public GameScene2(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity, org.andengine.b.a.a_2 camera, GameSession session, String filename)
	{
		super(layer, engine, activity);
		this.upgradeCounts = new int[5];
		this.baseExploding = false;
		this.fireHoldTime = -1;
		this.baseWallTimer = 0;
		this.baseWallLevel = 1;
		this.sliding = false;
		this.screenshotEnabled = false;
		this.initialSpawn = true;
		this.stageSeconds = 0;
		this.difficultyBonus = 0;
		this.scoreSuffix = "";
		this.scorePrefix = "";
		// Marks the scene as a test of the map in filename. Everything else matches the first
		// constructor.
		isTestMap = true;
		customMapName = filename;
		this.gameCamera = camera;
		this.session = session;
		this.score = session.score;
		this.random = new Random();
		enemies = new LinkedList<EnemyTank>();
		scorePopups = new LinkedList<ScorePopup>();
		for (int i = 0; i < 4; i++)
		{
			upgradeCounts[i] = 0;
		}
		for (int i = 0; i < POOL_SIZE; i++)
		{
			layer.b(new org.andengine.c.a_2());
		}
		start();
	}
	
	final void collectPowerUp()
	{
		// Requires powerUpSprite to be non-null. The test box is 54 by 54, cut from
		// powerUpBoundsAtlas and offset by 2 on both axes from the power-up. It is used only for
		// the overlap tests below.
		org.andengine.c.f.e temp2 = new org.andengine.c.f.e(powerUpSprite.k() + 2, powerUpSprite.m() + 2,
				org.andengine.opengl.c.c.e.a(GameTextures.powerUpBoundsAtlas, 0, 0, 54, 54), activity.M());
		
		// The player is tested first. When the player takes the power-up, powerUpSprite becomes
		// null, and the enemy loop below skips every enemy.
		if (playerTank != null && playerTank.getSprite() != null && temp2.a(playerTank.getSprite()))
		{
			// Collect
			if (GameSettings.soundEnabled
					&& powerUpSprite.S() != 0) resourceManager.eatBonusSound.d();
			if (GameSettings.vibrationEnabled) camera.b(100L);
			// tx and ty are the point addScore centres its popup on, using the same half-size
			// arithmetic it applies to the text.
			float tx = powerUpSprite.k() + (powerUpSprite.c() / 2);
			float ty = powerUpSprite.m() + (powerUpSprite.d() / 2);
			// Applied before the sprite is detached, because the kind is read from
			// powerUpSprite.
			applyPowerUp(1, powerUpSprite.S());
			// Type 4 with powerUp true scores (4 + 1) * 100 = 500 without touching
			// upgradeCounts[4].
			addScore(tx, ty, 4, true);
			powerUpSprite = (a_2) detachEntity(
					layer.a(GameScene2.LAYER_EFFECTS), powerUpSprite);
		}
		// An enemy takes the power-up only while it still exists. applyPowerUp(2, i) reads its
		// kind from powerUpSprite, so the detach must come after that call.
		for (int i = 0; i < enemies.size(); i++)
		{
			if (powerUpSprite != null && enemies.get(i).getSprite() != null
					&& temp2.a(enemies.get(i).getSprite()))
			{
				if (GameSettings.soundEnabled) resourceManager.eatBonusSound.d();
				if (GameSettings.vibrationEnabled) camera.b(100L);
				applyPowerUp(2, i);
				powerUpSprite = (a_2) detachEntity(
						layer.a(GameScene2.LAYER_EFFECTS), powerUpSprite);
			}
		}
		temp2.E();
	}
	
	final boolean isOnSand()
	{
		boolean status = false;
		if (playerTank.getSprite() != null)
		{
			// Subtracts the board origin 360, 5, the same offsets setTile and createMap add when
			// placing cell sprites.
			float playerX = playerTank.getSprite().k() - 360.0f;
			float playerY = playerTank.getSprite().m() - 5.0f;
			
			// Four probes at the corners of a 52-unit square. Example: board position 84, 140
			// gives cells (row 5, col 3), (5, 4), (6, 3) and (6, 4), because 136 / 28 and 192 / 28
			// truncate to 4 and 6.
			int gp1X = (int) (playerX / 28.0f);
			int gp1Y = (int) (playerY / 28.0f);
			int gp2X = (int) ((playerX + 52.0f) / 28.0f);
			int gp2Y = (int) (playerY / 28.0f);
			int gp3X = (int) (playerX / 28.0f);
			int gp3Y = (int) ((playerY + 52.0f) / 28.0f);
			int gp4X = (int) ((playerX + 52.0f) / 28.0f);
			int gp4Y = (int) ((playerY + 52.0f) / 28.0f);
			// A probe outside the grid throws and ends the else-if chain. Later probes are not
			// checked, and the result stays false.
			try
			{
				if (tiles[gp1Y][gp1X].getIndex() == 4)
				{
					status = true;
				}
				else if (tiles[gp2Y][gp2X].getIndex() == 4)
				{
					status = true;
				}
				else if (tiles[gp3Y][gp3X].getIndex() == 4)
				{
					status = true;
				}
				else if (tiles[gp4Y][gp4X].getIndex() == 4)
				{
					status = true;
				}
			}
			catch (Exception e)
			{
			}
		}
		return status;
	}
	
	/**
	 * Writes the stage result into the session and, except in mode 2, into the player's profile.
	 * Call it only after state and session.starCount are final, since both are read here.
	 */
	void saveStageResult()
	{
		// Score and counts go into the session even on a loss. The array reference is shared, so
		// later writes to upgradeCounts also show through session.upgradeCounts.
		session.score = score;
		session.upgradeCounts = upgradeCounts;
		if (state == GameState3.Win)
		{
			// Only a win carries lives, tank level and shield into the next stage;
			// spawnPlayer(true) reads level and shield back from the session.
			session.lives = playerTank.getLives();
			session.level = playerTank.getLevel();
			session.shield = playerTank.hasShield();
			// Last stage cleared: the stage list starts over
			if ((session.stage + 1) > GameSettings.stages.size())
			{
				session.loopCount++;
				if (session.loopBonus < 15)
				{
					session.loopBonus++;
					// The three difficulty branches store the same value. Only campaign mode 1
					// records it, and only while loopBonus was still below 15.
					if (session.mode == 1)
					{
						if (session.difficulty == 0)
						{
							GameSettings.players.get(session.playerName.toUpperCase())
									.progress().setLoopCount(session.loopCount);
						}
						else if (session.difficulty == 1)
						{
							GameSettings.players.get(session.playerName.toUpperCase())
									.progress().setLoopCount(session.loopCount);
						}
						else if (session.difficulty == 2)
						{
							GameSettings.players.get(session.playerName.toUpperCase())
									.progress().setLoopCount(session.loopCount);
						}
					}
				}
			}
		}
		// Mode 2 writes nothing to the player profile.
		if (session.mode != 2)
		{
			// Every profile lookup below uses the upper-cased player name as the key.
			String ref = session.playerName.toUpperCase();
			if (state == GameState3.Win)
			{
				GameSettings.players.get(ref).progress().markWon();
				if (session.difficulty == 0)
				{
					// loopCount was already raised above for a wrap-around win. Clearing the last
					// stage on the first pass therefore unlocks nothing.
					if (session.loopCount == 0)
						GameSettings.players.get(ref).unlockEasy(session.stage + 1);
					// Stage records are keyed by the stage number as a string. An existing record
					// is updated with seconds and starCount; otherwise a new StageRecord is
					// stored.
					if (GameSettings.players.get(ref).easyRecords
							.containsKey("" + session.stage))
					{
						GameSettings.players.get(ref).easyRecords.get("" + session.stage)
								.update(seconds, session.starCount);
					}
					else
					{
						GameSettings.players.get(ref).easyRecords.put(""
								+ session.stage,
								new StageRecord("" + session.stage, seconds,
										session.starCount));
					}
				}
				else if (session.difficulty == 1)
				{
					if (session.loopCount == 0)
						GameSettings.players.get(ref).unlockNormal(session.stage + 1);
					if (GameSettings.players.get(ref).normalRecords.containsKey(""
							+ session.stage))
					{
						GameSettings.players.get(ref).normalRecords.get(""
								+ session.stage).update(seconds, session.starCount);
					}
					else
					{
						GameSettings.players.get(ref).normalRecords.put(""
								+ session.stage,
								new StageRecord("" + session.stage, seconds,
										session.starCount));
					}
				}
				else if (session.difficulty == 2)
				{
					if (session.loopCount == 0)
						GameSettings.players.get(ref).unlockHard(session.stage + 1);
					if (GameSettings.players.get(ref).hardRecords.containsKey(""
							+ session.stage))
					{
						GameSettings.players.get(ref).hardRecords
								.get("" + session.stage)
								.update(seconds, session.starCount);
					}
					else
					{
						GameSettings.players.get(ref).hardRecords
								.put(""
										+ session.stage,
										new StageRecord("" + session.stage, seconds,
												session.starCount));
					}
				}
			}
			else
			{
				GameSettings.players.get(ref).progress().markLost();
			}
			// Any difficulty other than 0 or 1 writes the hard score.
			if (session.difficulty == 0)
			{
				GameSettings.players.get(ref).progress().setEasyScore(score);
			}
			else if (session.difficulty == 1)
			{
				GameSettings.players.get(ref).progress()
						.setNormalScore(score);
			}
			else
			{
				GameSettings.players.get(ref).progress()
						.setHardScore(score);
			}
			GameSettings.players.get(ref).progress().setTotalScore(score);
			GameSettings.players.get(ref).progress().setUpgrade0(upgradeCounts[0]);
			GameSettings.players.get(ref).progress().setUpgrade1(upgradeCounts[1]);
			GameSettings.players.get(ref).progress().setUpgrade2(upgradeCounts[2]);
			GameSettings.players.get(ref).progress().setUpgrade3(upgradeCounts[3]);
			GameSettings.players.get(ref).progress().setUpgrade4(upgradeCounts[4]);
			// SaveRunnable is posted to the UI thread, so the write may run after this method
			// returns.
			activity.runOnUiThread(new SaveRunnable(this));
		}
	}
	
	/**
	 * Removes child from parent and calls child.E(), both between camera.d().lock() and unlock().
	 * It always returns null: callers cast that null and assign it back, clearing the reference
	 * that held the child in the same statement. With either argument null, nothing is removed.
	 */
	private c_2 detachEntity(c_2 parent, c_2 child)
	{
		if (parent != null && child != null)
		{
			camera.d().lock();
			parent.c(child);
			child.E();
			camera.d().unlock();
		}
		return null;
	}

	/**
	 * detachEntity for the scene's helpers.
	 */
	static c_2 detachEntity(GameScene2 scene, c_2 parent, c_2 child)
	{
		return scene.detachEntity(parent, child);
	}
	
	/**
	 * Awards (type + 1) * 100 points. Enemy types 0 to 3 give 100 to 400; type 4, used both for
	 * the strongest enemy and for a collected power-up, gives 500. The amount appears as a popup
	 * centred on px, py in LAYER_EFFECTS.
	 */
	private void addScore(float px, float py, int type, boolean powerUp)
	{
		score += (type + 1) * 100;
		if (type != 4) upgradeCounts[type]++;
		if (type == 4 && !powerUp)
		{
			upgradeCounts[type]++;
		}
		b_2 pt = new b_2(0.0f, 0.0f, GameTextures.scorePopupFont, ""
				+ ((type + 1) * 100), activity.M());
		pt.c(px - (pt.c() / 2), py - (pt.d() / 2));
		pt.a(new org.andengine.c.a.j(0.5f, 0.5f, 0.7f));
		scorePopups.add(new ScorePopup(pt, 0.5f));
		layer.a(GameScene2.LAYER_EFFECTS).b(pt);
		
		// Every 25k points = extra life
		if ((score - 21) % 25000 == 0)
		{
			if (playerTank != null && playerTank.getLives() < 9)
			{
				if (GameSettings.soundEnabled) resourceManager.lifeSound.d();
				playerTank.setLives(playerTank.getLives() + 1);
				updateLivesText(playerTank.getLives());
			}
		}
	}
	
	/**
	 * Handles a player bullet striking enemy i. Without a shield, armor 3 spawns a power-up and
	 * drops to 2, then 1, then 0, and the fourth hit kills. With a shield at armor 3, the first
	 * hit spawns a power-up and removes only the shield, so the next hit spawns another.
	 */
	private void updateEnemyState(int i)
	{
		EnemyTank tempEnemy = enemies.get(i);
		if (tempEnemy.getArmor() == 3)
		{
			// Hitting a fully armored tank spawns a power-up
			if (GameSettings.soundEnabled)
			{
				resourceManager.showBonusSound.d();
			}
			spawnPowerUp();
		}
		if (tempEnemy.getArmor() != 0)
		{
			// Enemy takes damage
			if (GameSettings.soundEnabled)
			{
				resourceManager.steelBuzzSound.d();
			}
			if (tempEnemy.hasShield())
			{
				// Remove shield
				tempEnemy.setShield(false);
				tempEnemy.getSprite().u();
				tempEnemy.shieldSprite.E();
				tempEnemy.shieldSprite = null;
			}
			else
			{
				tempEnemy.setArmor(null, tempEnemy.getArmor() - 1);
			}
		}
		else
		{
			// Enemy dies
			tempEnemy.setState(3);
			if (GameSettings.soundEnabled)
			{
				resourceManager.enemyBuzzSound.d();
			}
			// State 3 starts the death; updateEnemies awards the score when this explosion ends.
			// The explosion starts 28 up and left of the tank and plays frames 0 to 5, 1, 0 for
			// 580 ms in total (60+70+80+80+80+80+70+60).
			a_2 playerEffect = new a_2(
					tempEnemy.getSprite().k() - 28f, tempEnemy.getSprite().m() - 28f,
					GameTextures.explosionRegion, activity.M());
			playerEffect.a(new long[] { 60, 70, 80, 80, 80, 80, 70, 60 },
					new int[] { 0, 1, 2, 3, 4, 5, 1, 0 }, false);
			// The tank sprite leaves LAYER_BULLETS, where enemy tanks live, and setSprite stores
			// the null that detachEntity returns.
			tempEnemy.setSprite((a_2) detachEntity(
					layer.a(GameScene2.LAYER_BULLETS), tempEnemy.getSprite()));
			tempEnemy.setEffect(playerEffect);
			layer.a(GameScene2.LAYER_TANKS).b(tempEnemy.getEffect());
		}
	}
	
	/**
	 * type 1 gives the player the power-up of kind value. type 2 means the enemy at index value
	 * picked up the power-up of kind powerUpSprite.S(). spawnPowerUp draws the kind from 0 to 7.
	 * Each kind has a player meaning and an enemy meaning.
	 */
	void applyPowerUp(int type, int value)
	{
		if (type == 1)
		{
			// Player power up
			switch (value)
			{
			case 0:
				// Extra life, capped at 9 just as in addScore.
				if (playerTank.getLives() < 9)
				{
					if (GameSettings.soundEnabled) resourceManager.lifeSound.d();
					playerTank.setLives(playerTank.getLives() + 1);
					updateLivesText(playerTank.getLives());
				}
				break;
			case 1:
				// A second wall pickup while the 30-second timer still runs raises the walls to
				// level 2, which includes the outer ring. Otherwise only the inner ring is built.
				// Steel (5) is written to the wall cells either way.
				if (baseWallTimer > 0)
				{
					baseWallLevel = 2;
				}
				else
				{
					baseWallLevel = 1;
				}
				baseWallTimer = 30.0f;
				setBaseWalls(5);
				break;
			case 2:
				// A shield that is already present is kept. A new one is attached as a child of
				// the tank sprite, so it must be rebuilt whenever that sprite is replaced.
				if (!playerTank.hasShield())
				{
					playerTank.setShield(true);
					playerTank.shieldSprite = new a_2(-1.0f, -1.0f,
							GameTextures.shieldRegion, activity.M());
					playerTank.shieldSprite.b(0);
					playerTank.getSprite().b(playerTank.shieldSprite);
				}
				break;
			case 3:
				// Freeze enemies
				for (int i = 0; i < enemies.size(); i++)
				{
					// Each enemy gets freezeTime 10 and is set inactive. The catch lets the loop
					// go on past an enemy that throws.
					try
					{
						enemies.get(i).freezeTime = 10.0f;
						enemies.get(i).setActive(false);
					}
					catch (Exception e)
					{
					}
				}
				break;
			case 4:
				// Upgrade player to the highest level
				if (playerTank.getLevel() != 3)
				{
					playerTank.setLevel(3);
					a_2 tempPlayer = new a_2(
							playerTank.getSprite().k(),
							playerTank.getSprite().m(),
							GameTextures.playerTankRegions.get(playerTank
									.getLevel()), activity.M());
					tempPlayer.b(playerTank.getSprite().S());
					playerTank
							.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_BULLETS),
									playerTank.getSprite()));
					playerTank.setSprite(tempPlayer);
					if (playerTank.hasShield())
					{
						playerTank.shieldSprite = null;
						playerTank.shieldSprite = new a_2(-1.0f, -1.0f,
								GameTextures.shieldRegion,
								activity.M());
						playerTank.shieldSprite.b(0);
						playerTank.getSprite().b(playerTank.shieldSprite);
					}
					layer.a(GameScene2.LAYER_BULLETS).b(
							playerTank.getSprite());
				}
				break;
			case 5:
				// Destroy all active enemies
				for (int i = enemies.size() - 1; i >= 0; i--)
				{
					// Runs backwards over the list. Only active enemies (state 2) explode, and
					// killedByBonus makes updateEnemies skip their score when the explosion ends.
					try
					{
						EnemyTank te = enemies.get(i);
						if (te.getState() == 2)
						{
							te.setState(3);
							te.killedByBonus = true;
							if (GameSettings.soundEnabled)
							{
								resourceManager.enemyBuzzSound.d();
							}
							a_2 playerEffect = new a_2(
									te.getSprite().k() - 28f,
									te.getSprite().m() - 28f,
									GameTextures.explosionRegion,
									activity.M());
							playerEffect.a(new long[] { 60, 70, 80,
									80, 80, 80, 70, 60 },
									new int[] { 0, 1, 2, 3, 4, 5,
											1, 0 }, false);
							te.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_BULLETS),
									te.getSprite()));
							te.setEffect(playerEffect);
							layer.a(GameScene2.LAYER_TANKS).b(te.getEffect());
						}
					}
					catch (Exception e)
					{
					}
				}
				break;
			case 6:
				// 15 of invincibility; updatePlayer takes off 0.02 per call, so it lasts 750
				// calls. An effect already present, such as the spawn shield, is kept rather than
				// stacked.
				playerTank.setInvincibleTime(15.0f);
				if (playerTank.getEffect() == null)
				{
					a_2 shieldEffect = new a_2(
							playerTank.getSprite().k() - 2,
							playerTank.getSprite().m() - 2,
							GameTextures.invincibleRegion,
							activity.M());
					shieldEffect.a(50L);
					playerTank.setEffect(shieldEffect);
					layer.a(GameScene2.LAYER_TANKS).b(
							playerTank.getEffect());
				}
				break;
			case 7:
				// Upgrade player
				if (playerTank.getLevel() != 3)
				{
					playerTank.setLevel(playerTank.getLevel() + 1);
					a_2 tempPlayer = new a_2(
							playerTank.getSprite().k(),
							playerTank.getSprite().m(),
							GameTextures.playerTankRegions.get(playerTank
									.getLevel()), activity.M());
					tempPlayer.b(playerTank.getSprite().S());
					playerTank
							.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_BULLETS),
									playerTank.getSprite()));
					playerTank.setSprite(tempPlayer);
					if (playerTank.hasShield())
					{
						playerTank.shieldSprite = null;
						playerTank.shieldSprite = new a_2(-1.0f, -1.0f,
								GameTextures.shieldRegion,
								activity.M());
						playerTank.shieldSprite.b(0);
						playerTank.getSprite().b(playerTank.shieldSprite);
					}
					layer.a(GameScene2.LAYER_BULLETS).b(
							playerTank.getSprite());
				}
				break;
			}
		}
		else if (type == 2)
		{
			// Enemy power up
			switch (powerUpSprite.S())
			{
			// Enemy kinds use value as the index into enemies. Kind 0 gives that enemy full armor.
			case 0:
				enemies.get(value).setArmor(null, 3);
				break;
			case 1:
				// The enemy wall pickup clears the walls (type 0) before baseWallLevel returns to
				// 1, so a level-2 outer ring is cleared as well.
				if (baseWallTimer > 0)
				{
					baseWallTimer = 0.0f;
				}
				setBaseWalls(0);
				baseWallLevel = 1;
				break;
			case 2:
				// Protect enemy
				if (!enemies.get(value).hasShield())
				{
					enemies.get(value).setShield(true);
					enemies.get(value).shieldSprite = new a_2(
							-1.0f,
							-1.0f,
							GameTextures.shieldRegion,
							activity.M());
					enemies.get(value).shieldSprite.b(random.nextInt(4));
					enemies.get(value).getSprite().b(enemies.get(value).shieldSprite);
				}
				break;
			case 3:
				// Freeze player
				if (playerTank != null && playerTank.getSprite() != null)
				{
					// Freezes the player for 10 and attaches the endless blink from newBlink(0).
					playerTank.freezeTime = 10.0f;
					org.andengine.c.a.k m = newBlink(0, new org.andengine.c.a.a(0.12f, 1.0f, 0.0f),
							new org.andengine.c.a.a(0.12f, 0.0f, 1.0f));
					m.a(false);
					playerTank.getSprite().a(m);
				}
				break;
			case 4:
				// Upgrade enemy to the strongest type
				if (enemies.get(value).getType() != 4)
				{
					// Type 4 runs at 3.0, plus 0.1 on difficulty 1 or 0.2 on difficulty 2. Here
					// setArmor receives the new sprite together with armor 3, where kind 7 uses
					// setSprite instead.
					enemies.get(value).setType(4);
					enemies.get(value).setSpeed(3.0f);
					if (session.difficulty == 1)
						enemies.get(value).setSpeed(
								enemies.get(value).getSpeed() + 0.1f);
					else if (session.difficulty == 2)
						enemies.get(value).setSpeed(
								enemies.get(value).getSpeed() + 0.2f);
					a_2 tempPlayer = new a_2(
							enemies.get(value).getSprite().k(),
							enemies.get(value).getSprite().m(),
							GameTextures.enemyTankRegions.get(4),
							activity.M());
					tempPlayer.b(enemies.get(value).getSprite().S());
					enemies.get(value)
							.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_BULLETS),
									enemies.get(value).getSprite()));
					enemies.get(value).setArmor(tempPlayer, 3);
					if (enemies.get(value).hasShield())
					{
						enemies.get(value).shieldSprite = null;
						enemies.get(value).shieldSprite = new a_2(
								-1.0f,
								-1.0f,
								GameTextures.shieldRegion,
								activity.M());
						enemies.get(value).shieldSprite.b(random.nextInt(4));
						enemies.get(value).getSprite().b(enemies.get(value).shieldSprite);
					}
					layer.a(GameScene2.LAYER_BULLETS).b(
							enemies.get(value).getSprite());
				}
				break;
			case 5:
				// Destroy player
				// Can't destroy player if player bonus span in
				// effect
				if (playerTank.getState() == 2)
				{
					// The player is destroyed only when active and with no invincibility left;
					// otherwise this pickup does nothing.
					if (!(playerTank.getInvincibleTime() > 0))
					{
						playerTank.setState(3);
						if (GameSettings.soundEnabled)
						{
							resourceManager.bossBuzzSound.d();
						}
						if (GameSettings.vibrationEnabled)
						{
							camera.b(500L);
						}
						a_2 playerEffect = new a_2(
								playerTank.getSprite().k() - 28f,
								playerTank.getSprite().m() - 28f,
								GameTextures.explosionRegion,
								activity.M());
						playerEffect.a(
								new long[] { 60, 70, 80, 80, 80,
										80, 70, 60 },
								new int[] { 0, 1, 2, 3, 4, 5, 1,
										0 }, false);
						playerTank
								.setSprite((a_2) detachEntity(
										layer.a(GameScene2.LAYER_BULLETS),
										playerTank.getSprite()));
						playerTank.setEffect(playerEffect);
						layer.a(GameScene2.LAYER_TANKS).b(
								playerTank.getEffect());
					}
				}
				break;
			case 6:
				// Fully armor all enemies
				for (int i = 0; i < enemies.size(); i++)
				{
					// Every enemy in the list gets armor 3, including ones still spawning or
					// already dying.
					try
					{
						enemies.get(i).setArmor(null, 3);
					}
					catch (Exception e)
					{
					}
				}
				break;
			case 7:
				// Upgrade enemy
				if (enemies.get(value).getType() != 4)
				{
					// Speeds follow the spawnEnemy table: type 1 is 4.6, types 2 and 3 are 3.2,
					// type 4 is 3.0, plus the difficulty step. Example: a type 1 on difficulty 2
					// becomes type 2 at 3.2 + 0.2 = 3.4.
					enemies.get(value).setType(enemies.get(value).getType() + 1);
					if (enemies.get(value).getType() == 1)
					{
						enemies.get(value).setSpeed(4.6f);
					}
					else if (enemies.get(value).getType() == 3
							|| enemies.get(value).getType() == 2)
					{
						enemies.get(value).setSpeed(3.2f);
					}
					else if (enemies.get(value).getType() == 4)
					{
						enemies.get(value).setSpeed(3.0f);
					}
					if (session.difficulty == 1)
						enemies.get(value).setSpeed(
								enemies.get(value).getSpeed() + 0.1f);
					else if (session.difficulty == 2)
						enemies.get(value).setSpeed(
								enemies.get(value).getSpeed() + 0.2f);
					a_2 tempPlayer = new a_2(
							enemies.get(value).getSprite().k(),
							enemies.get(value).getSprite().m(),
							GameTextures.enemyTankRegions.get(enemies.get(
									value).getType()),
							activity.M());
					tempPlayer.b(enemies.get(value).getSprite().S());
					enemies.get(value)
							.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_BULLETS),
									enemies.get(value).getSprite()));
					enemies.get(value).setSprite(tempPlayer);
					if (enemies.get(value).hasShield())
					{
						enemies.get(value).shieldSprite = null;
						enemies.get(value).shieldSprite = new a_2(
								-1.0f,
								-1.0f,
								GameTextures.shieldRegion,
								activity.M());
						enemies.get(value).shieldSprite.b(random.nextInt(4));
						enemies.get(value).getSprite().b(enemies.get(value).shieldSprite);
					}
					layer.a(GameScene2.LAYER_BULLETS).b(
							enemies.get(value).getSprite());
				}
				break;
			}
		}
	}
	
	/**
	 * Sets one cell and rebuilds its sprite. Here bx is the row and by the column, so the sprite
	 * goes at (by * 28) + 360, (bx * 28) + 5, the reverse of tryHitTile, where bx is the column.
	 * Type 1 builds brick, type 5 steel, and type 0 leaves the cell empty.
	 */
	private void setTile(int bx, int by, int type)
	{
		tiles[bx][by].setIndex(type);
		if (tiles[bx][by].getSprite() != null)
		{
			layer.a(GameScene2.LAYER_TILES)
					.c(tiles[bx][by].getSprite());
			tiles[bx][by].setSprite((org.andengine.c.f.e) detachEntity(
					layer.a(GameScene2.LAYER_TILES), tiles[bx][by].getSprite()));
		}
		if (type == 1)
		{
			tiles[bx][by].setSprite(new org.andengine.c.f.e(
					(by * 28) + 360, (bx * 28) + 5,
					GameTextures.brickRegion, activity.M()));
		}
		else if (type == 5)
		{
			tiles[bx][by].setSprite(new org.andengine.c.f.e(
					(by * 28) + 360, (bx * 28) + 5,
					GameTextures.steelRegion, activity.M()));
		}
		if (type != 0)
		{
			layer.a(GameScene2.LAYER_TILES).b(tiles[bx][by].getSprite());
		}
	}
	
	/**
	 * Builds the player at 584, 677, which is column 8, row 24 ((584 - 360) / 28, (677 - 5) / 28),
	 * with a spawn effect 2 up and left. reset true carries level and shield over from the
	 * session; false, used on respawn, starts at level 0 without a shield. Only the effect is
	 * attached; updatePlayer adds the tank sprite later.
	 */
	private void spawnPlayer(Boolean reset)
	{
		a_2 temp1 = new a_2(584.0f, 677.0f,
				GameTextures.playerTankRegions.get(reset ? session.level : 0),
				activity.M());
		a_2 temp2 = new a_2(582.0f, 675.0f,
				GameTextures.spawnRegion, activity.M());
		temp2.a(100L, 5);
		playerTank = new PlayerTank(temp1, temp2);
		playerTank.setLevel(reset ? session.level : 0);
		playerTank.setLives(session.lives);
		playerTank.setShield(reset ? session.shield : false);
		layer.a(GameScene2.LAYER_TANKS).b(playerTank.getEffect());
	}
	
	/**
	 * Resolves a bullet entering cell (bx column, by row) and returns true when the bullet may
	 * keep going. pos names the probe: 3 and 4 are the left and right probes of a vertical bullet,
	 * 1 and 2 the upper and lower probes of a horizontal one. side is the other probe's cell
	 * index. Sounds play only for player bullets (player 1).
	 */
	private boolean tryHitTile(int bx, int by, int pos, Bullet bullet, int side, int player)
	{
		boolean hitStatus = false;
		int tile, bt;
		// A cell outside the grid throws here and counts as a hit, returning false.
		try
		{
			tile = tiles[by][bx].getIndex();
			bt = bullet.getDirection();
		}
		catch (Exception e)
		{
			return hitStatus;
		}
		// A cell without a sprite is open ground, because sand, water and grass are drawn on
		// shared map textures. The base is excluded, since its sprite is not stored in its cells.
		if (tiles[by][bx].getSprite() == null && tile != 9)
		{
			hitStatus = true;
		}
		else if (bullet.getPower() == 3 && (tile == 5 || tile == 1 || tile >= 11))
		{
			// Power bullet clears bricks and steel
			if (player == 1 && GameSettings.soundEnabled && tile == 5)
			{
				resourceManager.steelBuzzSound.d();
			}
			else if (player == 1 && GameSettings.soundEnabled)
			{
				resourceManager.brickBuzzSound.d();
			}
			// A power-3 bullet removes brick, steel or any brick piece outright, and the bullet
			// stops.
			tiles[by][bx].setIndex(0);
			tiles[by][bx].setSprite((org.andengine.c.f.e) detachEntity(
					layer.a(GameScene2.LAYER_TILES), tiles[by][bx].getSprite()));
			hitStatus = false;
		}
		else if (tile == 9)
		{
			// Base
			if (baseSprite != null && baseSprite.S() == 0)
			{
				// The first hit, while S() is still 0, switches the base with b(1) and starts its
				// explosion, stopping the bullet. Later bullets pass over it.
				baseSprite.b(1);
				if (GameSettings.soundEnabled) resourceManager.bossBuzzSound.d();
				if (GameSettings.vibrationEnabled) camera.b(750L);
				activateBaseExplosion();
				hitStatus = false;
			}
			else
			{
				hitStatus = true;
			}
		}
		else
		{
			// t is the cell's new index. It stays -1 for steel and for any block that leaves the
			// cell unchanged; the bullet still stops.
			int t = -1;
			// Vertical bullet: a whole brick becomes piece 11 when hit going up and 12 going down.
			if (bt == 1 || bt == 2)
			{
				// Vertical bullet
				if (tile == 1)
				{
					if (bt == 1)
					{
						t = 11;
					}
					else if (bt == 2)
					{
						t = 12;
					}
					if (player == 1 && GameSettings.soundEnabled)
					{
						resourceManager.brickBuzzSound.d();
					}
				}
				else if (tile != 11 && tile != 12
						&& (pos != 3 || (tile != 16 && tile != 18))
						&& (pos != 4 || (tile != 15 && tile != 17)))
				{
					// This branch receives steel, the halves 13 and 14, and the quarters on the
					// far side of this probe. A piece beside the probe's path lets the bullet
					// through; a half in its path is cut to a quarter.
					if ((pos == 3 && (tile == 13 || tile == 15 || tile == 17))
							|| (pos == 4 && (tile == 14 || tile == 16 || tile == 18)))
					{
						// Remaining brick part is out of the bullet's way
						return true;
					}
					if (pos == 3 && tile == 14)
					{
						// Cut the remaining half into a quarter
						if (bt == 1)
						{
							t = 16;
						}
						else if (bt == 2)
						{
							t = 18;
						}
						if (player == 1 && GameSettings.soundEnabled)
						{
							resourceManager.brickBuzzSound.d();
						}
					}
					else if (pos == 4 && tile == 13)
					{
						// Cut the remaining half into a quarter
						if (bt == 1)
						{
							t = 15;
						}
						else if (bt == 2)
						{
							t = 17;
						}
						if (player == 1 && GameSettings.soundEnabled)
						{
							resourceManager.brickBuzzSound.d();
						}
					}
					else if (player == 1 && GameSettings.soundEnabled)
					{
						resourceManager.steelBuzzSound.d();
						t = -1;
					}
				}
				else
				{
					// Pieces met head-on are cleared (t = 0) unless the neighbouring cell's index,
					// side, shows the bullet fits past. Example: an upward bullet whose left probe
					// meets 11 while the right cell is 12 returns true and keeps flying.
					if (bt == 1)
					{
						if (tile == 11 || (pos == 3 && tile == 16) || (pos == 4 && tile == 15))
						{
							if (side == 1 || side == 5 || side == 12
									|| (pos == 4 && side == 18)
									|| (pos == 3 && side == 17)
									|| (pos == 4 && side == 14)
									|| (pos == 3 && side == 13))
							{
								// Pass through
								return true;
							}
							if (player == 1 && GameSettings.soundEnabled)
							{
								resourceManager.brickBuzzSound.d();
							}
						}
					}
					else if (bt == 2 && (tile == 12 || (pos == 3 && tile == 18) || (pos == 4 && tile == 17)))
					{
						if (side == 1 || side == 5 || side == 11
								|| (pos == 4 && side == 16)
								|| (pos == 3 && side == 15)
								|| (pos == 4 && side == 14)
								|| (pos == 3 && side == 13))
						{
							// Pass through
							return true;
						}
						if (player == 1 && GameSettings.soundEnabled)
						{
							resourceManager.brickBuzzSound.d();
						}
					}
					t = 0;
				}
			}
			else if (bt == 3 || bt == 4)
			{
				// Horizontal bullet
				if (tile == 1)
				{
					// Horizontal bullet: a whole brick becomes 13 moving left and 14 moving right.
					// The rest mirrors the vertical case, with probes 1 and 2 in place of 3 and 4.
					if (bt == 3)
					{
						t = 13;
					}
					else if (bt == 4)
					{
						t = 14;
					}
					if (player == 1 && GameSettings.soundEnabled)
					{
						resourceManager.brickBuzzSound.d();
					}
				}
				else if (tile != 13 && tile != 14
						&& (pos != 1 || (tile != 17 && tile != 18))
						&& (pos != 2 || (tile != 15 && tile != 16)))
				{
					if ((pos == 1 && (tile == 11 || tile == 15 || tile == 16))
							|| (pos == 2 && (tile == 12 || tile == 17 || tile == 18)))
					{
						// Remaining brick part is out of the bullet's way
						return true;
					}
					if (pos == 1 && tile == 12)
					{
						// Cut the remaining half into a quarter
						if (bt == 3)
						{
							t = 17;
						}
						else if (bt == 4)
						{
							t = 18;
						}
						if (player == 1 && GameSettings.soundEnabled)
						{
							resourceManager.brickBuzzSound.d();
						}
					}
					else if (pos == 2 && tile == 11)
					{
						// Cut the remaining half into a quarter
						if (bt == 3)
						{
							t = 15;
						}
						else if (bt == 4)
						{
							t = 16;
						}
						if (player == 1 && GameSettings.soundEnabled)
						{
							resourceManager.brickBuzzSound.d();
						}
					}
					else if (player == 1 && GameSettings.soundEnabled)
					{
						resourceManager.steelBuzzSound.d();
					}
				}
				else
				{
					if (bt == 3)
					{
						if (tile == 13 || (pos == 1 && tile == 17) || (pos == 2 && tile == 15))
						{
							if (side == 1 || side == 5 || side == 14
									|| (pos == 2 && side == 18)
									|| (pos == 1 && side == 16)
									|| (pos == 2 && side == 12)
									|| (pos == 1 && side == 11))
							{
								// Pass through
								return true;
							}
							if (player == 1 && GameSettings.soundEnabled)
							{
								resourceManager.brickBuzzSound.d();
							}
						}
					}
					else if (bt == 4 && (tile == 14 || (pos == 1 && tile == 18) || (pos == 2 && tile == 16)))
					{
						if (side == 1 || side == 5 || side == 13
								|| (pos == 2 && side == 17)
								|| (pos == 1 && side == 15)
								|| (pos == 2 && side == 12)
								|| (pos == 1 && side == 11))
						{
							// Pass through
							return true;
						}
						if (player == 1 && GameSettings.soundEnabled)
						{
							resourceManager.brickBuzzSound.d();
						}
					}
					t = 0;
				}
			}
			// A changed cell loses its old sprite first. t = 0 leaves it empty; 11 to 18 get the
			// matching piece sprite below.
			if (t != -1)
			{
				tiles[by][bx].setIndex(t);
				tiles[by][bx].setSprite((org.andengine.c.f.e) detachEntity(
						layer.a(GameScene2.LAYER_TILES), tiles[by][bx].getSprite()));
			}
			org.andengine.c.f.e temp = null;
			switch (t)
			{
			case 11:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickTopRegion,
						activity.M());
				break;
			case 12:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickBottomRegion,
						activity.M());
				break;
			case 13:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickLeftRegion,
						activity.M());
				break;
			case 14:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickRightRegion,
						activity.M());
				break;
			case 15:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickTopLeftRegion,
						activity.M());
				break;
			case 16:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickTopRightRegion,
						activity.M());
				break;
			case 17:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickBottomLeftRegion,
						activity.M());
				break;
			case 18:
				temp = new org.andengine.c.f.e((bx * 28)
						+ 360, (by * 28) + 5, GameTextures.brickBottomRightRegion,
						activity.M());
				break;
			}
			if (temp != null)
			{
				tiles[by][bx].setSprite(temp);
				layer.a(GameScene2.LAYER_TILES)
						.b(tiles[by][bx].getSprite());
			}
			// Any cell change or block stops the bullet.
			hitStatus = false;
		}
		return hitStatus;
	}
	
	/**
	 * Moves a probe one step of the bullet's speed and checks the one or two cells it touches,
	 * then tanks and bullets. bi is the index in playerTank.bullets for player 1, or the enemy's
	 * index for player 2. The result is true only if every check lets the bullet through; a false
	 * from checkBulletHits returns at once.
	 */
	private boolean moveBullet(Bullet bullet, int bi, int player)
	{
		boolean status = true;
		float bx = bullet.getSprite().k() - 360.0f;
		float by = bullet.getSprite().m() - 5.0f;
		switch (bullet.getDirection())
		{
		// Up
		case 1:
			by -= bullet.getSpeed();
			// Crossing the top edge stops the bullet.
			if (by < 0)
			{
				if (player == 1 && GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				return false;
			}
			// Probes at offsets 3 and 13 across the bullet, each passing the other probe's cell
			// index to tryHitTile as side. Example: bx 20 gives columns 0 and 1 (23 / 28, 33 /
			// 28), so two cells are tested; bx 40 gives 1 and 1, so only one.
			int bgp1X = (int) ((bx + 3) / 28.0f);
			int bgp1Y = (int) (by / 28.0f);
			int bgp2X = (int) ((bx + 13) / 28.0f);
			int bgp2Y;
			int tile1, tile2;
			// An index off the grid, for example past the last row, stops the bullet.
			try
			{
				tile1 = tiles[bgp1Y][bgp1X].getIndex();
				tile2 = tiles[bgp1Y][bgp2X].getIndex();
			}
			catch (Exception e)
			{
				if (player == 1 && GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				return false;
			}
			// Check first tile
			if (!tryHitTile(bgp1X, bgp1Y, 3, bullet, tile2, player))
			{
				status = false;
			}
			// Check other tile
			if (bgp1X != bgp2X)
			{
				if (!tryHitTile(bgp2X, bgp1Y, 4, bullet,
						tile1, player))
				{
					if (status)
					{
						status = false;
					}
				}
			}
			// Check tanks and bullets
			if (!checkBulletHits(bullet, bi, player))
			{
				return false;
			}
			break;
			// Down
		case 2:
			by += (16 + bullet.getSpeed());
			// Down and right probe 16 ahead of the sprite's origin, plus the step. There is no
			// edge test here; the catch below handles leaving the grid.
			bgp1X = (int) ((bx + 3) / 28.0f);
			bgp1Y = (int) (by / 28.0f);
			bgp2X = (int) ((bx + 13) / 28.0f);
			// A probe exactly on a cell boundary uses the cell before it: by 56 would read row 2
			// but checks row 1.
			if (by % 28 == 0)
			{
				bgp1Y--;
			}
			try
			{
				tile1 = tiles[bgp1Y][bgp1X].getIndex();
				tile2 = tiles[bgp1Y][bgp2X].getIndex();
			}
			catch (Exception e)
			{
				if (player == 1 && GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				return false;
			}
			// Check first tile
			if (!tryHitTile(bgp1X, bgp1Y, 3, bullet, tile2, player))
			{
				status = false;
			}
			// Check other tile
			if (bgp1X != bgp2X)
			{
				if (!tryHitTile(bgp2X, bgp1Y, 4, bullet,
						tile1, player))
				{
					if (status)
					{
						status = false;
					}
				}
			}
			// Check tanks and bullets
			if (!checkBulletHits(bullet, bi, player))
			{
				return false;
			}
			break;
			// Left
		case 3:
			bx -= bullet.getSpeed();
			// Crossing the left edge stops the bullet.
			if (bx < 0)
			{
				if (player == 1 && GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				return false;
			}
			// Horizontal bullets probe the rows at offsets 3 and 13.
			bgp1X = (int) (bx / 28.0f);
			bgp1Y = (int) ((by + 3) / 28.0f);
			bgp2Y = (int) ((by + 13) / 28.0f);
			try
			{
				tile1 = tiles[bgp1Y][bgp1X].getIndex();
				tile2 = tiles[bgp2Y][bgp1X].getIndex();
			}
			catch (Exception e)
			{
				if (player == 1 && GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				return false;
			}
			// Check first tile
			if (!tryHitTile(bgp1X, bgp1Y, 1, bullet, tile2,
					player))
			{
				status = false;
			}
			// Check other tile
			if (bgp1Y != bgp2Y)
			{
				if (!tryHitTile(bgp1X, bgp2Y, 2, bullet, tile1,
						player))
				{
					if (status)
					{
						status = false;
					}
				}
			}
			// Check tanks and bullets
			if (!checkBulletHits(bullet, bi, player))
			{
				return false;
			}
			break;
			// Right
		case 4:
			// Same 16-unit lead and boundary step-back as the downward case.
			bx += (16 + bullet.getSpeed());
			bgp1X = (int) (bx / 28.0f);
			bgp1Y = (int) ((by + 3) / 28.0f);
			bgp2Y = (int) ((by + 13) / 28.0f);
			if (bx % 28 == 0)
			{
				bgp1X--;
			}
			try
			{
				tile1 = tiles[bgp1Y][bgp1X].getIndex();
				tile2 = tiles[bgp2Y][bgp1X].getIndex();
			}
			catch (Exception e)
			{
				if (player == 1 && GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				return false;
			}
			// Check first tile
			if (!tryHitTile(bgp1X, bgp1Y, 1, bullet, tile2,
					player))
			{
				status = false;
			}
			// Check other tile
			if (bgp1Y != bgp2Y)
			{
				if (!tryHitTile(bgp1X, bgp2Y, 2, bullet, tile1,
						player))
				{
					if (status)
					{
						status = false;
					}
				}
			}
			// Check tanks and bullets
			if (!checkBulletHits(bullet, bi, player))
			{
				return false;
			}
			break;
		}
		return status;
	}
	
	/**
	 * Writes type into the cells around the base through setTile(row, column). Level 1 covers row
	 * 23, columns 11 to 14, and rows 24 and 25 at columns 11 and 14: eight cells. Level 2 adds row
	 * 22, columns 10 to 15, and rows 23 to 25 at columns 10 and 15: twelve more.
	 */
	final void setBaseWalls(int type)
	{
		setTile(23, 11, type);
		setTile(23, 12, type);
		setTile(23, 13, type);
		setTile(23, 14, type);
		setTile(24, 11, type);
		setTile(24, 14, type);
		setTile(25, 11, type);
		setTile(25, 14, type);
		if (baseWallLevel == 2)
		{
			setTile(22, 10, type);
			setTile(22, 11, type);
			setTile(22, 12, type);
			setTile(22, 13, type);
			setTile(22, 14, type);
			setTile(22, 15, type);
			setTile(23, 10, type);
			setTile(23, 15, type);
			setTile(24, 10, type);
			setTile(24, 15, type);
			setTile(25, 10, type);
			setTile(25, 15, type);
		}
	}
	
	/**
	 * Tests a bullet at its next position against opposing bullets and tanks. Two bullets that
	 * meet detach each other at once, and false tells moveBullet to stop.
	 */
	private boolean checkBulletHits(Bullet bullet, int bi, int player)
	{
		boolean status = true;
		// The moving bullet uses getNextX and getNextY; the others use their current getX and
		// getY. temp2 is rebuilt for each opposing bullet, and the previous box gets E() first.
		org.andengine.c.f.e temp1 = new org.andengine.c.f.e(bullet.getNextX(), bullet.getNextY(),
				org.andengine.opengl.c.c.e.a(GameTextures.bulletBoundsAtlas, 0, 0, bullet.getWidth(),
						bullet.getHeight()), activity.M());
		org.andengine.c.f.e temp2 = null;
		if (player == 1)
		{
			// Walks enemies backwards. Every active enemy that overlaps is damaged through
			// updateEnemyState, so one bullet can strike several tanks in one step.
			for (int k = (enemies.size() - 1); k >= 0; k--)
			{
				EnemyTank te = enemies.get(k);
				if (te.bullet != null)
				{
					if (!te.bullet.isExploding())
					{
						if (temp2 != null)
						{
							temp2.E();
						}
						temp2 = new org.andengine.c.f.e(te.bullet.getX(), te.bullet.getY(),
								org.andengine.opengl.c.c.e.a(GameTextures.bulletBoundsAtlas, 0, 0, te.bullet
										.getWidth(), te.bullet.getHeight()), activity.M());
						if (temp1.a(temp2))
						{
							playerTank.bullets.get(bi)
									.setSprite((a_2) detachEntity(
											layer.a(GameScene2.LAYER_TANKS),
											playerTank.bullets.get(bi).getSprite()));
							// The bullet leaves the list here, and updateBullets notices this
							// through its contains check.
							playerTank.bullets.remove(bi);
							te.bullet.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_TANKS),
									te.bullet.getSprite()));
							te.bullet = null;
							status = false;
							// The player's bullet is gone, so it meets nothing more.
							break;
						}
					}
				}
				if (te.getState() == 2)
				{
					// Enemy is active
					if (te.getSprite() != null)
					{
						// Sprite exists
						if (temp1.a(te.getSprite()))
						{
							updateEnemyState(k);
							status = false;
						}
					}
				}
			}
		}
		else if (playerTank.bullets != null)
		{
			// Enemy bullet: tested against each player bullet still flying, then against the
			// player.
			for (int k = playerTank.bullets.size() - 1; k >= 0; k--)
			{
				Bullet temp10 = playerTank.bullets.get(k);
				if (temp10 != null)
				{
					if (!temp10.isExploding())
					{
						if (temp2 != null)
						{
							temp2.E();
						}
						temp2 = new org.andengine.c.f.e(temp10.getX(), temp10.getY(),
								org.andengine.opengl.c.c.e.a(GameTextures.bulletBoundsAtlas, 0, 0,
										temp10.getWidth(),
										temp10.getHeight()), activity.M());
						if (temp1.a(temp2))
						{
							status = false;
							playerTank.bullets
									.get(k)
									.setSprite((a_2) detachEntity(
											layer.a(GameScene2.LAYER_TANKS),
											playerTank.bullets.get(k).getSprite()));
							playerTank.bullets.remove(k);
							// The enemy's own bullet is detached and set to null. updateBullets
							// then meets that null in its explosion code, and its catch skips the
							// explosion.
							enemies.get(bi).bullet
									.setSprite((a_2) detachEntity(
											layer.a(GameScene2.LAYER_TANKS),
											bullet.getSprite()));
							enemies.get(bi).bullet = null;
							// The enemy's bullet is gone, so it meets no other bullet.
							break;
						}
					}
				}
			}
			// checkBulletHits calls hitPlayer whenever the player is active and overlapped;
			// invincibleTime is not checked here.
			if (playerTank.getState() == 2)
			{
				// Player is not destroyed
				if (playerTank.getSprite() != null)
				{
					if (temp1.a(playerTank.getSprite()))
					{
						hitPlayer();
						status = false;
					}
				}
			}
		}
		temp1.E();
		if (temp2 != null)
		{
			temp2.E();
		}
		return status;
	}
	
	/**
	 * Writes the count into livesLabel and starts a new modifier on it. updatePlayer's respawn
	 * writes the label directly, without the modifier.
	 */
	private void updateLivesText(int lives)
	{
		livesLabel.a("" + lives);
		org.andengine.c.a.j m = new org.andengine.c.a.j(0.3f, 1.0f, 0.7f);
		livesLabel.a(m);
	}
	
	/**
	 * Removes the intro's overlay pieces under the camera.d() lock. Each piece is null-checked,
	 * because only one background style is built.
	 */
	private void disposeIntro()
	{
		camera.d().lock();
		scene.v();
		layer.a(GameScene2.LAYER_OVERLAY).u();
		if (blackFade != null)
		{
			blackFade.E();
			blackFade = null;
		}
		if (backgroundLeft != null)
		{
			backgroundLeft.E();
			backgroundLeft = null;
		}
		if (backgroundRight != null)
		{
			backgroundRight.E();
			backgroundRight = null;
		}
		if (scrollBackgroundTop != null)
		{
			scrollBackgroundTop.E();
			scrollBackgroundTop = null;
		}
		if (scrollBackgroundBottom != null)
		{
			scrollBackgroundBottom.E();
			scrollBackgroundBottom = null;
		}
		if (stageTitleText != null)
		{
			stageTitleText.E();
			stageTitleText = null;
		}
		camera.d().unlock();
	}
	
	/**
	 * Tears down the play field under the lock: the 26 by 26 cells, HUD texts, popups, the three
	 * map textures, controls, power-up, base, map sprites, enemies, sidebar icons and the player.
	 * Lists are emptied from the back, so remove(i) never shifts an unvisited element.
	 */
	private void disposeGame()
	{
		camera.d().lock();
		scene.F();
		layer.u();
		scene.v();
		scene.G();
		for (int a = 0; a < 26; a++)
		{
			for (int b = 0; b < 26; b++)
			{
				tiles[a][b].release();
			}
		}
		tiles = null;
		timeText.E();
		stageNameText.E();
		stageLabel.E();
		livesLabel.E();
		timeText = null;
		stageNameText = null;
		stageLabel = null;
		livesLabel = null;
		for (int i = scorePopups.size() - 1; i >= 0; i--)
		{
			scorePopups.get(i).dispose();
			scorePopups.remove(i);
		}
		if (mapTextureWater != null)
		{
			mapTextureWater.l();
			mapTextureWater = null;
		}
		if (mapTextureSand != null)
		{
			mapTextureSand.l();
			mapTextureSand = null;
		}
		if (mapTextureGrass != null)
		{
			mapTextureGrass.l();
			mapTextureGrass = null;
		}
		random = null;
		background.E();
		sidebarBackground.E();
		dpad.E();
		fireButton.E();
		pauseButton.E();
		screenshotButton.E();
		background = null;
		sidebarBackground = null;
		dpad = null;
		fireButton = null;
		pauseButton = null;
		screenshotButton = null;
		if (powerUpSprite != null)
		{
			powerUpSprite.E();
			powerUpSprite = null;
		}
		if (baseSprite != null)
		{
			baseSprite.E();
			baseSprite = null;
		}
		if (sandSprite != null)
		{
			sandSprite.E();
			sandSprite = null;
		}
		if (grassSprite != null)
		{
			grassSprite.E();
			grassSprite = null;
		}
		if (waterSprite != null)
		{
			waterSprite.E();
			waterSprite = null;
		}
		for (int i = enemies.size() - 1; i >= 0; i--)
		{
			enemies.get(i).dispose();
			enemies.remove(i);
		}
		for (int i = enemyIcons.size() - 1; i >= 0; i--)
		{
			enemyIcons.get(i).E();
			enemyIcons.remove(i);
		}
		if (playerTank != null)
		{
			playerTank.dispose();
			playerTank = null;
		}
		camera.d().unlock();
	}
	
	/**
	 * Only the win dialog has star bursts, so only this dispose touches them. Which background it
	 * releases depends on which one showWin built.
	 */
	private void disposeWinDialog()
	{
		camera.d().lock();
		starBurst1.E();
		starBurst2.E();
		starBurst3.E();
		starSprite1.E();
		starSprite2.E();
		starSprite3.E();
		panel.E();
		overlaySprite.E();
		headerText.E();
		messageText.E();
		scoreText.E();
		starBurst1 = null;
		starBurst2 = null;
		starBurst3 = null;
		starSprite1 = null;
		starSprite2 = null;
		starSprite3 = null;
		panel = null;
		overlaySprite = null;
		headerText = null;
		messageText = null;
		scoreText = null;
		if (pausedBackground != null)
		{
			pausedBackground.E();
			pausedBackground = null;
		}
		else
		{
			pausedBackgroundSprite.E();
			pausedBackgroundSprite = null;
		}
		camera.d().unlock();
	}
	
	/**
	 * Disposes the game-over dialog, which has no star bursts.
	 */
	private void disposeGameOverDialog()
	{
		camera.d().lock();
		starSprite1.E();
		starSprite2.E();
		starSprite3.E();
		panel.E();
		overlaySprite.E();
		headerText.E();
		messageText.E();
		scoreText.E();
		starSprite1 = null;
		starSprite2 = null;
		starSprite3 = null;
		panel = null;
		overlaySprite = null;
		headerText = null;
		messageText = null;
		scoreText = null;
		if (pausedBackground != null)
		{
			pausedBackground.E();
			pausedBackground = null;
		}
		else
		{
			pausedBackgroundSprite.E();
			pausedBackgroundSprite = null;
		}
		camera.d().unlock();
	}
	
	/**
	 * Undoes whichever pause UI togglePause built: the screenshot dialog when screenshotEnabled is
	 * set, else the three buttons, detected through buttonRight. Touch areas are unregistered
	 * before the entities are released.
	 */
	final void disposePauseMenu()
	{
		activity.enterPlayMode();
		if (screenshotEnabled)
		{
			screenshotEnabled = false;
			camera.d().lock();
			layer.a(GameScene2.LAYER_MENU).u();
			scene.b((org.andengine.c.d.d) panelButton1);
			scene.b((org.andengine.c.d.d) overlaySprite);
			panel.E();
			panelButton1.E();
			overlaySprite.E();
			panel = null;
			panelButton1 = null;
			overlaySprite = null;
			if (pausedBackground != null)
			{
				pausedBackground.E();
				pausedBackground = null;
			}
			else
			{
				pausedBackgroundSprite.E();
				pausedBackgroundSprite = null;
			}
			camera.d().unlock();
		}
		else if (buttonRight != null)
		{
			camera.d().lock();
			layer.a(GameScene2.LAYER_MENU).u();
			scene.b((org.andengine.c.d.d) buttonLeft);
			scene.b((org.andengine.c.d.d) buttonMiddle);
			scene.b((org.andengine.c.d.d) buttonRight);
			buttonLeft.E();
			buttonMiddle.E();
			buttonRight.E();
			buttonLeft = null;
			buttonMiddle = null;
			buttonRight = null;
			if (pausedBackground != null)
			{
				pausedBackground.E();
				pausedBackground = null;
			}
			else
			{
				pausedBackgroundSprite.E();
				pausedBackgroundSprite = null;
			}
			camera.d().unlock();
		}
	}
	
	/**
	 * Shows the stage title centred on 649, 369, half of the 1298 by 738 screen, over two 1298 by
	 * 369 halves. Style 1 cuts the halves from backgroundAtlas; other styles use grey rectangles.
	 * It ends by registering the timer from newIntroEnd with 1.0.
	 */
	private void createIntro()
	{
		if (GameSettings.soundEnabled)
		{
			resourceManager.startGameSound.d();
		}
		// Title: map_test for a test map, stt_stage plus the stage number in campaign mode 1,
		// mymap plus the stage number otherwise.
		if (isTestMap)
		{
			stageTitleText = new b_2(900.0f, 630.0f, GameTextures.titleFont,
					this.activity.getResources().getString(
							R.string.map_test), 20, activity.M());
			stageTitleText.c((649.0f - (stageTitleText.c() / 2.0f)), (369.0f - (stageTitleText
					.d() / 2.0f)));
		}
		else
		{
			if (session.mode == 1)
			{
				stageTitleText = new b_2(900.0f, 630.0f, GameTextures.titleFont,
						this.activity.getResources().getString(
								R.string.stt_stage) + "   " + session.stage, 20,
						activity.M());
				stageTitleText.c((649.0f - (stageTitleText.c() / 2.0f)),
						(369.0f - (stageTitleText.d() / 2.0f)));
			}
			else
			{
				stageTitleText = new b_2(900.0f, 630.0f, GameTextures.titleFont,
						this.activity.getResources().getString(
								R.string.mymap) + "   " + session.stage, 20, activity.M());
				stageTitleText.c((649.0f - (stageTitleText.c() / 2.0f)),
						(369.0f - (stageTitleText.d() / 2.0f)));
			}
		}
		blackFade = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 738.0f, activity.M());
		blackFade.a(org.andengine.f.d.a.b_3);
		layer.a(GameScene2.LAYER_OVERLAY).b(blackFade);
		if (GameSettings.style == 1)
		{
			scrollBackgroundTop = new org.andengine.c.f.e(0.0f, 0.0f, org.andengine.opengl.c.c.e.a(
					GameTextures.backgroundAtlas, 0, 738, 1298, 369), activity.M());
			scrollBackgroundBottom = new org.andengine.c.f.e(0.0f, 369.0f,
					org.andengine.opengl.c.c.e.a(GameTextures.backgroundAtlas, 0, 1107,
							1298, 369), activity.M());
			scrollBackgroundTop.a(new org.andengine.c.a.h(0.6f, -369.0f, 0.0f));
			scrollBackgroundBottom.a(new org.andengine.c.a.h(0.6f, 738.0f, 369.0f));
			layer.a(GameScene2.LAYER_OVERLAY).b(scrollBackgroundTop);
			layer.a(GameScene2.LAYER_OVERLAY)
					.b(scrollBackgroundBottom);
		}
		else
		{
			backgroundLeft = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 369.0f, activity.M());
			backgroundRight = new org.andengine.c.c.b(0.0f, 369.0f, 1298.0f, 369.0f,
					activity.M());
			backgroundLeft.a(0.52f, 0.52f, 0.52f);
			backgroundRight.a(0.52f, 0.52f, 0.52f);
			backgroundLeft.a(new org.andengine.c.a.h(0.6f, -369.0f, 0.0f));
			backgroundRight.a(new org.andengine.c.a.h(0.6f, 738.0f, 369.0f));
			layer.a(GameScene2.LAYER_OVERLAY).b(backgroundLeft);
			layer.a(GameScene2.LAYER_OVERLAY).b(backgroundRight);
		}
		layer.a(GameScene2.LAYER_OVERLAY).b(stageTitleText);
		scene.a(new org.andengine.b.b.c.b(1.0f, false, newIntroEnd()));
	}
	
	/**
	 * Places the pad and fire button by joystickSide and controlSize. Example with controlSize 1
	 * on side 0: pad at 20, 462, fire button at 1268 - 76.8 - 64 = 1127.2 and 688 - 76.8 - 64 =
	 * 547.2. The fire button is given controlSize + 0.2 where the pad gets controlSize.
	 */
	private void createControls()
	{
		org.andengine.opengl.c.c.d innerTex = org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas, 2, 2,
				256, 256);
		org.andengine.opengl.c.c.d outerTex = org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas, 262, 2,
				128, 128);
		org.andengine.opengl.c.c.d fireTex = org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas, 262, 2,
				128, 128);
		float dpadX, dpadY, fireX, fireY;
		if (GameSettings.joystickSide == 0)
		{
			dpadX = (20 + (GameSettings.controlSize * 128) - 128);
			dpadY = (718 - (GameSettings.controlSize * 128) - 128);
			fireX = (1268 - ((GameSettings.controlSize + 0.2f) * 64) - 64);
			fireY = (688 - ((GameSettings.controlSize + 0.2f) * 64) - 64);
		}
		else
		{
			dpadX = (1278 - (GameSettings.controlSize * 128) - 128);
			dpadY = (718 - (GameSettings.controlSize * 128) - 128);
			fireX = (30 + ((GameSettings.controlSize + 0.2f) * 64) - 64);
			fireY = (688 - ((GameSettings.controlSize + 0.2f) * 64) - 64);
		}
		dpad = new org.andengine.b.a.a.a.e(dpadX, dpadY, gameCamera,
				innerTex, outerTex, 0.02f, activity.M(),
				newPadListener()
		);
		dpad.a().f(GameSettings.controlSize);
		dpad.b().f(GameSettings.controlSize);
		dpad.b().h(GameSettings.controlAlpha);
		dpad.a().h(GameSettings.controlAlpha);
		fireButton = newFireButton(fireX, fireY, fireTex,
				activity.M());
		fireButton.f(GameSettings.controlSize + 0.2f);
		fireButton.h(GameSettings.controlAlpha);
		layer.a(GameScene2.LAYER_HUD).b(fireButton);
		scene.a((org.andengine.c.d.e) dpad);
		scene.a((org.andengine.c.d.d) fireButton);
	}
	
	/**
	 * sidebarBackground covers exactly the 26 * 28 = 728 square board at 360, 5. The grey
	 * full-screen background is added only for style 0. Pause and screenshot buttons are attached
	 * and also registered as touch areas.
	 */
	private void createHud()
	{
		timeText = new b_2(185.0f, 17.0f, GameTextures.hudFont, "00:00",
				6, activity.M());
		timeText.a(org.andengine.f.d.a.b_3);
		String title = GameUtils.getDifficultyLabel(session.difficulty, activity);
		stageNameText = new b_2(185.0f, 17.0f, GameTextures.hudFont, title,
				title.length(), activity.M());
		stageNameText.a(org.andengine.f.d.a.b_3);
		stageNameText.c((1193 - (stageNameText.c() / 2.0f)), 15.0f);
		stageNameText.f(0.9f);
		org.andengine.opengl.c.c.d pauseTex = org.andengine.opengl.c.c.e.a(GameTextures.hudButtonAtlas, 0, 0, 50, 50);
		org.andengine.opengl.c.c.d screenshotTex = org.andengine.opengl.c.c.e.a(GameTextures.hudButtonAtlas, 50, 0, 60,
				50);
		background = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 738.0f, activity.M());
		background.a(0.52f, 0.52f, 0.52f);
		sidebarBackground = new org.andengine.c.c.b(360.0f, 5.0f, 728.0f, 728.0f, activity.M());
		sidebarBackground.a(0.0f, 0.0f, 0.0f);
		pauseButton = newPauseButton(20.0f, 20.0f, pauseTex,
				activity.M());
		screenshotButton = newScreenshotButton(90.0f, 20.0f, screenshotTex,
				activity.M());
		if (GameSettings.style == 0)
		{
			layer.a(GameScene2.LAYER_BACKGROUND).b(background);
		}
		layer.a(GameScene2.LAYER_BACKGROUND).b(sidebarBackground);
		layer.a(GameScene2.LAYER_HUD).b(pauseButton);
		layer.a(GameScene2.LAYER_HUD).b(screenshotButton);
		layer.a(GameScene2.LAYER_HUD).b(timeText);
		layer.a(GameScene2.LAYER_HUD).b(stageNameText);
		scene.a((org.andengine.c.d.d) pauseButton);
		scene.a((org.andengine.c.d.d) screenshotButton);
	}
	
	/**
	 * Bakes all sand, water and grass cells into three board-sized textures rather than one sprite
	 * per cell. Each texture is first filled with null.png, then every matching cell's image is
	 * loaded at column * 28, row * 28. Water has two images side by side in a 1456-wide texture,
	 * split 2 by 1. Brick and steel get a sprite per cell; the base gets one sprite, from the
	 * first cell with index 9.
	 */
	private void createMap()
	{
		mapTextureSand = new org.andengine.opengl.c.a.a.a_2(activity.N(), 728, 728,
				org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.b.a(
				mapTextureSand, activity, "null.png", 0, 0);
		mapTextureWater = new org.andengine.opengl.c.a.a.a_2(activity.N(), 1456,
				728, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.b.a(
				mapTextureWater, activity, "null.png", 0, 0);
		org.andengine.opengl.c.a.a.b.a(
				mapTextureWater, activity, "null.png", 728, 0);
		mapTextureGrass = new org.andengine.opengl.c.a.a.a_2(activity.N(), 728,
				728, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.b.a(
				mapTextureGrass, activity, "null.png", 0, 0);
		
		for (int a = 0; a < 26; a++)
		{
			for (int b = 0; b < 26; b++)
			{
				if (tiles[a][b].getIndex() == 4)
				{
					// Load sand tile
					org.andengine.opengl.c.a.a.b.a(
							mapTextureSand, activity, "sand.png", (b * 28),
							(a * 28));
				}
				else if (tiles[a][b].getIndex() == 3)
				{
					// Load water tile
					org.andengine.opengl.c.a.a.b.a(
							mapTextureWater, activity, "water1.png", (b * 28),
							(a * 28));
					org.andengine.opengl.c.a.a.b.a(
							mapTextureWater, activity, "water2.png",
							(b * 28) + 728, (a * 28));
				}
				else if (tiles[a][b].getIndex() == 2)
				{
					// Load grass tile
					org.andengine.opengl.c.a.a.b.a(
							mapTextureGrass, activity, "grass.png",
							(b * 28), (a * 28));
				}
				else if (tiles[a][b].getIndex() != 0)
				{
					// Create sprite for brick, steel or base
					int type = tiles[a][b].getIndex();
					if (type == 1)
					{
						tiles[a][b].setSprite(new org.andengine.c.f.e((b * 28) + 360,
								(a * 28) + 5,
								GameTextures.brickRegion, activity.M()));
					}
					else if (type == 5)
					{
						tiles[a][b].setSprite(new org.andengine.c.f.e((b * 28) + 360,
								(a * 28) + 5,
								GameTextures.steelRegion, activity.M()));
					}
					else if (type == 9
							&& baseSprite == null)
					{
						baseSprite = new a_2((b * 28) + 360,
								(a * 28) + 5, GameTextures.baseRegion,
								activity.M());
					}
					if (tiles[a][b].getSprite() != null)
					{
						layer.a(GameScene2.LAYER_TILES).b(
								tiles[a][b].getSprite());
					}
				}
			}
		}
		mapTextureSand.f();
		org.andengine.opengl.c.c.d sandTex = org.andengine.opengl.c.c.e.a(mapTextureSand, 0, 0,
				728, 728);
		sandSprite = new org.andengine.c.f.e(360.0f, 5.0f, sandTex, activity.M());
		layer.a(GameScene2.LAYER_TILES).b(sandSprite);
		mapTextureWater.f();
		org.andengine.opengl.c.c.f waterTex = org.andengine.opengl.c.c.e.a(mapTextureWater, 0,
				0, 1456, 728, 2, 1);
		waterSprite = new a_2(360.0f, 5.0f, waterTex, activity.M());
		waterSprite.a(200L);
		layer.a(GameScene2.LAYER_TILES).b(waterSprite);
		mapTextureGrass.f();
		org.andengine.opengl.c.c.d grassTex = org.andengine.opengl.c.c.e.a(mapTextureGrass, 0,
				0, 728, 728);
		grassSprite = new org.andengine.c.f.e(360.0f, 5.0f, grassTex, activity.M());
		// Grass goes on LAYER_EFFECTS, a higher layer index than the tank and bullet layers, while
		// sand and water stay on LAYER_TILES.
		layer.a(GameScene2.LAYER_EFFECTS).b(grassSprite);
		if (baseSprite != null)
		{
			layer.a(GameScene2.LAYER_TILES).b(baseSprite);
		}
	}
	
	/**
	 * One icon per enemy still to come: GameUtils.getEnemyCount(1, difficulty) plus loopCount,
	 * capped at 30. Icons fill rows of four from x 1125 in steps of 36, moving down 40 after every
	 * fourth; icon 5 sits at 1161, 120. spawnEnemy removes the last icon per spawn, and
	 * updateEnemies treats an empty list as no spawns left.
	 */
	private void createSidebar()
	{
		enemyIcons = new LinkedList<org.andengine.c.f.e>();
		org.andengine.opengl.c.c.d iconTex = org.andengine.opengl.c.c.e.a(GameTextures.enemyIconAtlas, 0, 0,
				28, 28);
		org.andengine.c.f.e enemyIcon;
		int orderCount = 1;
		int iconY = 80;
		// This local count shadows the enemies field within this method.
		int enemies = GameUtils.getEnemyCount(1, session.difficulty);
		if (session.loopCount <= 30)
			enemies += session.loopCount;
		else
			enemies += 30;
		for (int i = 0; i < enemies; i++)
		{
			// Four icons per row
			enemyIcon = new org.andengine.c.f.e(i % 4 * 36 + 1125, iconY, iconTex,
					activity.M());
			enemyIcons.add(enemyIcon);
			layer.a(GameScene2.LAYER_TILES).b(enemyIcons.get(i));
			iconY = (orderCount) % 4 == 0 ? iconY + 40 : iconY;
			orderCount++;
		}
		playerLifeIcon = new org.andengine.c.f.e(20.0f, 200.0f, org.andengine.opengl.c.c.e.a(
				GameTextures.sidebarIconAtlas, 0, 0, 60, 56), activity.M());
		stageFlagIcon = new org.andengine.c.f.e(20.0f, 110.0f, org.andengine.opengl.c.c.e.a(
				GameTextures.sidebarIconAtlas, 60, 0, 56, 56), activity.M());
		stageLabel = new b_2(10.0f, 40.0f, GameTextures.hudFont, session.stage + "", 3,
				activity.M());
		stageLabel.a(org.andengine.f.d.a.b_3);
		stageLabel.f(0.7f);
		stageLabel.b(57 - stageLabel.c());
		livesLabel = new b_2(30.0f, 13.0f, GameTextures.hudFont, session.lives
				+ "", 1, activity.M());
		livesLabel.a(org.andengine.f.d.a.b_3);
		livesLabel.f(0.7f);
		playerLifeIcon.b(stageLabel);
		stageFlagIcon.b(livesLabel);
		layer.a(GameScene2.LAYER_HUD).b(playerLifeIcon);
		layer.a(GameScene2.LAYER_HUD).b(stageFlagIcon);
	}
	
	/**
	 * Adds one enemy on the top row in slot 0, 1 or 2, giving x 360, 696 or 1032, which are
	 * columns 0, 12 and 24. While initialSpawn holds, the slot equals the number of enemies on the
	 * field, so the first three fill the slots in order. Once three are present, slots stay
	 * random.
	 */
	final void spawnEnemy()
	{
		int ec = enemies.size();
		int pos = 0, type, status, t = 0;
		if (initialSpawn)
		{
			if (ec >= 3)
			{
				pos = random.nextInt(3);
				initialSpawn = false;
			}
			else
			{
				pos = ec;
			}
		}
		else
		{
			pos = random.nextInt(3);
		}
		// t picks the type and status the fourth constructor argument, each 0 to 9. Types 0 to 3
		// come at 30, 20, 30, 20 percent up to stage 20; 20, 30, 30, 20 up to stage 50; and 10,
		// 30, 30, 30 after that.
		t = random.nextInt(10);
		status = random.nextInt(10);
		if (session.stage <= 20)
		{
			type = 0;
			if (t < 3)
				type = 0;
			else if (t < 5)
				type = 1;
			else if (t < 8)
				type = 2;
			else
				type = 3;
		}
		else if (session.stage <= 50)
		{
			type = 0;
			if (t < 2)
				type = 0;
			else if (t < 5)
				type = 1;
			else if (t < 8)
				type = 2;
			else
				type = 3;
		}
		else
		{
			type = 0;
			if (t < 1)
				type = 0;
			else if (t < 4)
				type = 1;
			else if (t < 7)
				type = 2;
			else
				type = 3;
		}
		// Base speed by type, then +0.1 on difficulty 1 or +0.2 on difficulty 2. applyPowerUp uses
		// the same table when it upgrades an enemy.
		float speed = 0;
		if (type == 0)
			speed = 2.6f;
		else if (type == 1)
			speed = 4.6f;
		else if (type == 2 || type == 3) speed = 3.2f;
		if (session.difficulty == 1)
		{
			speed += 0.1f;
		}
		else if (session.difficulty == 2)
		{
			speed += 0.2f;
		}
		// status maps to 0 to 3 at 40, 20, 20, 20 percent up to stage 20; 20, 30, 20, 30 up to
		// stage 50; and 10, 20, 40, 30 after that.
		if (session.stage <= 20)
		{
			if (status < 4)
				status = 0;
			else if (status < 6)
				status = 1;
			else if (status < 8)
				status = 2;
			else
				status = 3;
		}
		else if (session.stage <= 50)
		{
			if (status < 2)
				status = 0;
			else if (status < 5)
				status = 1;
			else if (status < 7)
				status = 2;
			else
				status = 3;
		}
		else
		{
			if (status < 1)
				status = 0;
			else if (status < 3)
				status = 1;
			else if (status < 7)
				status = 2;
			else
				status = 3;
		}
		a_2 tempSprite = new a_2(
				(pos * 12 * 28) + 360,
				5.0f, GameTextures.enemyTankRegions.get(type),
				activity.M());
		tempSprite.b(8);
		a_2 temp2 = new a_2(
				(pos * 12 * 28) + 360 - 2,
				3.0f, GameTextures.spawnRegion, activity.M());
		temp2.a(100L, 5);
		// Only the spawn effect is attached now; updateEnemies adds the tank sprite when the
		// effect ends. ec is the new enemy's index.
		enemies.add(new EnemyTank(tempSprite, temp2, type, status,
				speed, session.difficulty));
		layer.a(GameScene2.LAYER_TANKS).b(
				enemies.get(ec).getEffect());
		// Detaches and drops the last sidebar icon. getLast throws on an empty list, so this must
		// run only while icons remain.
		enemyIcons.set((enemyIcons.size() - 1), (org.andengine.c.f.e) detachEntity(
				layer.a(GameScene2.LAYER_TILES), enemyIcons.getLast()));
		enemyIcons.removeLast();
	}
	
	/**
	 * Registers twelve timers, each with true and a handler built with this scene, at intervals
	 * from 0.01 (BulletUpdater) to 1.0 (ScoreTimerListener).
	 */
	void registerTimers()
	{
		scene.a(new org.andengine.b.b.c.b(1.0f, true, new ScoreTimerListener(this)));
		scene.a(new org.andengine.b.b.c.b(0.01f, true, new BulletUpdater(this)));
		scene.a(new org.andengine.b.b.c.b(0.02f, true, new TickListener2(this)));
		scene.a(new org.andengine.b.b.c.b(0.1f, true, new ShotCooldownListener(this)));
		scene.a(new org.andengine.b.b.c.b(0.02f, true, new PlayerTickHandler(this)));
		scene.a(new org.andengine.b.b.c.b(0.02f, true, new EnemyUpdateHandler(this)));
		scene.a(new org.andengine.b.b.c.b(0.7f, true, new SpawnTimerHandler(this)));
		scene.a(new org.andengine.b.b.c.b(0.02f, true, new HudUpdateHandler2(this)));
		scene.a(new org.andengine.b.b.c.b(0.015f, true, new MoveUpdateHandler(this)));
		scene.a(new org.andengine.b.b.c.b(0.1f, true, new ShieldBlinkHandler(this)));
		scene.a(new org.andengine.b.b.c.b(0.02f, true, new SlowUpdateHandler(this)));
		scene.a(new org.andengine.b.b.c.b(0.1f, true, new EndGameCheckHandler(this)));
	}
	
	final void updatePlayer()
	{
		if (playerTank != null)
		{
			switch (playerTank.getState())
			{
			case 1:
				// Player spawning, waiting for the spawn animation to end
				if (playerTank.getEffect() != null)
				{
					if (!playerTank.getEffect().a())
					{
						// Remove spawn animation
						playerTank
								.setEffect((a_2) detachEntity(
										layer.a(GameScene2.LAYER_TANKS),
										playerTank.getEffect()));
						// Set and add invincibility shield
						a_2 temp1 = new a_2(582.0f,
								675.0f, GameTextures.invincibleRegion,
								activity.M());
						// The invincibility effect sits at 582, 675, the spawn effect's spot. The
						// tank sprite joins LAYER_BULLETS only at this point.
						temp1.a(50L);
						playerTank.setEffect(temp1);
						if (playerTank.hasShield())
						{
							playerTank.shieldSprite = new a_2(
									-1.0f, -1.0f, GameTextures.shieldRegion,
									activity.M());
							playerTank.shieldSprite.b(0);
							playerTank.getSprite().b(playerTank.shieldSprite);
						}
						layer.a(GameScene2.LAYER_BULLETS).b(
								playerTank.getSprite());
						layer.a(GameScene2.LAYER_TANKS).b(
								playerTank.getEffect());
						// Update state
						playerTank.setState(2);
					}
				}
				break;
			case 2:
				// Player invincible
				if (playerTank.getInvincibleTime() > 0)
				{
					// Takes off 0.02 per call, so the 15 from the power-up lasts 750 calls.
					playerTank.setInvincibleTime(playerTank.getInvincibleTime() - 0.02f);
				}
				else
				{
					// Invincibility over, remove animated sprite
					if (playerTank.getEffect() != null)
					{
						playerTank.setEffect((a_2) detachEntity(
								layer.a(GameScene2.LAYER_TANKS),
								playerTank.getEffect()));
						playerTank.setInvincibleTime(0.0f);
					}
				}
				break;
			case 3:
				// Re-spawn player
				if (playerTank.getEffect() != null)
				{
					if (!playerTank.getEffect().a())
					{
						// Remove player destroy animation
						playerTank
								.setEffect((a_2) detachEntity(
										layer.a(GameScene2.LAYER_TANKS),
										playerTank.getEffect()));
					}
				}
				// Make sure explosion and bullets are not active
				if (playerTank.getEffect() == null)
				{
					if (playerTank.bullets.size() == 0)
					{
						if (playerTank.getLives() != 0)
						{
							// Example: lives 3 gives a new tank with lives 2. spawnPlayer(false)
							// first sets session.lives, which is then overwritten, and the label
							// is written directly.
							int lives = playerTank.getLives() - 1;
							spawnPlayer(false);
							playerTank.setLives(lives);
							livesLabel.a("" + playerTank.getLives());
						}
						else
						{
							// No lives left: gameLost is set, and the state stays 3.
							gameLost = true;
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Walks enemies backwards, so remove(i) keeps unvisited indices valid. stop is set when no
	 * sidebar icons remain; stageCleared needs both that and an empty enemy list.
	 */
	final void updateEnemies()
	{
		boolean stop = false;
		for (int i = enemies.size() - 1; i >= 0; i--)
		{
			// Enemy Tick
			EnemyTank te = enemies.get(i);
			if (te != null)
			{
				switch (te.getState())
				{
				case 1:
					// Enemy spawning, waiting for the spawn animation to end
					if (te.getEffect() != null)
					{
						if (!te.getEffect().a())
						{
							// Remove animation
							te.setEffect((a_2) detachEntity(
									layer.a(GameScene2.LAYER_TANKS),
									te.getEffect()));
							layer.a(GameScene2.LAYER_BULLETS).b(
									te.getSprite());
							te.setState(2);
							te.setActive(true);
						}
					}
					break;
				case 2:
					// Enemy active
					if (te.getSprite() != null)
					{
						// Moves, ticks timers and, when ready, fires with the chance from
						// shouldEnemyFire. The new bullet's sprite joins LAYER_TANKS.
						te.move();
						te.updateTimers();
						if (te.isReadyToFire())
						{
							if (shouldEnemyFire())
							{
								// Fire
								te.fire(new a_2(0.0f,
										0.0f, GameTextures.bulletRegion,
										activity.M()),
										session.difficulty);
								try
								{
									layer.a(
											GameScene2.LAYER_TANKS)
											.b(
													te.bullet.getSprite());
								}
								catch (Exception e)
								{
								}
							}
						}
					}
					break;
				case 3:
					// Enemy destroyed
					te.setActive(false);
					if (te.getEffect() != null)
					{
						if (!te.getEffect().a())
						{
							// Get position of explosion
							float tx = te.getEffect().k()
									+ (te.getEffect().c() / 2);
							float ty = te.getEffect().m()
									+ (te.getEffect().d() / 2);
							// Add score
							if (!te.killedByBonus)
							{
								// Score is awarded at the explosion's centre only once the
								// explosion is over. Kills by the destroy-all power-up give none.
								addScore(tx, ty, te.getType(), false);
							}
							// Remove explosion
							te.setEffect((a_2) detachEntity(
									layer.a(GameScene2.LAYER_TANKS),
									te.getEffect()));
						}
					}
					// Make sure explosion and bullet is not active
					if (te.getEffect() == null)
					{
						// The enemy stays in the list while its last bullet is still flying, so
						// that bullet keeps being updated.
						if (te.bullet == null)
						{
							// Remove from list
							enemies.remove(i);
							if (enemyIcons != null
									&& enemyIcons.size() == 0)
							{
								stop = true;
							}
							else if (enemyIcons == null)
							{
								stop = true;
							}
							if (enemies.size() == 0)
							{
								if (stop)
								{
									// End stage
									stageCleared = true;
								}
							}
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Moves every bullet one step. true from moveBullet means it advances. false swaps its sprite
	 * for a two-frame explosion at the same spot, unless the bullet met another one and is gone.
	 * Player bullets run backwards because they are removed by index.
	 */
	final void updateBullets()
	{
		if (playerTank != null && playerTank.bullets != null)
		{
			for (int i = playerTank.bullets.size() - 1; i >= 0; i--)
			{
				if (!playerTank.bullets.get(i).isExploding())
				{
					// Bullet active
					Bullet bullet = playerTank.bullets.get(i);
					if (moveBullet(bullet, i, 1))
					{
						playerTank.bullets.get(i).advance();
					}
					else if (playerTank.bullets.contains(bullet))
					{
						try
						{
							float px = playerTank.bullets.get(i).getSprite().k();
							float py = playerTank.bullets.get(i).getSprite().m();
							playerTank
									.bullets.get(i)
									.setSprite((a_2) detachEntity(
											layer.a(GameScene2.LAYER_TANKS),
											playerTank.bullets.get(i).getSprite()));
							// A two-frame explosion of 60 ms each takes the bullet's last
							// position; explodeBullet receives the list index and that position.
							a_2 temp1 = new a_2(0.0f,
									0.0f, GameTextures.explosionRegion,
									activity.M());
							temp1.a(new long[] { 60, 60 }, 0, 1, false);
							playerTank.explodeBullet(temp1, i, px, py);
							layer.a(GameScene2.LAYER_TANKS).b(
									playerTank.bullets.get(i).getSprite());
						}
						catch (Exception e)
						{
						}
					}
				}
				else
				{
					// An exploding bullet leaves the list once its sprite's a() returns false.
					if (!playerTank.bullets.get(i).getSprite().a())
					{
						playerTank
								.bullets.get(i)
								.setSprite((a_2) detachEntity(
										layer.a(GameScene2.LAYER_TANKS),
										playerTank.bullets.get(i).getSprite()));
						playerTank.bullets.remove(i);
					}
				}
			}
		}
		// Enemy bullets run forward. They are cleared by setting te.bullet to null, so no index
		// shifts.
		for (int i = 0; i < enemies.size(); i++)
		{
			EnemyTank te = enemies.get(i);
			if (te != null && te.bullet != null)
			{
				// Bullet active
				if (!te.bullet.isExploding())
				{
					if (moveBullet(te.bullet, i, 2))
					{
						te.bullet.advance();
					}
					else
					{
						// After a bullet-versus-bullet hit, te.bullet is already null, and the
						// catch skips the explosion.
						try
						{
							float px = te.bullet.getSprite().k();
							float py = te.bullet.getSprite().m();
							te.bullet.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_TANKS),
									te.bullet.getSprite()));
							a_2 temp10 = new a_2(
									0.0f, 0.0f, GameTextures.explosionRegion,
									activity.M());
							temp10.a(new long[] { 60, 60 },
									0, 1, false);
							te.explodeBullet(temp10, px, py);
							layer.a(GameScene2.LAYER_TANKS).b(
									te.bullet.getSprite());
						}
						catch (Exception e)
						{
						}
					}
				}
				else
				{
					if (!te.bullet.getSprite().a())
					{
						te.bullet.setSprite((a_2) detachEntity(
								layer.a(GameScene2.LAYER_TANKS),
								te.bullet.getSprite()));
						te.bullet = null;
					}
				}
			}
		}
		// Once the base's explosion has played, it is removed and gameLost is set. The catch covers a
		// missing explosion child.
		if (baseExploding)
		{
			try
			{
				if (!((a_2) baseSprite.a(0)).a())
				{
					((a_2) baseSprite.a(0)).E();
					baseSprite.u();
					gameLost = true;
				}
			}
			catch (Exception e)
			{
				gameLost = true;
			}
		}
	}
	
	/**
	 * Fires with a chance of 1 in (70, 55 or 40 by difficulty) minus loopCount / 2. Example: easy
	 * on loop 10 calls nextInt(65). nextInt needs a positive bound, so this relies on loopCount
	 * staying below 80 on hard and 140 on easy.
	 */
	private boolean shouldEnemyFire()
	{
		int dropRand = 1;
		if (session.difficulty == 0)
		{
			dropRand = random.nextInt(70 - (session.loopCount / 2));
		}
		else if (session.difficulty == 1)
		{
			dropRand = random.nextInt(55 - (session.loopCount / 2));
		}
		else
		{
			dropRand = random.nextInt(40 - (session.loopCount / 2));
		}
		if (dropRand == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Applies an enemy bullet hit. When takeHit returns false, only the steel sound plays. A level
	 * of -1 after takeHit means the player is destroyed: slideLeft and sliding reset,
	 * the state becomes 3, and an explosion replaces the sprite. Otherwise a shield absorbs the
	 * hit, or the sprite is rebuilt for the current level.
	 */
	private void hitPlayer()
	{
		if (playerTank.takeHit())
		{
			if (playerTank.getLevel() == -1)
			{
				// Kill the player
				slideLeft = 56.0f;
				sliding = false;
				playerTank.setState(3);
				if (GameSettings.soundEnabled)
				{
					resourceManager.bossBuzzSound.d();
				}
				if (GameSettings.vibrationEnabled) camera.b(500L);
				// A running invincibility or spawn effect is detached before the explosion takes
				// its place.
				if (playerTank.getEffect() != null)
				{
					playerTank
							.setEffect((a_2) detachEntity(
									layer.a(GameScene2.LAYER_TANKS),
									playerTank.getEffect()));
				}
				a_2 temp10 = new a_2(
						playerTank.getSprite().k() - 28,
						playerTank.getSprite().m() - 28,
						GameTextures.explosionRegion, activity.M());
				temp10.a(new long[] { 60, 70, 80, 80, 80, 80, 70, 60 },
						new int[] { 0, 1, 2, 3, 4, 5, 1, 0 }, false);
				playerTank
						.setSprite((a_2) detachEntity(
								layer.a(GameScene2.LAYER_BULLETS),
								playerTank.getSprite()));
				playerTank.setEffect(temp10);
				layer.a(GameScene2.LAYER_TANKS).b(
						playerTank.getEffect());
			}
			else
			{
				if (GameSettings.soundEnabled)
				{
					resourceManager.steelBuzzSound.d();
				}
				if (playerTank.hasShield())
				{
					// Remove shield
					playerTank.setShield(false);
					playerTank.getSprite().u();
					playerTank.shieldSprite.E();
					playerTank.shieldSprite = null;
				}
				else
				{
					a_2 tempPlayer = new a_2(
							playerTank.getSprite().k(),
							playerTank.getSprite().m(),
							GameTextures.playerTankRegions.get(playerTank
									.getLevel()), activity.M());
					tempPlayer.b(playerTank.getSprite().S());
					playerTank
							.setSprite((a_2) detachEntity(
									layer.a(GameScene2.LAYER_BULLETS),
									playerTank.getSprite()));
					playerTank.setSprite(tempPlayer);
					layer.a(GameScene2.LAYER_BULLETS).b(
							playerTank.getSprite());
					if (playerTank.freezeTime > 0)
					{
						// Keep the freeze blink on the new sprite
						org.andengine.c.a.k m = newBlink(1,
								new org.andengine.c.a.a(0.12f, 1.0f, 0.0f), new
										org.andengine.c.a.a(0.12f, 0.0f, 1.0f)
						);
						m.a(false);
						playerTank.getSprite().a(m);
					}
				}
			}
		}
		else
		{
			if (GameSettings.soundEnabled)
			{
				resourceManager.steelBuzzSound.d();
			}
		}
	}
	
	/**
	 * baseExploding guards against a second bullet starting another explosion. The explosion is
	 * added as a child of baseSprite at -28, -28, and updateBullets watches it as child 0. The
	 * base sprite is then detached from LAYER_TILES and attached again.
	 */
	private void activateBaseExplosion()
	{
		if (!baseExploding)
		{
			baseExploding = true;
			a_2 temp10 = new a_2(
					-28.0f, -28.0f, GameTextures.explosionRegion, activity.M());
			temp10.a(new long[] { 60, 70, 80, 80, 80, 80, 70, 60 },
					new int[] { 0, 1, 2, 3, 4, 5, 1, 0 }, false);
			baseSprite.b(temp10);
			layer.a(GameScene2.LAYER_TILES).c((baseSprite));
			layer.a(GameScene2.LAYER_TILES).b((baseSprite));
		}
	}
	
	/**
	 * canFire gates the shot. fire appends the bullet, so the last list entry is the one attached
	 * to LAYER_TANKS.
	 */
	final void playerFire()
	{
		if (playerTank.canFire())
		{
			if (GameSettings.soundEnabled)
			{
				resourceManager.shootSound.d();
			}
			a_2 temp11 = new a_2(0.0f,
					0.0f, GameTextures.bulletRegion, activity.M());
			playerTank.fire(temp11);
			try
			{
				layer.a(GameScene2.LAYER_TANKS).b(
						playerTank.bullets.get(playerTank.bullets.size() - 1).getSprite());
			}
			catch (Exception e)
			{
			}
		}
	}
	
	/**
	 * Draws a kind from 0 to 7, replaces any power-up still on the board, and gives the new one
	 * the endless blink from newBlink(2).
	 */
	private void spawnPowerUp()
	{
		int rand = random.nextInt(8);
		if (powerUpSprite != null)
		{
			powerUpSprite = (a_2) detachEntity(
					layer.a(GameScene2.LAYER_EFFECTS), powerUpSprite);
		}
		powerUpSprite = new a_2(0.0f, 0.0f,
				GameTextures.powerUpRegion, activity.M());
		powerUpSprite.b(rand);
		org.andengine.c.a.k m = newBlink(2, new org.andengine.c.a.a(0.12f, 1.0f, 0.0f), new
				org.andengine.c.a.a(0.12f, 0.0f, 1.0f)
		);
		m.a(false);
		powerUpSprite.a(m);
		boolean colliding;
		// Pick random positions until the power-up overlaps no tank
		do
		{
			// Cells 3 to 21 on both axes, less 1: x runs from 3 * 28 + 359 = 443 to 21 * 28 + 359
			// = 947. The loop repeats until neither the player nor any enemy overlaps the
			// power-up.
			float rx = ((random.nextInt(19) + 3) * 28)
					+ 360 - 1;
			float ry = ((random.nextInt(19) + 3) * 28) + 5
					- 1;
			powerUpSprite.c(rx, ry);
			if (playerTank != null && playerTank.getSprite() != null && powerUpSprite
					.a(playerTank.getSprite())
					)
			{
				colliding = true;
			}
			else
			{
				colliding = false;
				for (int i = 0; i < enemies.size(); i++)
				{
					EnemyTank te = enemies.get(i);
					if (!colliding && te.getSprite() != null && powerUpSprite
							.a(te
									.getSprite()))
					{
						colliding = true;
					}
				}
			}
		} while (colliding);
		layer.a(GameScene2.LAYER_EFFECTS).b(
				powerUpSprite);
	}
	
	/**
	 * Open shows the intro in menu mode, Running builds the stage in play mode; any other state
	 * only triggers onSceneCreated.
	 */
	public void start()
	{
		activity.onSceneCreated();
		if (state == GameState3.Open)
		{
			activity.enterMenuMode();
			showIntro();
		}
		else if (state == GameState3.Running)
		{
			activity.enterPlayMode();
			loadStage();
		}
	}
	
	/**
	 * Pausing does nothing until seconds reaches 3. From Running it stops the music, disables
	 * the controls and shows either the screenshot dialog (screenshotEnabled) or the resume, retry
	 * and menu buttons. From Paused it resumes unless fromReceive is true. zp becomes part of the
	 * file name TankHD_<zp>.png.
	 */
	public void togglePause(boolean fromReceive, String zp)
	{
		if (seconds >= 3)
		{
			if (state == GameState3.Running)
			{
				// Pausing stops both music tracks and startGameSound, clears fireHoldTime and
				// disables the pad and fire button before the menu is built.
				activity.enterMenuMode();
				activity.gamePaused = true;
				resourceManager.gameMusic.e();
				resourceManager.moveMusic.e();
				resourceManager.startGameSound.f();
				fireHoldTime = -1.0f;
				dpad.a(false);
				fireButton.a(false);
				state = GameState3.Paused;
				if (screenshotEnabled)
				{
					// The screenshot dialog names TankHD_<zp>.png in the external-storage folder
					// given by R.string.filename. filePath is the same path, handed to the share
					// button.
					File folder = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ activity.getResources().getString(
							R.string.filename));
					String placeS = activity.getResources().getString(
							R.string.screenshot_save)
							+ "\n"
							+ folder.getAbsolutePath()
							+ "/\n"
							+ "TankHD_"
							+ zp
							+ ".png"
							+
							"\n"
							+ activity.getResources().getString(
							R.string.screenshot_share);
					String filePath = (folder.getAbsolutePath()) + "/TankHD_"
							+ zp + ".png";
					headerText = new b_2(630.0f, 115.0f, GameTextures.titleFont,
							this.activity.getResources().getString(
									R.string.screenshot_head),
							activity.M());
					headerText.f(0.8f);
					headerText.c(300 - (headerText.c() / 2), 12.0f);
					headerText.a(0.0f, 0.0f, 0.0f);
					messageText = new b_2(630.0f, 90.0f, GameTextures.titleFont, placeS,
							activity.M());
					messageText.f(0.7f);
					messageText.c(300 - (messageText.c() / 2), 50.0f);
					messageText.a(0.0f, 0.0f, 0.0f);
					org.andengine.opengl.c.c.d panel;
					org.andengine.opengl.c.c.f panelButton, overlayButton;
					if (GameSettings.style == 0)
					{
						pausedBackground = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 738.0f,
								activity.M());
						pausedBackground.a(0.52f, 0.52f, 0.52f);
						pausedBackground.h(0.9f);
						panel = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 0,
								601, 354);
						panelButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
								0, 560, 402, 51, 2, 1);
						overlayButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
								0, 407, 402, 51, 2, 1);
						layer.a(GameScene2.LAYER_MENU).b(
								pausedBackground);
					}
					else
					{
						pausedBackgroundSprite = new org.andengine.c.f.e(0.0f, 0.0f, org.andengine.opengl.c.c.e.a(
								GameTextures.backgroundAtlas, 0, 738, 1298,
								738), activity.M());
						pausedBackgroundSprite.h(0.9f);
						panel = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 601, 0,
								601, 354);
						panelButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
								601, 560, 402, 51, 2, 1);
						overlayButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
								601, 407, 402, 51, 2, 1);
						layer.a(GameScene2.LAYER_MENU).b(
								pausedBackgroundSprite);
					}
					this.panel = new org.andengine.c.f.e(349.0f, -400.0f, panel, activity.M());
					this.panel.b(headerText);
					this.panel.b(messageText);
					org.andengine.c.a.h panelMod = new org.andengine.c.a.h(0.3f, -400.0f, 191.0f);
					this.panel.a(panelMod);
					panelButton1 = newShareButton(
							150 - (panelButton.b() / 2), 270.0f, panelButton, activity
							.M(), filePath);
					overlaySprite = newCloseButton(
							450 - (overlayButton.b() / 2), 270.0f, overlayButton,
							activity.M()
					);
					this.panel.b(panelButton1);
					this.panel.b(overlaySprite);
					layer.a(GameScene2.LAYER_MENU).b(
							this.panel);
					scene.a((org.andengine.c.d.d) panelButton1);
					scene.a((org.andengine.c.d.d) overlaySprite);
				}
				else
				{
					if (GameSettings.soundEnabled)
						resourceManager.pauseSound.d();
					org.andengine.opengl.c.c.d resumeButton, levelButton, retryButton;
					if (GameSettings.style == 0)
					{
						pausedBackground = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 738.0f,
								activity.M());
						pausedBackground.a(0.52f, 0.52f, 0.52f);
						pausedBackground.h(0.9f);
						resumeButton = org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 0,
								0, 160, 160);
						retryButton = org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 160,
								0, 160, 160);
						levelButton = org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 320,
								0, 160, 160);
						layer.a(GameScene2.LAYER_MENU).b(
								pausedBackground);
					}
					else
					{
						pausedBackgroundSprite = new org.andengine.c.f.e(0.0f, 0.0f, org.andengine.opengl.c.c.e.a(
								GameTextures.backgroundAtlas, 0, 738, 1298,
								738), activity.M());
						pausedBackgroundSprite.h(0.9f);
						resumeButton = org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 0,
								160, 160, 160);
						retryButton = org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 160,
								160, 160, 160);
						levelButton = org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 320,
								160, 160, 160);
						layer.a(GameScene2.LAYER_MENU).b(
								pausedBackgroundSprite);
					}
					// Three buttons on 160-wide textures at x 394, 574 and 754, 180 apart, each
					// with its own pair of modifiers.
					buttonLeft = newPauseMenuButton(0, 394.0f, 289.0f,
							resumeButton, activity.M()
					);
					buttonMiddle = newPauseMenuButton(1, 574.0f, 289.0f,
							retryButton, activity.M()
					);
					buttonRight = newPauseMenuButton(2, 754.0f, 289.0f,
							levelButton, activity.M()
					);
					org.andengine.c.a.k m = new org.andengine.c.a.k(new org.andengine.c.a.j(0.2f, 0.5f, 1.1f), new org.andengine.c.a.j(
							0.1f, 1.1f,
							1.0f
					)
					);
					buttonLeft.a(m);
					m = new org.andengine.c.a.k(new org.andengine.c.a.j(0.3f, 0.5f, 1.2f),
							new org.andengine.c.a.j(0.1f, 1.2f, 1.0f));
					buttonMiddle.a(m);
					m = new org.andengine.c.a.k(new org.andengine.c.a.j(0.4f, 0.5f, 1.3f),
							new org.andengine.c.a.j(0.1f, 1.3f, 1.0f));
					buttonRight.a(m);
					layer.a(GameScene2.LAYER_MENU).b(buttonLeft);
					layer.a(GameScene2.LAYER_MENU).b(
							buttonMiddle);
					layer.a(GameScene2.LAYER_MENU).b(
							buttonRight);
					scene.a((org.andengine.c.d.d) buttonLeft);
					scene.a((org.andengine.c.d.d) buttonMiddle);
					scene.a((org.andengine.c.d.d) buttonRight);
				}
			}
			else if (state == GameState3.Paused)
			{
				// With fromReceive true the game stays paused. cleanUp runs while state is still
				// Paused, so it disposes only the pause UI; setting Running first would make it
				// dispose the whole game.
				if (!fromReceive)
				{
					activity.gamePaused = false;
					if (GameSettings.soundEnabled && GameSettings.gameSoundEnabled)
					{
						resourceManager.gameMusic.d();
					}
					dpad.a(true);
					fireButton.a(true);
					cleanUp();
					state = GameState3.Running;
				}
			}
		}
	}
	
	public void showIntro()
	{
		createIntro();
	}
	
	/**
	 * Stage numbers are 1-based: stage 1 reads entry 0 of GameSettings.stages in mode 1, or of
	 * savedMaps otherwise. createMap needs tiles, spawnEnemy later needs the sidebar icons, and
	 * registerTimers comes last, after the map, HUD and player exist.
	 */
	public void loadStage()
	{
		if (isTestMap)
		{
			tiles = GameUtils.loadTileMap(customMapName);
		}
		else
		{
			if (session.mode == 1)
			{
				tiles = GameUtils.loadTileMap(GameSettings.stages
						.get((session.stage) - 1).getData());
			}
			else
			{
				tiles = GameUtils.loadTileMap(GameSettings.savedMaps
						.get((session.stage) - 1).getData());
			}
		}
		createMap();
		createSidebar();
		createControls();
		createHud();
		spawnPlayer(true);
		registerTimers();
	}
	
	/**
	 * GameOver and Win dispose both the play field and their dialog; Paused releases only the
	 * pause UI.
	 */
	public void cleanUp()
	{
		if (state == GameState3.Open)
		{
			disposeIntro();
		}
		else if (state == GameState3.Running)
		{
			disposeGame();
		}
		else if (state == GameState3.Paused)
		{
			disposePauseMenu();
		}
		else if (state == GameState3.GameOver)
		{
			disposeGame();
			disposeGameOverDialog();
		}
		else if (state == GameState3.Win)
		{
			disposeGame();
			disposeWinDialog();
		}
	}
	
	/**
	 * Builds the win dialog and saves the result. It does not set state; the caller must set Win
	 * first, because saveStageResult records a win only then. session.starCount is set before
	 * saveStageResult reads it.
	 */
	public void showWin()
	{
		activity.enterMenuMode();
		stageSeconds = seconds;
		// difficultyBonus (80, 95 or 110) is shown through GameUtils.formatTime at the head of the
		// message line.
		if (session.difficulty == 0)
		{
			difficultyBonus = 80;
		}
		else if (session.difficulty == 1)
		{
			difficultyBonus = 95;
		}
		else if (session.difficulty == 2)
		{
			difficultyBonus = 110;
		}
		session.won = true;
		// scoreSuffix is appended to, so a second call repeats the time.
		scoreSuffix = scoreSuffix + "   -   "+ GameUtils.formatTime(stageSeconds);
		scorePrefix = "Score :  ";
		dpad.a(false);
		fireButton.a(false);
		resourceManager.gameMusic.e();
		resourceManager.moveMusic.e();
		session.starCount = GameUtils.calculateStars(session.difficulty, seconds);
		headerText = new b_2(630.0f, 115.0f, GameTextures.titleFont,
				this.activity.getResources().getString(R.string.win_head),
				activity.M());
		headerText.f(0.8f);
		headerText.c(300 - (headerText.c() / 2), 15.0f);
		headerText.a(0.0f, 0.0f, 0.0f);
		messageText = new b_2(630.0f, 90.0f, GameTextures.titleFont, GameUtils.formatTime(difficultyBonus)
				+ scoreSuffix,
				activity.M());
		messageText.c(300 - (messageText.c() / 2), 110.0f);
		messageText.a(0.0f, 0.0f, 0.0f);
		org.andengine.c.a.j tempMod = new org.andengine.c.a.j(0.3f, 1.1f, 0.8f);
		messageText.a(tempMod);
		// The shown score drops the built-in offset: score 12521 shows as 12500.
		scoreText = new b_2(630.0f, 150.0f, GameTextures.titleFont, scorePrefix
				+ (score - 21), 20, activity.M());
		scoreText.c(300 - (scoreText.c() / 2), 170.0f);
		scoreText.a(0.0f, 0.0f, 0.0f);
		tempMod = new org.andengine.c.a.j(0.3f, 1.1f, 0.8f);
		scoreText.a(tempMod);
		org.andengine.opengl.c.c.d panel;
		org.andengine.opengl.c.c.f panelButton;
		if (GameSettings.style == 0)
		{
			pausedBackground = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 738.0f, activity.M());
			pausedBackground.a(0.52f, 0.52f, 0.52f);
			pausedBackground.h(0.9f);
			panel = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 0,
					601, 354);
			panelButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 407,
					402, 51, 2, 1);
			layer.a(GameScene2.LAYER_MENU).b(pausedBackground);
		}
		else
		{
			pausedBackgroundSprite = new org.andengine.c.f.e(0.0f, 0.0f, org.andengine.opengl.c.c.e.a(
					GameTextures.backgroundAtlas, 0, 738, 1298, 738),
					activity.M());
			pausedBackgroundSprite.h(0.9f);
			panel = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 601, 0,
					601, 354);
			panelButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 601, 407,
					402, 51, 2, 1);
			layer.a(GameScene2.LAYER_MENU).b(pausedBackgroundSprite);
		}
		this.panel = new org.andengine.c.f.e(349.0f, -400.0f, panel, activity.M());
		this.panel.b(headerText);
		org.andengine.c.a.h panelMod = new org.andengine.c.a.h(0.5f, -400.0f, 191.0f);
		this.panel.a(panelMod);
		// Unlike in showGameOver, the result button is neither attached to the panel nor
		// registered as a touch area here.
		overlaySprite = newResultButton(true,
				300 - (panelButton.b() / 2), 280.0f, panelButton, activity.M()
		);
		starSprite1 = new a_2(38.0f, 23.0f, GameTextures.starRegion,
				activity.M());
		starSprite2 = new a_2(81.0f, 23.0f, GameTextures.starRegion,
				activity.M());
		starSprite3 = new a_2(124.0f, 23.0f, GameTextures.starRegion,
				activity.M());
		this.panel.b(starSprite1);
		this.panel.b(starSprite2);
		this.panel.b(starSprite3);
		layer.a(GameScene2.LAYER_MENU).b(this.panel);
		// Three particle emitters near the stars: emitters at 38, 82 and 126, stars at 38, 81 and
		// 124.
		starBurst1 = new ExplosionEmitter(new org.andengine.c.b.a.d(38.0f, 23.0f, 20.0f), 50.0f, 50.0f, 50,
				GameTextures.particleRegion, activity.M());
		starBurst2 = new ExplosionEmitter(new org.andengine.c.b.a.d(82.0f, 23.0f, 20.0f), 50.0f, 50.0f, 50,
				GameTextures.particleRegion, activity.M());
		starBurst3 = new ExplosionEmitter(new org.andengine.c.b.a.d(126.0f, 23.0f, 20.0f), 50.0f, 50.0f, 50,
				GameTextures.particleRegion, activity.M());
		starBurst1.initModifiers(org.andengine.f.d.a.d, org.andengine.f.d.a.g, 0.5f);
		starBurst2.initModifiers(org.andengine.f.d.a.d, org.andengine.f.d.a.g, 0.5f);
		starBurst3.initModifiers(org.andengine.f.d.a.d, org.andengine.f.d.a.g, 0.5f);
		scene.a(new org.andengine.b.b.c.b(0.1f, true, newResultListener(true)));
		// Runs last, after starCount has been computed above.
		saveStageResult();
	}
	
	/**
	 * Builds the game-over dialog with the same layout as showWin but a different header, no
	 * particle bursts, zero stars and won false, then saves. Since saveStageResult records a win
	 * only when state is Win, any other state records a loss.
	 */
	public void showGameOver()
	{
		activity.enterMenuMode();
		stageSeconds = seconds;
		if (session.difficulty == 0)
		{
			difficultyBonus = 80;
		}
		else if (session.difficulty == 1)
		{
			difficultyBonus = 95;
		}
		else if (session.difficulty == 2)
		{
			difficultyBonus = 110;
		}
		// scoreSuffix grows by the time on every call, as in showWin.
		scoreSuffix = scoreSuffix + "   -   "+ GameUtils.formatTime(stageSeconds);
		scorePrefix = "Score :  ";
		dpad.a(false);
		fireButton.a(false);
		resourceManager.gameMusic.e();
		resourceManager.moveMusic.e();
		session.starCount = 0;
		session.won = false;
		headerText = new b_2(630.0f, 115.0f, GameTextures.titleFont,
				this.activity.getResources()
						.getString(R.string.gameover_head), activity.M()
		);
		headerText.f(0.8f);
		headerText.c(300 - (headerText.c() / 2), 15.0f);
		headerText.a(0.0f, 0.0f, 0.0f);
		messageText = new b_2(630.0f, 90.0f, GameTextures.titleFont, GameUtils.formatTime(difficultyBonus)
				+ scoreSuffix,
				activity.M());
		messageText.c(300 - (messageText.c() / 2), 110.0f);
		messageText.a(0.0f, 0.0f, 0.0f);
		org.andengine.c.a.j tempMod = new org.andengine.c.a.j(0.3f, 1.1f, 0.8f);
		messageText.a(tempMod);
		scoreText = new b_2(630.0f, 150.0f, GameTextures.titleFont, scorePrefix
				+ (score - 21), activity.M());
		scoreText.c(300 - (scoreText.c() / 2), 170.0f);
		scoreText.a(0.0f, 0.0f, 0.0f);
		tempMod = new org.andengine.c.a.j(0.3f, 1.1f, 0.8f);
		scoreText.a(tempMod);
		org.andengine.opengl.c.c.d panel;
		org.andengine.opengl.c.c.f panelButton;
		if (GameSettings.style == 0)
		{
			pausedBackground = new org.andengine.c.c.b(0.0f, 0.0f, 1298.0f, 738.0f, activity.M());
			pausedBackground.a(0.52f, 0.52f, 0.52f);
			pausedBackground.h(0.9f);
			panel = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 0,
					601, 354);
			panelButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 407,
					402, 51, 2, 1);
			layer.a(GameScene2.LAYER_MENU).b(pausedBackground);
		}
		else
		{
			pausedBackgroundSprite = new org.andengine.c.f.e(0.0f, 0.0f, org.andengine.opengl.c.c.e.a(
					GameTextures.backgroundAtlas, 0, 738, 1298, 738),
					activity.M());
			pausedBackgroundSprite.h(0.9f);
			panel = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 601, 0,
					601, 354);
			panelButton = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 601, 407,
					402, 51, 2, 1);
			layer.a(GameScene2.LAYER_MENU).b(pausedBackgroundSprite);
		}
		this.panel = new org.andengine.c.f.e(349.0f, -400.0f, panel, activity.M());
		this.panel.b(headerText);
		org.andengine.c.a.h panelMod = new org.andengine.c.a.h(0.5f, -400.0f, 191.0f);
		this.panel.a(panelMod);
		overlaySprite = newResultButton(false,
				300 - (panelButton.b() / 2), 280.0f, panelButton, activity.M()
		);
		starSprite1 = new a_2(38.0f, 23.0f, GameTextures.starRegion,
				activity.M());
		starSprite2 = new a_2(81.0f, 23.0f, GameTextures.starRegion,
				activity.M());
		starSprite3 = new a_2(124.0f, 23.0f, GameTextures.starRegion,
				activity.M());
		this.panel.b(starSprite1);
		this.panel.b(starSprite2);
		this.panel.b(starSprite3);
		// Here the result button is attached to the panel and registered, and the timer uses
		// newResultListener(false).
		this.panel.b(overlaySprite);
		layer.a(GameScene2.LAYER_MENU).b(this.panel);
		scene.a((org.andengine.c.d.d) overlaySprite);
		scene.a(new org.andengine.b.b.c.b(0.1f, true, newResultListener(false)));
		saveStageResult();
	}

	// The helpers the stage is played with, one method each: the campaign battle (BattleScene)
	// plays the same rules with its own helpers in their place.

	org.andengine.b.b.c.a newIntroEnd()
	{
		// Handler for the one-shot 1.0 timer that createIntro registers.
		return new StartGameHandler(this);
	}

	org.andengine.b.a.a.a.d newPadListener()
	{
		// Listener handed to the pad built in createControls.
		return new DirectionalPadListener(this);
	}

	org.andengine.c.f.e newFireButton(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo)
	{
		// createControls scales this button, attaches it to LAYER_HUD and registers it as a touch
		// area.
		return new FireTouchListener(this, x, y, region, vbo);
	}

	org.andengine.c.f.e newPauseButton(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo)
	{
		// Built by createHud at 20, 20 and registered as a touch area there.
		return new PauseTouchListener(this, x, y, region, vbo);
	}

	org.andengine.c.f.e newScreenshotButton(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo)
	{
		// Built by createHud at 90, 20 next to the pause button and registered as a touch area
		// there.
		return new ShootTouchListener(this, x, y, region, vbo);
	}

	/**
	 * The pause menu's buttons: 0 leaves the game, 1 plays the stage again, 2 plays on.
	 */
	org.andengine.c.f.e newPauseMenuButton(int button, float x, float y, org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vbo)
	{
		if (button == 0)
		{
			return new ResumeTouchArea(this, x, y, region, vbo);
		}
		return button == 1 ? new RetryTouchArea(this, x, y, region, vbo) : new MenuTouchArea(this, x, y, region, vbo);
	}

	/**
	 * The screenshot dialog's buttons: one shares the picture at filePath, the other closes it.
	 */
	a_2 newShareButton(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, String filePath)
	{
		return new LevelButton2(this, x, y, region, vbo, filePath);
	}

	/**
	 * The close button of the screenshot dialog that togglePause builds.
	 */
	a_2 newCloseButton(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
	{
		return new StartButton2(this, x, y, region, vbo);
	}

	/**
	 * The button of the win dialog (won) or of the game-over dialog, and the timer that shows the
	 * dialog's parts one after the other.
	 */
	a_2 newResultButton(boolean won, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
	{
		return won ? new StartTouchListener(this, x, y, region, vbo) : new RetryTouchListener(this, x, y, region, vbo);
	}

	org.andengine.b.b.c.a newResultListener(boolean won)
	{
		// The timer showWin (true) or showGameOver (false) registers with 0.1.
		return won ? new StageTimerListener(this) : new FlashTimerListener(this);
	}

	/**
	 * The endless blink of a frozen player (0), of a frozen player's new sprite after a hit (1) or
	 * of a power-up (2).
	 */
	org.andengine.c.a.k newBlink(int use, org.andengine.c.a.d... modifiers)
	{
		if (use == 0)
		{
			return new PauseMenuScene(this, modifiers);
		}
		return use == 1 ? new GameOverMenuScene(this, modifiers) : new WinMenuScene(this, modifiers);
	}
}
