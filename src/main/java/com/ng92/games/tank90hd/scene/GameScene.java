package com.ng92.games.tank90hd.scene;

import android.os.Environment;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.db.NetworkSession;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.Bullet;
import com.ng92.games.tank90hd.model.EnemyTank;
import com.ng92.games.tank90hd.model.ExplosionEmitter;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelConfig;
import com.ng92.games.tank90hd.model.PlayerData;
import com.ng92.games.tank90hd.model.PlayerTank;
import com.ng92.games.tank90hd.model.ScorePopup;
import com.ng92.games.tank90hd.model.SpriteSlot;
import com.ng92.games.tank90hd.model.Tank;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * The two-player battle (screen 12): one stage played by the two linked runs, the stage or shared
 * map chosen on screen 11. Player 1's run (the one that chose the stage) keeps the game: it runs
 * the rules on its timers and sends the state to the other run every tick. Player 2's run shows the
 * state it receives and sends its pad and fire input back. A pause asked on either run pauses both
 * until the run that asked resumes; exit on either ends the battle on both; both show the result.
 * Tanks are on LAYER_TANKS, bullets and effects on LAYER_SHOTS, grass, power-ups and score popups
 * on LAYER_EFFECTS.
 */
public class GameScene extends BaseScene
{
    static int LAYER_EFFECTS = 4;
    private static final int LAYER_BACKGROUND = 0, LAYER_BOARD = 1, LAYER_TANKS = 2, LAYER_SHOTS = 3, LAYER_HUD = 5,
            LAYER_MENU = 6, LAYER_OVERLAY = 7, LAYERS = 8;
    // The board: 26 by 26 cells of 28 px from (360, 5), cell types as in GameScene2
    private static final int SIZE = 26, CELL = 28;
    private static final float BOARD_X = 360, BOARD_Y = 5;
    // The players' start: columns 8 and 16 of row 24
    private static final float[] START_X = { 584, 808 };
    private static final float START_Y = 677;
    private static final int ENEMY_SLOTS = 4;
    // An enemy's type and armor, as in GameScene2: the rolls out of ten below which it is 0, 1 or 2
    // (else 3), for stages up to 20, up to 50 and beyond; its speed by type
    private static final int[][] TYPE_ODDS = { { 3, 5, 8 }, { 2, 5, 8 }, { 1, 4, 7 } };
    private static final int[][] ARMOR_ODDS = { { 4, 6, 8 }, { 2, 5, 7 }, { 1, 3, 7 } };
    private static final float[] ENEMY_SPEED = { 2.6f, 4.6f, 3.2f, 3.2f, 3.0f };
    // By difficulty: one chance in this many per update that a ready enemy fires, and the seconds
    // the time bonus counts down from
    private static final int[] FIRE_CHANCE = { 70, 55, 40 };
    private static final int[] TIME_BONUS = { 80, 95, 110 };
    // The brick cell type that keeps the given quarters (1 top left, 2 top right, 4 bottom left, 8
    // bottom right)
    private static final int[] TYPE_BY_QUARTERS = { 0, 15, 16, 11, 17, 13, 0, 0, 18, 0, 14, 0, 12, 0, 0, 1 };

    // The activity, through which the battle changes screens
    TankSingleActivity stateTimer;
    // The stage (enemy slots, rank, scores and tank levels), also the activity's resultData
    LevelConfig levelConfig;
    // 1 keeps the game, 2 shows it
    int playerNumber;
    GameState2 state = GameState2.Open;
    PlayerTank[] playerTanks = new PlayerTank[2];
    EnemyTank[] enemyTanks;
    SpriteSlot[][] tiles;
    ArrayList<org.andengine.c.f.e> remainingEnemyIcons = new ArrayList<org.andengine.c.f.e>();
    ArrayList<ScorePopup> scorePopups = new ArrayList<ScorePopup>();
    a_2 baseSprite, bonusSprite;
    // The base's explosion is running; the game is lost (the base fell or both players are out of
    // tanks); no enemy is left
    boolean baseExploding, baseDestroyed, enemiesCleared;
    // Seconds the steel walls around the base last
    float freezeTimeLeft;
    // The scores carry +21 as GameScene2's; seconds counts the stage's time; the result counts
    // scoreTarget (the time bonus) down to finalScore (the seconds played)
    int score1, score2, seconds, finalScore, scoreTarget;
    // Player 2's tank level, and its losses, kept on player 1's run
    int p2Level, hitsP1;
    // Player 2's tank lost and coming back, as SpawnListener counts it
    boolean respawnArmed, respawnQueued;
    int respawnTimer;
    // Held fire: 0 and up while held, -1 when not
    float fireHoldTime = -1;
    // A tank sliding on sand, and the pixels left to slide
    boolean player1Active, player2Active;
    float player1Timer = 56, player2Timer = 56;
    // This run's pad as player 2 sends it: "1" to "4" a direction, "N" none
    String playerInput = "N";
    // Set by the pause menu's exit button, by the run that asked for the pause, by the result's
    // button (go on), and by the screenshot button
    boolean pausedRemotely, waitingAck, showInfo, screenshotRequested;
    // The battle is being left: no more messages are taken or sent
    boolean leaving;
    org.andengine.c.f.e fireButton;
    b_2 clockLabel, scoreLabel, screenshotText;
    String titleText = "", scorePrefix = "";
    org.andengine.c.f.e resultPanel;
    a_2 rankIcon1, rankIcon2, rankIcon3;
    ExplosionEmitter starBurst1, starBurst2, starBurst3;
    a_2 shareButton;

    private final PlayerData data;
    private final int difficulty;
    private final Random random = new Random();
    // Who destroyed the enemy of each slot, for its points
    private final int[] killers;
    private String sentInput = "N";
    private org.andengine.b.a.a.a.e dpad;
    private b_2[] scoreTexts = new b_2[2], livesTexts = new b_2[2];
    // What the pause menu or the screenshot dialog put up
    private final List<c_2> menu = new ArrayList<c_2>();
    // Player 2's run: the sprites shown for what player 1's run sends, by kind
    private final Map<String, List<a_2>> shown = new HashMap<String, List<a_2>>();

    /**
     * The battle for the stage in data, as the stage picker builds it: coins is the stage, lives
     * the difficulty, level, speed, armor and shielded player 1's score, lives, tank level and
     * shield, bullets, maxBullets, score and boosted player 2's, stage 1 for a built-in stage and 2
     * for the shared map in tag. It shows the stage's title, then the battle.
     */
    public GameScene(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity, PlayerData data)
    {
        super(layer, engine, activity);
        this.data = data;
        stateTimer = activity;
        playerNumber = activity.playerCount;
        difficulty = data.lives;
        score1 = data.level;
        score2 = data.bullets;
        levelConfig = new LevelConfig();
        levelConfig.enemyCount = ENEMY_SLOTS;
        activity.resultData = levelConfig;
        enemyTanks = new EnemyTank[ENEMY_SLOTS];
        killers = new int[ENEMY_SLOTS];
        for (int i = 0; i < LAYERS; i++)
        {
            layer.b(new org.andengine.c.a_2());
        }
        activity.onSceneCreated();
        activity.enterMenuMode();
        showIntro();
    }

    /**
     * The two-player game's next stage (screen 13): the built-in stage after the one played (the
     * first after the last), or the same shared map again, with the scores and tank levels the
     * stage ended with (a tank destroyed at the end comes back at level 0).
     */
    public static PlayerData nextStage(PlayerData data, LevelConfig result)
    {
        int stage = data.stage == 2 ? data.coins : data.coins % GameSettings.stages.size() + 1;
        PlayerData next = new PlayerData(data.name, stage, data.lives, result.score1, data.speed,
                Math.max(result.tankLevel1, 0), false, result.score2, data.maxBullets, Math.max(result.tankLevel2, 0), false);
        next.stage = data.stage;
        next.tag = data.tag;
        return next;
    }

    private void showIntro()
    {
        play(resourceManager.startGameSound);
        org.andengine.c.c.b cover = new org.andengine.c.c.b(0, 0, 1298, 738, activity.M());
        cover.a(0.52f, 0.52f, 0.52f);
        String title = activity.getString(data.stage == 2 ? R.string.mymap : R.string.stt_stage) + "   " + data.coins;
        b_2 text = new b_2(0, 0, GameTextures.titleFont, title, activity.M());
        text.c(649 - text.c() / 2, 369 - text.d() / 2);
        layer.a(LAYER_OVERLAY).b(cover);
        layer.a(LAYER_OVERLAY).b(text);
        scene.a(new org.andengine.b.b.c.b(1, false, new StartListener(this)));
    }

    /**
     * Builds the battle: the board, the players' and the stage's panel, the controls and the
     * tanks, and starts its timers; only player 1's run runs the rules.
     */
    final void enterState()
    {
        activity.enterPlayMode();
        tiles = GameUtils.loadTileMap(data.stage == 2 ? data.tag : GameSettings.stages.get(data.coins - 1).getData());
        buildBoard();
        buildPanel();
        buildControls();
        boolean[] shields = { data.shielded, data.boosted };
        int[] levels = { data.armor, data.score }, lives = { data.speed, data.maxBullets };
        for (int i = 0; i < 2; i++)
        {
            if (playerNumber == 1)
            {
                spawnPlayer(i, levels[i], shields[i], lives[i]);
            }
            else
            {
                playerTanks[i] = new PlayerTank(null, null);
                playerTanks[i].setLevel(levels[i]);
                playerTanks[i].setLives(lives[i]);
            }
        }
        timer(0.05f, new ObjectUpdateHandler(this));
        timer(0.1f, new HudUpdateHandler(this));
        timer(1, new ScoreTickHandler(this));
        timer(0.1f, new BlinkTimerHandler(this));
        if (playerNumber == 1)
        {
            timer(0.02f, new PeriodicTickHandler(this));
            timer(0.02f, new TickListener(this));
            timer(0.02f, new ShootListener(this));
            timer(0.02f, new RoundUpdateHandler(this));
            timer(0.02f, new SpawnListener(this));
            timer(0.02f, new PendingActionHandler(this));
            timer(0.015f, new TankMoveHandler(this));
            timer(0.7f, new TankTickHandler(this));
            timer(0.1f, new BlinkHandler(this));
            timer(0.1f, new GameOverTimer(this));
            timer(0.01f, new ProjectileUpdateHandler(this));
        }
    }

    private void timer(float seconds, org.andengine.b.b.c.a listener)
    {
        scene.a(new org.andengine.b.b.c.b(seconds, true, listener));
    }

    private void buildBoard()
    {
        org.andengine.c.c.b backdrop = new org.andengine.c.c.b(BOARD_X, BOARD_Y, SIZE * CELL, SIZE * CELL, activity.M());
        backdrop.a(0, 0, 0);
        if (GameSettings.style == 0)
        {
            org.andengine.c.c.b background = new org.andengine.c.c.b(0, 0, 1298, 738, activity.M());
            background.a(0.52f, 0.52f, 0.52f);
            layer.a(LAYER_BACKGROUND).b(background);
        }
        layer.a(LAYER_BACKGROUND).b(backdrop);
        for (int row = 0; row < SIZE; row++)
        {
            for (int column = 0; column < SIZE; column++)
            {
                int type = tiles[row][column].getIndex();
                setCell(row, column, type);
                if (type == 9 && baseSprite == null)
                {
                    baseSprite = new a_2(BOARD_X + column * CELL, BOARD_Y + row * CELL, GameTextures.baseRegion, activity.M());
                    layer.a(LAYER_BOARD).b(baseSprite);
                }
            }
        }
    }

    /**
     * Gives a cell a new type and the sprite of that type. Grass lies over the tanks.
     */
    private void setCell(int row, int column, int type)
    {
        SpriteSlot cell = tiles[row][column];
        cell.setSprite((org.andengine.c.f.e) detachFromLayer(layer.a(cell.getIndex() == 2 ? LAYER_EFFECTS : LAYER_BOARD),
                cell.getSprite()));
        cell.setIndex(type);
        org.andengine.opengl.c.c.b region = cellRegion(type);
        if (region != null)
        {
            cell.setSprite(new org.andengine.c.f.e(BOARD_X + column * CELL, BOARD_Y + row * CELL, region, activity.M()));
            layer.a(type == 2 ? LAYER_EFFECTS : LAYER_BOARD).b(cell.getSprite());
        }
    }

    private static org.andengine.opengl.c.c.b cellRegion(int type)
    {
        switch (type)
        {
        case 1:
            return GameTextures.brickRegion;
        case 2:
            return GameTextures.grassTile;
        case 3:
            return GameTextures.waterTile;
        case 4:
            return GameTextures.iceTile;
        case 5:
            return GameTextures.steelRegion;
        case 11:
            return GameTextures.brickTopRegion;
        case 12:
            return GameTextures.brickBottomRegion;
        case 13:
            return GameTextures.brickLeftRegion;
        case 14:
            return GameTextures.brickRightRegion;
        case 15:
            return GameTextures.brickTopLeftRegion;
        case 16:
            return GameTextures.brickTopRightRegion;
        case 17:
            return GameTextures.brickBottomLeftRegion;
        case 18:
            return GameTextures.brickBottomRightRegion;
        default:
            return null;
        }
    }

    /**
     * The left panel: pause and screenshot buttons, the clock, the stage, and each player's tanks
     * left and score (player 1's above); the difficulty and the enemies still to come on the right.
     */
    private void buildPanel()
    {
        org.andengine.c.f.e pause = new ReplayTouchArea(this, 20, 20,
                org.andengine.opengl.c.c.e.a(GameTextures.hudButtonAtlas, 0, 0, 50, 50), activity.M());
        org.andengine.c.f.e screenshot = new NextLevelTouchArea(this, 90, 20,
                org.andengine.opengl.c.c.e.a(GameTextures.hudButtonAtlas, 50, 0, 60, 50), activity.M());
        clockLabel = hudText(layer.a(LAYER_HUD), 185, 17, "00:00", 1);
        b_2 difficultyText = hudText(layer.a(LAYER_HUD), 0, 15, GameUtils.getDifficultyLabel(difficulty, activity), 0.9f);
        difficultyText.b(1193 - difficultyText.c() / 2);
        org.andengine.c.f.e flag = new org.andengine.c.f.e(20, 110,
                org.andengine.opengl.c.c.e.a(GameTextures.sidebarIconAtlas, 60, 0, 56, 56), activity.M());
        hudText(flag, 70, 10, "" + data.coins, 0.7f);
        layer.a(LAYER_HUD).b(flag);
        for (int i = 0; i < 2; i++)
        {
            org.andengine.c.f.e icon = new org.andengine.c.f.e(20, 200 + i * 90,
                    org.andengine.opengl.c.c.e.a(GameTextures.sidebarIconAtlas, 0, 0, 60, 56), activity.M());
            livesTexts[i] = hudText(icon, 30, 13, "", 0.7f);
            layer.a(LAYER_HUD).b(icon);
            scoreTexts[i] = hudText(layer.a(LAYER_HUD), 90, 205 + i * 90, "", 0.7f);
        }
        layer.a(LAYER_HUD).b(pause);
        layer.a(LAYER_HUD).b(screenshot);
        scene.a((org.andengine.c.d.d) pause);
        scene.a((org.andengine.c.d.d) screenshot);
        org.andengine.opengl.c.c.d iconRegion = org.andengine.opengl.c.c.e.a(GameTextures.enemyIconAtlas, 0, 0, 28, 28);
        for (int i = 0; i < GameUtils.getEnemyCount(2, difficulty); i++)
        {
            org.andengine.c.f.e icon = new org.andengine.c.f.e(1125 + i % 4 * 36, 80 + i / 4 * 40, iconRegion, activity.M());
            remainingEnemyIcons.add(icon);
            layer.a(LAYER_HUD).b(icon);
        }
    }

    /**
     * A black text of the panel, on the given entity.
     */
    private b_2 hudText(c_2 parent, float x, float y, String text, float scale)
    {
        b_2 label = new b_2(x, y, GameTextures.hudFont, text, 12, activity.M());
        label.a(org.andengine.f.d.a.b_3);
        label.f(scale);
        parent.b(label);
        return label;
    }

    /**
     * The pad and the fire button in opposite lower corners, as the settings place and size them.
     */
    private void buildControls()
    {
        float size = GameSettings.controlSize;
        boolean padLeft = GameSettings.joystickSide == 0;
        org.andengine.opengl.c.c.d knob = org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas, 262, 2, 128, 128);
        dpad = new org.andengine.b.a.a.a.e(padLeft ? 20 + size * 128 - 128 : 1278 - size * 128 - 128,
                718 - size * 128 - 128, camera.getCamera(),
                org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas, 2, 2, 256, 256), knob, 0.02f, activity.M(),
                new DirectionalPadHandler(this));
        for (c_2 part : new c_2[] { dpad.a(), dpad.b() })
        {
            part.f(size);
            part.h(GameSettings.controlAlpha);
        }
        float reach = (size + 0.2f) * 64;
        fireButton = new ActionButton(this, padLeft ? 1268 - reach - 64 : 30 + reach - 64, 688 - reach - 64, knob,
                activity.M());
        fireButton.f(size + 0.2f);
        fireButton.h(GameSettings.controlAlpha);
        layer.a(LAYER_HUD).b(fireButton);
        scene.a((org.andengine.c.d.e) dpad);
        scene.a((org.andengine.c.d.d) fireButton);
    }

    /**
     * Puts player i's tank at its start, behind the spawn effect; updatePlayerTanks shows it when
     * the effect ends. Player 2's pad steers the second tank.
     */
    private void spawnPlayer(int i, int level, boolean shield, int lives)
    {
        a_2 sprite = new a_2(START_X[i], START_Y, GameTextures.playerTankRegions.get(level), activity.M());
        a_2 effect = new a_2(START_X[i] - 2, START_Y - 2, GameTextures.spawnRegion, activity.M());
        effect.a(100L, 5);
        PlayerTank tank = new PlayerTank(sprite, effect);
        tank.setLevel(level);
        tank.setLives(lives);
        tank.setShield(shield);
        tank.setControlMode(i + 1);
        playerTanks[i] = tank;
        layer.a(LAYER_SHOTS).b(effect);
        if (i == 1)
        {
            p2Level = level;
            respawnQueued = false;
        }
    }

    /**
     * Runs parent.c(child) and child.E() under the engine lock; returns null, so callers write
     * field = detachFromLayer(layer, field). Nothing happens for a null child.
     */
    c_2 detachFromLayer(c_2 parent, c_2 child)
    {
        if (child != null)
        {
            camera.d().lock();
            parent.c(child);
            child.E();
            camera.d().unlock();
        }
        return null;
    }

    private void play(org.andengine.a.c.a_2 sound)
    {
        if (GameSettings.soundEnabled)
        {
            sound.d();
        }
    }

    private void vibrate(long milliseconds)
    {
        if (GameSettings.vibrationEnabled)
        {
            camera.b(milliseconds);
        }
    }

    // ---- the rules, on player 1's run ----

    /**
     * Each player's tank: the spawn effect ends and the tank shows, protected for a while; a
     * destroyed tank comes back at its start while it has tanks left. The game is lost when both
     * players are out of tanks.
     */
    final void updatePlayerTanks()
    {
        boolean out = true;
        for (int i = 0; i < 2; i++)
        {
            PlayerTank tank = playerTanks[i];
            a_2 effect = tank.getEffect();
            if (tank.getState() == 1 && !effect.a())
            {
                detachFromLayer(layer.a(LAYER_SHOTS), effect);
                a_2 shine = new a_2(START_X[i] - 2, START_Y - 2, GameTextures.invincibleRegion, activity.M());
                shine.a(50L);
                tank.setEffect(shine);
                layer.a(LAYER_SHOTS).b(shine);
                layer.a(LAYER_TANKS).b(tank.getSprite());
                if (tank.hasShield())
                {
                    addShield(tank);
                }
                tank.setState(2);
            }
            else if (tank.getState() == 2 && effect != null)
            {
                tank.setInvincibleTime(tank.getInvincibleTime() - 0.02f);
                effect.c(tank.getSprite().k() - 2, tank.getSprite().m() - 2);
                if (tank.getInvincibleTime() <= 0)
                {
                    tank.setEffect((a_2) detachFromLayer(layer.a(LAYER_SHOTS), effect));
                }
            }
            else if (tank.getState() == 3)
            {
                if (effect != null && !effect.a())
                {
                    tank.setEffect((a_2) detachFromLayer(layer.a(LAYER_SHOTS), effect));
                }
                if (tank.getEffect() == null && tank.bullets.isEmpty() && tank.getLives() > 0)
                {
                    spawnPlayer(i, 0, false, tank.getLives() - 1);
                }
            }
            out &= playerTanks[i].getState() == 3 && playerTanks[i].getLives() == 0;
        }
        baseDestroyed |= out;
    }

    /**
     * Each enemy: the spawn effect ends and the tank drives; a driving tank shows its frame, wakes
     * from a freeze and fires now and then; a destroyed tank scores for the player who hit it when
     * its explosion ends, and frees its slot once its bullet is gone. No enemy left to come and
     * none on the board clears the stage.
     */
    final void updateEnemyTanks()
    {
        for (int k = 0; k < enemyTanks.length; k++)
        {
            EnemyTank enemy = enemyTanks[k];
            if (enemy == null)
            {
                continue;
            }
            if (enemy.getState() == 1 && !enemy.getEffect().a())
            {
                enemy.setEffect((a_2) detachFromLayer(layer.a(LAYER_SHOTS), enemy.getEffect()));
                layer.a(LAYER_TANKS).b(enemy.getSprite());
                enemy.setState(2);
                enemy.setActive(true);
            }
            else if (enemy.getState() == 2)
            {
                enemy.move();
                enemy.updateTimers();
                if (enemy.isReadyToFire() && random.nextInt(FIRE_CHANCE[difficulty]) == 0)
                {
                    enemy.fire(new a_2(0, 0, GameTextures.bulletRegion, activity.M()), difficulty);
                    layer.a(LAYER_SHOTS).b(enemy.bullet.getSprite());
                }
            }
            else if (enemy.getState() == 3)
            {
                enemy.setActive(false);
                a_2 effect = enemy.getEffect();
                if (effect != null && !effect.a())
                {
                    if (!enemy.killedByBonus)
                    {
                        addScore(killers[k], effect.k() + effect.c() / 2, effect.m() + effect.d() / 2, enemy.getType());
                    }
                    enemy.setEffect((a_2) detachFromLayer(layer.a(LAYER_SHOTS), effect));
                }
                if (enemy.getEffect() == null && enemy.bullet == null)
                {
                    enemyTanks[k] = null;
                    enemiesCleared = remainingEnemyIcons.isEmpty() && GameUtils.nonNull(enemyTanks).isEmpty();
                }
            }
        }
    }

    /**
     * Brings the next enemy into a free slot at one of the three points at the top, behind its
     * spawn effect, and takes one icon off the enemies to come.
     */
    final void spawnEnemy()
    {
        int band = data.coins <= 20 ? 0 : data.coins <= 50 ? 1 : 2;
        int type = roll(TYPE_ODDS[band]);
        float x = BOARD_X + random.nextInt(3) * 12 * CELL;
        a_2 sprite = new a_2(x, BOARD_Y, GameTextures.enemyTankRegions.get(type), activity.M());
        a_2 effect = new a_2(x - 2, BOARD_Y - 2, GameTextures.spawnRegion, activity.M());
        effect.a(100L, 5);
        enemyTanks[GameUtils.indexOfFreeEnemy(enemyTanks)] = new EnemyTank(sprite, effect, type, roll(ARMOR_ODDS[band]),
                ENEMY_SPEED[type] + 0.1f * difficulty, difficulty);
        layer.a(LAYER_SHOTS).b(effect);
        detachFromLayer(layer.a(LAYER_HUD), remainingEnemyIcons.remove(remainingEnemyIcons.size() - 1));
    }

    private int roll(int[] limits)
    {
        int roll = random.nextInt(10), value = 0;
        while (value < limits.length && roll >= limits[value])
        {
            value++;
        }
        return value;
    }

    /**
     * Fires for this run's player: player 1's run fires the first tank, player 2's run asks player
     * 1's to fire the second.
     */
    final void playerFire()
    {
        if (playerNumber == 1)
        {
            fire(0);
        }
        else if (activity.connection != null)
        {
            if (playerTanks[1].isActive())
            {
                play(resourceManager.shootSound);
            }
            activity.connection.send("F");
        }
    }

    private void fire(int i)
    {
        PlayerTank tank = playerTanks[i];
        if (tank.canFire())
        {
            if (i == 0)
            {
                play(resourceManager.shootSound);
            }
            tank.fire(new a_2(0, 0, GameTextures.bulletRegion, activity.M()));
            layer.a(LAYER_SHOTS).b(tank.bullets.get(tank.bullets.size() - 1).getSprite());
        }
    }

    /**
     * Moves every bullet a step, or turns it into a short explosion where it hit something; an
     * explosion that ended goes.
     */
    final void updateBullets()
    {
        for (int i = 0; i < 2; i++)
        {
            PlayerTank tank = playerTanks[i];
            for (int j = tank.bullets.size() - 1; j >= 0; j--)
            {
                Bullet bullet = tank.bullets.get(j);
                if (bullet.isExploding())
                {
                    if (!bullet.getSprite().a())
                    {
                        detachFromLayer(layer.a(LAYER_SHOTS), bullet.getSprite());
                        tank.bullets.remove(j);
                    }
                }
                else if (!stops(bullet, i))
                {
                    bullet.advance();
                }
                else
                {
                    float x = bullet.getX(), y = bullet.getY();
                    tank.explodeBullet(bulletExplosion(bullet), j, x, y);
                }
            }
        }
        for (EnemyTank enemy : enemyTanks)
        {
            Bullet bullet = enemy == null ? null : enemy.bullet;
            if (bullet == null)
            {
                continue;
            }
            if (bullet.isExploding())
            {
                if (!bullet.getSprite().a())
                {
                    detachFromLayer(layer.a(LAYER_SHOTS), bullet.getSprite());
                    enemy.bullet = null;
                }
            }
            else if (!stops(bullet, -1))
            {
                bullet.advance();
            }
            else
            {
                float x = bullet.getX(), y = bullet.getY();
                enemy.explodeBullet(bulletExplosion(bullet), x, y);
            }
        }
    }

    private a_2 bulletExplosion(Bullet bullet)
    {
        detachFromLayer(layer.a(LAYER_SHOTS), bullet.getSprite());
        a_2 explosion = new a_2(0, 0, GameTextures.explosionRegion, activity.M());
        explosion.a(new long[] { 60, 60 }, 0, 1, false);
        layer.a(LAYER_SHOTS).b(explosion);
        return explosion;
    }

    /**
     * True when the bullet's next step hits the board, a tank or a bullet of the other side. A
     * player's bullet (shooter 0 or 1) hits enemies and their bullets, an enemy's (shooter -1) the
     * players and theirs.
     */
    private boolean stops(Bullet bullet, int shooter)
    {
        boolean stopped = hitsBoard(bullet, shooter >= 0);
        float x = bullet.getNextX(), y = bullet.getNextY(), w = bullet.getWidth(), h = bullet.getHeight();
        if (shooter >= 0)
        {
            for (int k = 0; k < enemyTanks.length; k++)
            {
                EnemyTank enemy = enemyTanks[k];
                if (enemy != null && enemy.bullet != null && !enemy.bullet.isExploding()
                        && overlaps(x, y, w, h, enemy.bullet.getSprite()))
                {
                    detachFromLayer(layer.a(LAYER_SHOTS), enemy.bullet.getSprite());
                    enemy.bullet = null;
                    stopped = true;
                }
                if (enemy != null && enemy.getState() == 2 && overlaps(x, y, w, h, enemy.getSprite()))
                {
                    hitEnemy(k, shooter);
                    stopped = true;
                }
            }
            return stopped;
        }
        for (int i = 0; i < 2; i++)
        {
            PlayerTank tank = playerTanks[i];
            for (int j = tank.bullets.size() - 1; j >= 0; j--)
            {
                Bullet shot = tank.bullets.get(j);
                if (!shot.isExploding() && overlaps(x, y, w, h, shot.getSprite()))
                {
                    detachFromLayer(layer.a(LAYER_SHOTS), shot.getSprite());
                    tank.bullets.remove(j);
                    stopped = true;
                }
            }
            if (tank.getState() == 2 && overlaps(x, y, w, h, tank.getSprite()))
            {
                hitPlayer(i);
                stopped = true;
            }
        }
        return stopped;
    }

    private static boolean overlaps(float x, float y, float w, float h, org.andengine.c.f.e sprite)
    {
        return sprite != null && x < sprite.k() + sprite.c() && sprite.k() < x + w && y < sprite.m() + sprite.d()
                && sprite.m() < y + h;
    }

    /**
     * True when the board stops the bullet's next step: its edge, or a part of a cell a bullet does
     * not pass (brick, steel, the base) under the two points of its front. Those cells take the hit.
     */
    private boolean hitsBoard(Bullet bullet, boolean byPlayer)
    {
        int direction = bullet.getDirection();
        float x = bullet.getNextX() - BOARD_X, y = bullet.getNextY() - BOARD_Y;
        float frontX = direction == 4 ? x + bullet.getWidth() - 1 : x;
        float frontY = direction == 2 ? y + bullet.getHeight() - 1 : y;
        float[][] points = direction <= 2 ? new float[][] { { x + 3, frontY }, { x + 13, frontY } }
                : new float[][] { { frontX, y + 3 }, { frontX, y + 13 } };
        int[] cells = new int[2], quarters = new int[2];
        for (int i = 0; i < 2; i++)
        {
            float px = points[i][0], py = points[i][1];
            if (px < 0 || py < 0 || px >= SIZE * CELL || py >= SIZE * CELL)
            {
                if (byPlayer)
                {
                    play(resourceManager.steelBuzzSound);
                }
                return true;
            }
            cells[i] = (int) (py / CELL) * SIZE + (int) (px / CELL);
            quarters[i] = 1 << ((py % CELL >= CELL / 2 ? 2 : 0) + (px % CELL >= CELL / 2 ? 1 : 0));
        }
        if (cells[0] == cells[1])
        {
            return hitCell(cells[0], quarters[0] | quarters[1], bullet, byPlayer);
        }
        return hitCell(cells[0], quarters[0], bullet, byPlayer) | hitCell(cells[1], quarters[1], bullet, byPlayer);
    }

    /**
     * A bullet's front reaches the given quarters of a cell. A solid quarter stops it: a brick loses
     * the row (or, for a bullet going sideways, the column) of quarters it was hit on, a bullet of
     * power 3 clears brick and steel, the base is destroyed.
     */
    private boolean hitCell(int cell, int points, Bullet bullet, boolean byPlayer)
    {
        int row = cell / SIZE, column = cell % SIZE, type = tiles[row][column].getIndex();
        int solid = type == 3 ? 0 : Tank.solidQuarters(type);
        if ((solid & points) == 0)
        {
            return false;
        }
        if (type == 9)
        {
            destroyBase();
            return true;
        }
        if (byPlayer)
        {
            play(type == 5 ? resourceManager.steelBuzzSound : resourceManager.brickBuzzSound);
        }
        if (bullet.getPower() == 3)
        {
            setCell(row, column, 0);
        }
        else if (type != 5)
        {
            int line = bullet.getDirection() <= 2 ? ((points & 3) != 0 ? 3 : 12) : ((points & 5) != 0 ? 5 : 10);
            setCell(row, column, TYPE_BY_QUARTERS[solid & ~line]);
        }
        return true;
    }

    private void destroyBase()
    {
        if (baseSprite.S() == 0)
        {
            baseSprite.b(1);
            play(resourceManager.bossBuzzSound);
            vibrate(750);
            baseSprite.b(explosion(-28, -28));
            baseExploding = true;
            baseDestroyed = true;
        }
    }

    private a_2 explosion(float x, float y)
    {
        a_2 explosion = new a_2(x, y, GameTextures.explosionRegion, activity.M());
        explosion.a(new long[] { 60, 70, 80, 80, 80, 80, 70, 60 }, new int[] { 0, 1, 2, 3, 4, 5, 1, 0 }, false);
        return explosion;
    }

    /**
     * The tank's sprite gives way to its explosion.
     */
    private void blowUp(Tank tank)
    {
        tank.setEffect((a_2) detachFromLayer(layer.a(LAYER_SHOTS), tank.getEffect()));
        a_2 explosion = explosion(tank.getSprite().k() - 28, tank.getSprite().m() - 28);
        tank.setSprite((a_2) detachFromLayer(layer.a(LAYER_TANKS), tank.getSprite()));
        tank.setEffect(explosion);
        layer.a(LAYER_SHOTS).b(explosion);
        tank.setState(3);
    }

    /**
     * A player's bullet hits enemy k: one carrying a power-up drops it; a shield or armor takes
     * the hit, else the tank is destroyed.
     */
    private void hitEnemy(int k, int shooter)
    {
        EnemyTank enemy = enemyTanks[k];
        if (enemy.getArmor() == 3)
        {
            play(resourceManager.showBonusSound);
            spawnBonus();
        }
        if (enemy.getArmor() == 0)
        {
            killEnemy(k, shooter, false);
            return;
        }
        play(resourceManager.steelBuzzSound);
        if (enemy.hasShield())
        {
            removeShield(enemy);
        }
        else
        {
            enemy.setArmor(null, enemy.getArmor() - 1);
        }
    }

    private void killEnemy(int k, int killer, boolean byBonus)
    {
        enemyTanks[k].killedByBonus = byBonus;
        killers[k] = killer;
        play(resourceManager.enemyBuzzSound);
        blowUp(enemyTanks[k]);
    }

    /**
     * An enemy's bullet hits player i: no harm while the tank is protected; else a shield takes
     * the hit, or the tank loses a level, or below level 0 it is destroyed.
     */
    private void hitPlayer(int i)
    {
        PlayerTank tank = playerTanks[i];
        boolean harmed = tank.takeHit();
        if (harmed && tank.getLevel() == -1)
        {
            killPlayer(i);
            return;
        }
        play(resourceManager.steelBuzzSound);
        if (!harmed)
        {
            return;
        }
        if (tank.hasShield())
        {
            removeShield(tank);
        }
        else
        {
            setPlayerLevel(i, tank.getLevel());
        }
    }

    private void killPlayer(int i)
    {
        if (i == 0)
        {
            player1Active = false;
        }
        else
        {
            player2Active = false;
        }
        play(resourceManager.bossBuzzSound);
        vibrate(500);
        blowUp(playerTanks[i]);
    }

    /**
     * Player i's tank at the given level, in that level's sprite.
     */
    private void setPlayerLevel(int i, int level)
    {
        PlayerTank tank = playerTanks[i];
        tank.setLevel(level);
        if (i == 1)
        {
            p2Level = level;
        }
        a_2 sprite = new a_2(tank.getSprite().k(), tank.getSprite().m(), GameTextures.playerTankRegions.get(level),
                activity.M());
        replaceSprite(tank, sprite);
        if (tank.freezeTime > 0)
        {
            blinkFrozen(sprite);
        }
    }

    private void setEnemyType(EnemyTank enemy, int type)
    {
        enemy.setType(type);
        enemy.setSpeed(ENEMY_SPEED[type] + 0.1f * difficulty);
        replaceSprite(enemy, new a_2(enemy.getSprite().k(), enemy.getSprite().m(), GameTextures.enemyTankRegions.get(type),
                activity.M()));
    }

    private void replaceSprite(Tank tank, a_2 sprite)
    {
        sprite.b(tank.getSprite().S());
        tank.setSprite((a_2) detachFromLayer(layer.a(LAYER_TANKS), tank.getSprite()));
        tank.setSprite(sprite);
        if (tank.hasShield())
        {
            addShield(tank);
        }
        layer.a(LAYER_TANKS).b(sprite);
    }

    private void addShield(Tank tank)
    {
        tank.shieldSprite = new a_2(-1, -1, GameTextures.shieldRegion, activity.M());
        tank.getSprite().b(tank.shieldSprite);
    }

    private void giveShield(Tank tank)
    {
        if (!tank.hasShield())
        {
            tank.setShield(true);
            addShield(tank);
        }
    }

    private void removeShield(Tank tank)
    {
        tank.setShield(false);
        tank.getSprite().u();
        tank.shieldSprite.E();
        tank.shieldSprite = null;
    }

    private void blinkFrozen(a_2 sprite)
    {
        org.andengine.c.a.k blink = new DelayFinishModifier(this, new org.andengine.c.a.a(0.12f, 1, 0),
                new org.andengine.c.a.a(0.12f, 0, 1));
        blink.a(false);
        sprite.a(blink);
    }

    /**
     * A power-up of a random kind (0 to 7) at a random cell of rows and columns 3 to 21, clear of
     * the tanks; it replaces the one on the board.
     */
    private void spawnBonus()
    {
        bonusSprite = (a_2) detachFromLayer(layer.a(LAYER_EFFECTS), bonusSprite);
        bonusSprite = new a_2(0, 0, GameTextures.powerUpRegion, activity.M());
        bonusSprite.b(random.nextInt(8));
        org.andengine.c.a.k blink = new FadeFinishModifier(this, new org.andengine.c.a.a(0.12f, 1, 0),
                new org.andengine.c.a.a(0.12f, 0, 1));
        blink.a(false);
        bonusSprite.a(blink);
        do
        {
            bonusSprite.c(BOARD_X - 1 + (random.nextInt(19) + 3) * CELL, BOARD_Y - 1 + (random.nextInt(19) + 3) * CELL);
        }
        while (tankAt(bonusSprite.k(), bonusSprite.m(), bonusSprite.c(), bonusSprite.d()) != null);
        layer.a(LAYER_EFFECTS).b(bonusSprite);
    }

    /**
     * A driving tank over the given box: a player's first, then an enemy's; null when none.
     */
    private Tank tankAt(float x, float y, float w, float h)
    {
        for (Tank tank : playerTanks)
        {
            if (tank.getState() == 2 && overlaps(x, y, w, h, tank.getSprite()))
            {
                return tank;
            }
        }
        for (Tank tank : enemyTanks)
        {
            if (tank != null && tank.getState() == 2 && overlaps(x, y, w, h, tank.getSprite()))
            {
                return tank;
            }
        }
        return null;
    }

    /**
     * The first tank on the power-up takes it: a player for 500 points and a gain, an enemy for a
     * gain of its side.
     */
    final void collectBonus()
    {
        Tank tank = tankAt(bonusSprite.k() + 2, bonusSprite.m() + 2, 54, 54);
        if (tank == null)
        {
            return;
        }
        int kind = bonusSprite.S();
        if (kind != 0 || !(tank instanceof PlayerTank))
        {
            play(resourceManager.eatBonusSound);
        }
        vibrate(100);
        if (tank instanceof PlayerTank)
        {
            int i = tank == playerTanks[0] ? 0 : 1;
            playerBonus(i, kind);
            addScore(i, bonusSprite.k() + bonusSprite.c() / 2, bonusSprite.m() + bonusSprite.d() / 2, 4);
        }
        else
        {
            enemyBonus((EnemyTank) tank, kind);
        }
        bonusSprite = (a_2) detachFromLayer(layer.a(LAYER_EFFECTS), bonusSprite);
    }

    /**
     * Power-ups for a player, as in GameScene2: 0 a tank more, 1 steel walls round the base for 30
     * seconds, 2 a shield, 3 the enemies frozen, 4 the top level, 5 every enemy destroyed, 6
     * protection for 15 seconds, 7 a level up.
     */
    private void playerBonus(int i, int kind)
    {
        PlayerTank tank = playerTanks[i];
        switch (kind)
        {
        case 0:
            extraTank(tank);
            break;
        case 1:
            freezeTimeLeft = 30;
            blinkTanks(this, 5);
            break;
        case 2:
            giveShield(tank);
            break;
        case 3:
            for (EnemyTank enemy : GameUtils.nonNull(enemyTanks))
            {
                enemy.freezeTime = 10;
                enemy.setActive(false);
            }
            break;
        case 5:
            for (int k = 0; k < enemyTanks.length; k++)
            {
                if (enemyTanks[k] != null && enemyTanks[k].getState() == 2)
                {
                    killEnemy(k, i, true);
                }
            }
            break;
        case 6:
            tank.setInvincibleTime(15);
            if (tank.getEffect() == null)
            {
                a_2 shine = new a_2(tank.getSprite().k() - 2, tank.getSprite().m() - 2, GameTextures.invincibleRegion,
                        activity.M());
                shine.a(50L);
                tank.setEffect(shine);
                layer.a(LAYER_SHOTS).b(shine);
            }
            break;
        default:
            setPlayerLevel(i, kind == 4 ? 3 : Math.min(tank.getLevel() + 1, 3));
        }
    }

    /**
     * Power-ups for an enemy, as in GameScene2: 0 full armor, 1 the walls round the base gone, 2 a
     * shield, 3 the players frozen, 4 the strongest type, 5 the unprotected players destroyed, 6
     * full armor for every enemy, 7 a stronger type.
     */
    private void enemyBonus(EnemyTank enemy, int kind)
    {
        switch (kind)
        {
        case 1:
            freezeTimeLeft = 0;
            blinkTanks(this, 0);
            break;
        case 2:
            giveShield(enemy);
            break;
        case 3:
            for (PlayerTank tank : playerTanks)
            {
                if (tank.getState() == 2)
                {
                    tank.freezeTime = 10;
                    blinkFrozen(tank.getSprite());
                }
            }
            break;
        case 5:
            for (int i = 0; i < 2; i++)
            {
                if (playerTanks[i].getState() == 2 && playerTanks[i].getInvincibleTime() <= 0)
                {
                    killPlayer(i);
                }
            }
            break;
        case 6:
            for (EnemyTank other : GameUtils.nonNull(enemyTanks))
            {
                other.setArmor(null, 3);
            }
            break;
        case 7:
            setEnemyType(enemy, Math.min(enemy.getType() + 1, 4));
            break;
        default:
            if (kind == 4)
            {
                setEnemyType(enemy, 4);
            }
            enemy.setArmor(null, 3);
        }
    }

    /**
     * Points for player i, shown where they were won: (type + 1) * 100. Every 25000 points give a
     * tank more, up to 9.
     */
    private void addScore(int i, float x, float y, int type)
    {
        int score = (i == 0 ? score1 : score2) + (type + 1) * 100;
        if (i == 0)
        {
            score1 = score;
        }
        else
        {
            score2 = score;
        }
        b_2 popup = new b_2(0, 0, GameTextures.scorePopupFont, "" + (type + 1) * 100, activity.M());
        popup.c(x - popup.c() / 2, y - popup.d() / 2);
        scorePopups.add(new ScorePopup(popup, 0.5f));
        layer.a(LAYER_EFFECTS).b(popup);
        if ((score - 21) % 25000 == 0)
        {
            extraTank(playerTanks[i]);
        }
    }

    /**
     * A tank more for the player, up to 9.
     */
    private void extraTank(PlayerTank tank)
    {
        if (tank.getLives() < 9)
        {
            play(resourceManager.lifeSound);
            tank.setLives(tank.getLives() + 1);
        }
    }

    /**
     * Sets the walls round the base to the given cell type: 1 brick, 5 steel, 0 none.
     */
    static void blinkTanks(GameScene game, int type)
    {
        for (int column = 11; column <= 14; column++)
        {
            game.setCell(23, column, type);
        }
        for (int row = 24; row <= 25; row++)
        {
            game.setCell(row, 11, type);
            game.setCell(row, 14, type);
        }
    }

    /**
     * True when a corner of player i's tank lies on sand, where a tank slides on.
     */
    static boolean canStartMove(GameScene game, int i)
    {
        a_2 sprite = game.playerTanks[i].getSprite();
        float x = sprite.k() - BOARD_X, y = sprite.m() - BOARD_Y;
        for (float cornerX : new float[] { x, x + sprite.c() - 1 })
        {
            for (float cornerY : new float[] { y, y + sprite.d() - 1 })
            {
                if (game.tiles[(int) (cornerY / CELL)][(int) (cornerX / CELL)].getIndex() == 4)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when player i's tank lies destroyed (an enemy's bullet or power-up got it).
     */
    boolean isEnemyBullet(int i)
    {
        return playerTanks[i].getState() == 3;
    }

    final void updateScoreTextAll()
    {
        scoreTexts[0].a("" + (score1 - 21));
        scoreTexts[1].a("" + (score2 - 21));
    }

    final void updateLivesHud()
    {
        for (int i = 0; i < 2; i++)
        {
            livesTexts[i].a("" + playerTanks[i].getLives());
        }
    }

    // ---- the link ----

    /**
     * Player 1's run sends the state; player 2's run sends its pad when it changed. Either run
     * sends the exit from its pause menu and leaves for the mode screen, and player 1's run sends
     * the result's go-on: the next stage after a win (screen 13), the stage again after a loss.
     */
    final void sendState()
    {
        NetworkSession link = activity.connection;
        if (leaving || link == null)
        {
            return;
        }
        if (pausedRemotely)
        {
            link.send("EXIT");
            leave(new StartLevelTask(this));
        }
        else if (showInfo)
        {
            link.send("GO\n" + (state == GameState2.Win ? 13 : 12));
            leave(state == GameState2.Win ? new ShowScoreTask(this) : new ShowResultRunnable(this));
        }
        else if (playerNumber == 1)
        {
            link.send(stateMessage());
        }
        else if (!playerInput.equals(sentInput))
        {
            sentInput = playerInput;
            link.send("I\n" + playerInput);
        }
    }

    /**
     * Takes every message the other run sent; a lost link ends the game for the main menu.
     */
    final void receiveState()
    {
        NetworkSession link = activity.connection;
        if (leaving)
        {
            return;
        }
        if (link == null || !link.isConnected())
        {
            leave(new ResetGameRunnable(this));
            return;
        }
        for (String message = link.pollMessage(); !message.isEmpty() && !leaving; message = link.pollMessage())
        {
            link.setMessage("");
            String[] lines = message.split("\n");
            switch (lines[0])
            {
            case "G":
                applyState(lines);
                break;
            case "I":
                steer(lines[1]);
                break;
            case "F":
                if (state == GameState2.Running)
                {
                    fire(1);
                }
                break;
            case "PAUSE":
                if (state == GameState2.Running)
                {
                    togglePause(true, "");
                }
                break;
            case "RESUME":
                if (state == GameState2.Paused)
                {
                    togglePause(true, "");
                }
                break;
            case "EXIT":
                leave(new ShowPauseMenuRunnable(this));
                break;
            case "GO":
                leave("13".equals(lines[1]) ? new ShowScoreTask(this) : new ShowResultRunnable(this));
                break;
            }
        }
    }

    private void leave(Runnable change)
    {
        leaving = true;
        activity.runOnUpdateThread(change);
    }

    /**
     * Player 2's pad, on player 1's run: the second tank drives the way it says, or stops, and
     * slides on when it stops on sand.
     */
    private void steer(String input)
    {
        PlayerTank tank = playerTanks[1];
        if (!tank.isActive())
        {
            return;
        }
        int direction = "1234".indexOf(input) + 1;
        if (direction > 0)
        {
            player2Active = false;
            tank.setDirection(direction);
            tank.setMoving(true);
        }
        else if (tank.isMoving())
        {
            tank.setMoving(false);
            if (canStartMove(this, 1))
            {
                play(resourceManager.slipierySound);
                player2Timer = 56;
                player2Active = true;
            }
        }
    }

    /**
     * The state: "G", then the game's state, both scores, the seconds, the enemies to come, each
     * player's tanks left, level, state and whether frozen, and the base's frame; then the board,
     * a character per cell ('0' plus its type); then a line for every sprite shown on the board:
     * its kind, x, y and frame.
     */
    private String stateMessage()
    {
        StringBuilder out = new StringBuilder("G\n").append(state.ordinal()).append(' ').append(score1).append(' ')
                .append(score2).append(' ').append(seconds).append(' ').append(remainingEnemyIcons.size());
        for (PlayerTank tank : playerTanks)
        {
            out.append(' ').append(tank.getLives()).append(' ').append(tank.getLevel()).append(' ')
                    .append(tank.getState()).append(' ').append(tank.freezeTime > 0 ? 1 : 0);
        }
        out.append(' ').append(baseSprite.S()).append('\n');
        for (SpriteSlot[] row : tiles)
        {
            for (SpriteSlot cell : row)
            {
                out.append((char) ('0' + cell.getIndex()));
            }
        }
        for (PlayerTank tank : playerTanks)
        {
            describeTank(out, "P" + Math.max(tank.getLevel(), 0), tank);
            for (Bullet bullet : tank.bullets)
            {
                describeBullet(out, bullet);
            }
        }
        for (EnemyTank enemy : GameUtils.nonNull(enemyTanks))
        {
            describeTank(out, "E" + enemy.getType(), enemy);
            describeBullet(out, enemy.bullet);
        }
        describe(out, "U", bonusSprite);
        return out.toString();
    }

    /**
     * A tank's sprite and shield, and its effect: spawning, exploding, or protected (shine).
     */
    private static void describeTank(StringBuilder out, String kind, Tank tank)
    {
        a_2 sprite = tank.getSprite();
        describe(out, kind, sprite);
        if (sprite != null && sprite.getParent() != null && tank.shieldSprite != null)
        {
            out.append('\n').append("H ").append(sprite.k() - 1).append(' ').append(sprite.m() - 1).append(' ')
                    .append(tank.shieldSprite.S());
        }
        describe(out, tank.getState() == 1 ? "S" : tank.getState() == 3 ? "X" : "I", tank.getEffect());
    }

    private static void describeBullet(StringBuilder out, Bullet bullet)
    {
        if (bullet != null)
        {
            describe(out, bullet.isExploding() ? "X" : "B", bullet.getSprite());
        }
    }

    private static void describe(StringBuilder out, String kind, a_2 sprite)
    {
        if (sprite != null && sprite.getParent() != null)
        {
            out.append('\n').append(kind).append(' ').append(sprite.k()).append(' ').append(sprite.m()).append(' ')
                    .append(sprite.S());
        }
    }

    /**
     * On player 2's run: shows the state player 1's run sent (see stateMessage), and its result
     * when its game ended.
     */
    private void applyState(String[] lines)
    {
        if (tiles == null)
        {
            return;
        }
        String[] values = lines[1].split(" ");
        int[] header = new int[values.length];
        for (int i = 0; i < values.length; i++)
        {
            header[i] = Integer.parseInt(values[i]);
        }
        if (state == GameState2.Running || state == GameState2.Paused)
        {
            score1 = header[1];
            score2 = header[2];
            seconds = header[3];
            while (remainingEnemyIcons.size() > header[4])
            {
                detachFromLayer(layer.a(LAYER_HUD), remainingEnemyIcons.remove(remainingEnemyIcons.size() - 1));
            }
            for (int i = 0; i < 2; i++)
            {
                playerTanks[i].setLives(header[5 + 4 * i]);
                playerTanks[i].setLevel(header[6 + 4 * i]);
                playerTanks[i].setState(header[7 + 4 * i]);
                playerTanks[i].freezeTime = header[8 + 4 * i];
            }
            baseSprite.b(header[13]);
        }
        for (int cell = 0; cell < SIZE * SIZE; cell++)
        {
            int type = lines[2].charAt(cell) - '0';
            if (tiles[cell / SIZE][cell % SIZE].getIndex() != type)
            {
                setCell(cell / SIZE, cell % SIZE, type);
            }
        }
        showSprites(lines);
        GameState2 hostState = GameState2.values()[header[0]];
        if (state == GameState2.Running && hostState == GameState2.Win)
        {
            state = hostState;
            showWinResult();
        }
        else if (state == GameState2.Running && hostState == GameState2.GameOver)
        {
            state = hostState;
            showGameOverResult();
        }
    }

    /**
     * Shows the sprites of the state's lines from the fourth on, each kind from its own set of
     * sprites, made as more are needed; those not needed hide.
     */
    private void showSprites(String[] lines)
    {
        Map<String, Integer> used = new HashMap<String, Integer>();
        for (int i = 3; i < lines.length; i++)
        {
            String[] parts = lines[i].split(" ");
            List<a_2> sprites = shown.get(parts[0]);
            if (sprites == null)
            {
                sprites = new ArrayList<a_2>();
                shown.put(parts[0], sprites);
            }
            int n = used.containsKey(parts[0]) ? used.get(parts[0]) : 0;
            used.put(parts[0], n + 1);
            if (n == sprites.size())
            {
                sprites.add(new a_2(0, 0, kindRegion(parts[0]), activity.M()));
                layer.a("U".equals(parts[0]) ? LAYER_EFFECTS : "PEH".indexOf(parts[0].charAt(0)) >= 0 ? LAYER_TANKS
                        : LAYER_SHOTS).b(sprites.get(n));
            }
            sprites.get(n).c(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
            sprites.get(n).b(Integer.parseInt(parts[3]));
            sprites.get(n).a(true);
        }
        for (Map.Entry<String, List<a_2>> kind : shown.entrySet())
        {
            int n = used.containsKey(kind.getKey()) ? used.get(kind.getKey()) : 0;
            for (a_2 sprite : kind.getValue().subList(n, kind.getValue().size()))
            {
                sprite.a(false);
            }
        }
    }

    private static org.andengine.opengl.c.c.c kindRegion(String kind)
    {
        switch (kind.charAt(0))
        {
        case 'P':
            return GameTextures.playerTankRegions.get(kind.charAt(1) - '0');
        case 'E':
            return GameTextures.enemyTankRegions.get(kind.charAt(1) - '0');
        case 'B':
            return GameTextures.bulletRegion;
        case 'X':
            return GameTextures.explosionRegion;
        case 'S':
            return GameTextures.spawnRegion;
        case 'I':
            return GameTextures.invincibleRegion;
        case 'H':
            return GameTextures.shieldRegion;
        default:
            return GameTextures.powerUpRegion;
        }
    }

    // ---- pause, screenshot, result, leaving ----

    /**
     * From Running: pauses, with the pause menu, or with the screenshot dialog when a screenshot
     * was asked for (zp names its file TankHD_<zp>.png). From Paused: plays on. Unless fromReceive
     * (the other run paused or played on), the other run is told.
     */
    public void togglePause(boolean fromReceive, String zp)
    {
        boolean pause = state == GameState2.Running;
        if (!pause && state != GameState2.Paused)
        {
            return;
        }
        state = pause ? GameState2.Paused : GameState2.Running;
        dpad.a(!pause);
        fireButton.a(!pause);
        if (pause)
        {
            activity.enterMenuMode();
            resourceManager.gameMusic.e();
            resourceManager.moveMusic.e();
            fireHoldTime = -1;
            if (screenshotRequested)
            {
                showScreenshotDialog(zp);
            }
            else
            {
                showPauseMenu();
            }
        }
        else
        {
            disposePauseMenu();
            activity.enterPlayMode();
            if (GameSettings.soundEnabled && GameSettings.gameSoundEnabled)
            {
                resourceManager.gameMusic.d();
            }
            waitingAck = false;
            screenshotRequested = false;
        }
        if (!fromReceive && activity.connection != null)
        {
            activity.connection.send(pause ? "PAUSE" : "RESUME");
        }
    }

    /**
     * The back key: pauses as the pause button does; in the pause this run asked for, or in the
     * screenshot dialog, plays on.
     */
    public void goBack()
    {
        if (state == GameState2.Running)
        {
            waitingAck = true;
            togglePause(false, "");
        }
        else if (state == GameState2.Paused && (waitingAck || screenshotRequested))
        {
            togglePause(false, "");
        }
    }

    private void showPauseMenu()
    {
        play(resourceManager.pauseSound);
        int row = GameSettings.style == 0 ? 0 : 160;
        menuBackground();
        addToMenu(layer.a(LAYER_MENU), new ConfirmButton(this, 484, 289,
                org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 0, row, 160, 160), activity.M()), true);
        addToMenu(layer.a(LAYER_MENU), new PauseMenuButton(this, 664, 289,
                org.andengine.opengl.c.c.e.a(GameTextures.pauseMenuAtlas, 320, row, 160, 160), activity.M()), true);
    }

    private void showScreenshotDialog(String zp)
    {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.filename));
        String file = "TankHD_" + zp + ".png";
        menuBackground();
        org.andengine.c.f.e panel = panel(R.string.screenshot_head);
        addToMenu(layer.a(LAYER_MENU), panel, false);
        b_2 message = new b_2(0, 50, GameTextures.titleFont, activity.getString(R.string.screenshot_save) + "\n"
                + folder.getAbsolutePath() + "/\n" + file + "\n" + activity.getString(R.string.screenshot_share), activity.M());
        message.f(0.7f);
        message.b(300 - message.c() / 2);
        message.a(0, 0, 0);
        panel.b(message);
        addToMenu(panel, new MenuItemButton(this, 49.5f, 270, panelButton(560), activity.M(),
                new File(folder, file).getPath()), true);
        addToMenu(panel, new ExitButton(this, 349.5f, 270, panelButton(407), activity.M()), true);
    }

    private org.andengine.opengl.c.c.f panelButton(int y)
    {
        return org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, GameSettings.style == 0 ? 0 : 601, y, 402, 51, 2, 1);
    }

    /**
     * The screen dimmed under a menu or a dialog: grey, or the picture of the wood style.
     */
    private void menuBackground()
    {
        c_2 background;
        if (GameSettings.style == 0)
        {
            background = new org.andengine.c.c.b(0, 0, 1298, 738, activity.M());
            background.a(0.52f, 0.52f, 0.52f);
        }
        else
        {
            background = new org.andengine.c.f.e(0, 0,
                    org.andengine.opengl.c.c.e.a(GameTextures.backgroundAtlas, 0, 738, 1298, 738), activity.M());
        }
        background.h(0.9f);
        addToMenu(layer.a(LAYER_MENU), background, false);
    }

    /**
     * A dialog panel with its title, sliding in from the top.
     */
    private org.andengine.c.f.e panel(int title)
    {
        org.andengine.c.f.e panel = new org.andengine.c.f.e(349, -400, org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
                GameSettings.style == 0 ? 0 : 601, 0, 601, 354), activity.M());
        b_2 head = new b_2(0, 12, GameTextures.titleFont, activity.getString(title), activity.M());
        head.f(0.8f);
        head.b(300 - head.c() / 2);
        head.a(0, 0, 0);
        panel.b(head);
        panel.a(new org.andengine.c.a.h(0.3f, -400, 191));
        return panel;
    }

    private void addToMenu(c_2 parent, c_2 entity, boolean touch)
    {
        parent.b(entity);
        menu.add(entity);
        if (touch)
        {
            scene.a((org.andengine.c.d.d) entity);
        }
    }

    /**
     * Takes down the pause menu or the screenshot dialog.
     */
    final void disposePauseMenu()
    {
        for (c_2 entity : menu)
        {
            scene.b((org.andengine.c.d.d) entity);
            if (entity.getParent() != null)
            {
                entity.getParent().c(entity);
            }
        }
        menu.clear();
    }

    /**
     * The stage won: the result counts the time bonus into both scores, after the ranks earned
     * (stars for the seconds the stage took); then player 1 may go on to the next stage.
     */
    final void showWinResult()
    {
        showResult(R.string.win_head);
        levelConfig.rankLevel = GameUtils.calculateStars(difficulty, finalScore);
        starBurst1 = burst(38);
        starBurst2 = burst(82);
        starBurst3 = burst(126);
        shareButton = new PlayModeButton(this, 199.5f, 280, panelButton(407), activity.M());
        scene.a(new org.andengine.b.b.c.b(0.1f, true, new StageIntroHandler(this)));
    }

    /**
     * The game lost: the result shows the scores; player 1 may play the stage again.
     */
    final void showGameOverResult()
    {
        showResult(R.string.gameover_head);
        a_2 again = new TwoPlayerButton2(this, 199.5f, 280, panelButton(407), activity.M());
        resultPanel.b(again);
        scene.a((org.andengine.c.d.d) again);
        scene.a(new org.andengine.b.b.c.b(0.1f, true, new IntroCleanupHandler(this)));
    }

    /**
     * The result panel with its title and three ranks; its texts (the time bonus and this run's
     * player's score) come on the result's timer.
     */
    private void showResult(int title)
    {
        activity.enterMenuMode();
        dpad.a(false);
        fireButton.a(false);
        resourceManager.gameMusic.e();
        resourceManager.moveMusic.e();
        finalScore = seconds;
        scoreTarget = TIME_BONUS[difficulty];
        titleText = "   -   " + GameUtils.formatTime(finalScore);
        scorePrefix = "Score :  ";
        menuBackground();
        resultPanel = panel(title);
        screenshotText = resultText(110, GameUtils.formatTime(scoreTarget) + titleText);
        scoreLabel = resultText(170, scorePrefix + ((playerNumber == 1 ? score1 : score2) - 21));
        rankIcon1 = new a_2(38, 23, GameTextures.starRegion, activity.M());
        rankIcon2 = new a_2(81, 23, GameTextures.starRegion, activity.M());
        rankIcon3 = new a_2(124, 23, GameTextures.starRegion, activity.M());
        resultPanel.b(rankIcon1);
        resultPanel.b(rankIcon2);
        resultPanel.b(rankIcon3);
        layer.a(LAYER_MENU).b(resultPanel);
    }

    private b_2 resultText(float y, String text)
    {
        b_2 label = new b_2(0, y, GameTextures.titleFont, text, 30, activity.M());
        label.b(300 - label.c() / 2);
        label.a(0, 0, 0);
        return label;
    }

    private ExplosionEmitter burst(float x)
    {
        ExplosionEmitter burst = new ExplosionEmitter(new org.andengine.c.b.a.d(x, 23, 20), 50, 50, 50,
                GameTextures.particleRegion, activity.M());
        burst.initModifiers(org.andengine.f.d.a.d, org.andengine.f.d.a.g, 0.5f);
        return burst;
    }

    /**
     * Takes down what the battle shows: the intro while it shows, else everything.
     */
    public final void releaseResources()
    {
        if (state == GameState2.Open)
        {
            scene.v();
            layer.a(LAYER_OVERLAY).u();
        }
        else
        {
            releaseGame();
        }
    }

    /**
     * Takes down the battle: its timers, controls, touch areas, tanks and board. A second call does
     * nothing.
     */
    final void releaseGame()
    {
        if (tiles == null)
        {
            return;
        }
        camera.d().lock();
        scene.F();
        scene.v();
        scene.G();
        for (PlayerTank tank : playerTanks)
        {
            tank.dispose();
        }
        for (EnemyTank enemy : GameUtils.nonNull(enemyTanks))
        {
            enemy.dispose();
        }
        for (SpriteSlot[] row : tiles)
        {
            for (SpriteSlot cell : row)
            {
                cell.release();
            }
        }
        tiles = null;
        layer.u();
        camera.d().unlock();
    }
}
