package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.scene.panel.Caption;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import java.util.ArrayList;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * The campaign battle (screen 22): the campaign stage chosen on screen 20, played on the classic
 * battle's board by its rules, with the campaign's own controls, timers and dialogs, the stage's
 * help, a sound switch and the items bought in the shop. The tank starts at the level bought in
 * the shop. A won stage keeps its stars and score in the player's campaign results (a first win
 * opens the next stage) and pays one coin for every hundred points.
 */
public class BattleScene extends GameScene2
{
    // The items the battle offers: the shop's number of each (0 life, 2 grenade, 3 shovel, 4
    // helmet, 5 clock), the power-up it works as, and its column in the shop's image
    private static final int[][] ITEMS = { { 0, 0, 7 }, { 2, 5, 4 }, { 3, 1, 5 }, { 4, 6, 2 }, { 5, 3, 3 } };

    // The stars the stage gives, fixed once every enemy is destroyed
    int starCount;
    // Set on a stage played against the clock: the clock counts down and the stage ends when it
    // runs out. The campaign's stages give no time limit, so it stays false.
    boolean countingDown;
    private a_2 soundButton;
    private org.andengine.c.f.e helpPanel;
    private a_2 helpCloseButton;
    // What the campaign adds to the board and the HUD, disposed with them
    private final ArrayList<c_2> campaignHud = new ArrayList<c_2>();

    /**
     * The battle of the given campaign stage, for the current player.
     */
    public BattleScene(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity, org.andengine.b.a.a_2 camera,
            MapEntry stage)
    {
        super(layer, engine, activity, camera, new GameSession(GameSettings.stages.indexOf(stage) + 1, 21,
                stats().getLevel(GameSettings.currentPlayer), GameSettings.difficulty, 2, false,
                GameSettings.currentPlayer, 1));
    }

    private static PlayerStats stats()
    {
        return GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).stats;
    }

    /**
     * Builds the stage as the classic battle does, then the campaign's buttons (stage help, sound
     * switch, items) and the help panel, hidden until asked for.
     */
    @Override
    public void loadStage()
    {
        super.loadStage();
        addButton(new FireButton(this, 100, 88, org.andengine.opengl.c.c.e.a(textures.campaignHudTexture, 0, 0, 100, 100),
                activity.M()));
        soundButton = new GrenadeButton(this, 180, 88,
                org.andengine.opengl.c.c.e.a(textures.campaignHudTexture, 100, 0, 200, 100, 2, 1), activity.M());
        soundButton.b(GameSettings.soundEnabled ? 0 : 1);
        addButton(soundButton);
        for (int i = 0; i < ITEMS.length; i++)
        {
            addButton(new ItemButton(this, -12 + (i % 3) * 80, 233 + (i / 3) * 80,
                    org.andengine.opengl.c.c.e.a(textures.upgradeTexture, ITEMS[i][2] * 134, 0, 134, 268, 1, 2), activity.M(),
                    ITEMS[i][0], ITEMS[i][1], stats().getItem(GameSettings.currentPlayer, ITEMS[i][0])));
        }

        helpPanel = new org.andengine.c.f.e(349, 191, org.andengine.opengl.c.c.e.a(textures.helpTexture, 0, 0, 601, 354),
                activity.M());
        b_2 title = new b_2(0, 0, textures.helpFont, activity.getResources().getString(R.string.cp_help), activity.M());
        b_2 message = new b_2(0, 0, textures.messageFont, GameUtils.getStageMessage(session.stage - 1, activity),
                activity.M());
        title.a(0, 0, 0);
        message.a(0, 0, 0);
        title.c(300 - title.c() / 2, 12);
        message.c(300 - message.c() / 2, 180 - message.d() / 2);
        helpCloseButton = new PlayButton(this, 200, 280,
                org.andengine.opengl.c.c.e.a(textures.helpTexture, 0, 356, 402, 51, 2, 1), activity.M());
        helpPanel.b(title);
        helpPanel.b(message);
        helpPanel.b(helpCloseButton);
        helpPanel.a(false);
        layer.a(LAYER_MENU).b(helpPanel);
        campaignHud.add(title);
        campaignHud.add(message);
        campaignHud.add(helpCloseButton);
        campaignHud.add(helpPanel);
    }

    /**
     * A half-size button on the HUD, taking touches.
     */
    private void addButton(org.andengine.c.f.e button)
    {
        button.f(0.5f);
        layer.a(LAYER_HUD).b(button);
        scene.a((org.andengine.c.d.d) button);
        campaignHud.add(button);
    }

    /**
     * Disposes what the current state built; the campaign's buttons and help go with the game.
     */
    @Override
    public void cleanUp()
    {
        if (state != GameState3.Paused)
        {
            for (c_2 entity : campaignHud)
            {
                entity.E();
            }
            campaignHud.clear();
        }
        super.cleanUp();
    }

    /**
     * Shows the stage's help over the game, which stops meanwhile, or hides it and plays on.
     */
    void toggleHelp()
    {
        boolean show = state == GameState3.Running;
        state = show ? GameState3.Help : GameState3.Running;
        helpPanel.a(show);
        if (show)
        {
            resourceManager.moveMusic.e();
            scene.a((org.andengine.c.d.d) helpCloseButton);
        }
        else
        {
            scene.b((org.andengine.c.d.d) helpCloseButton);
        }
    }

    /**
     * Turns the game's sound off or on, as the sound switch then shows, and keeps the setting.
     */
    void toggleSound()
    {
        GameSettings.soundEnabled = !GameSettings.soundEnabled;
        soundButton.b(GameSettings.soundEnabled ? 0 : 1);
        if (GameSettings.soundEnabled && GameSettings.gameSoundEnabled)
        {
            resourceManager.gameMusic.d();
        }
        else
        {
            resourceManager.gameMusic.e();
            resourceManager.moveMusic.e();
        }
        activity.saveSettings();
    }

    /**
     * Uses one of the player's items (by the shop's number) while the tank is on the board: it
     * works as the given power-up, and the count left is saved at once. Returns that count, or -1
     * when none is left or the tank is not on the board.
     */
    int useItem(int item, int powerUp)
    {
        int count = stats().getItem(GameSettings.currentPlayer, item);
        if (count == 0 || playerTank == null || playerTank.getState() != 2)
        {
            return -1;
        }
        stats().setItem(GameSettings.currentPlayer, item, count - 1);
        activity.savePlayer(GameSettings.currentPlayer);
        org.andengine.a.c.a_2 sound = item == 3 ? resourceManager.shovelSound
                : item == 4 ? resourceManager.protectSound : item == 5 ? resourceManager.clockSound : null;
        if (GameSettings.soundEnabled && sound != null)
        {
            sound.d();
        }
        applyPowerUp(1, powerUp);
        return count - 1;
    }

    /**
     * True once every enemy of the stage is destroyed: none is left to come and none is on the
     * board. The first time, the stars are fixed by the seconds taken, as the classic battle
     * gives them.
     */
    boolean allEnemiesDestroyed()
    {
        if (enemyIcons.size() > 0 || enemies.size() > 0)
        {
            return false;
        }
        if (starCount == 0)
        {
            starCount = GameUtils.calculateStars(session.difficulty, seconds);
        }
        return true;
    }

    /**
     * Keeps a won stage's stars and score in the player's campaign results (a replay replaces them
     * only when better; a first win opens the next stage) and pays its coins, then saves the player
     * in the background.
     */
    @Override
    void saveStageResult()
    {
        String name = GameSettings.currentPlayer;
        if (state == GameState3.Win)
        {
            LevelRecords player = GameSettings.players.get(name.toUpperCase());
            int points = score - 21;
            if (session.stage <= player.stageResults.size())
            {
                player.stageResults.get(session.stage - 1).updateIfBetter(starCount, points, name);
            }
            else
            {
                player.stageResults.add(new Caption(StringCipher.encrypt(name, points), starCount));
            }
            player.stats.setScore(name, player.stats.getScore(name) + points / 100);
            activity.runOnUiThread(new SaveRunnableA(this));
        }
        else
        {
            activity.runOnUiThread(new SaveRunnableB(this));
        }
    }

    @Override
    void registerTimers()
    {
        scene.a(new org.andengine.b.b.c.b(1.0f, true, new ScoreCounter(this)));
        scene.a(new org.andengine.b.b.c.b(0.01f, true, new ExpiringEffectUpdater(this)));
        scene.a(new org.andengine.b.b.c.b(0.02f, true, new GameRunningListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.1f, true, new GameTimerListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.02f, true, new GameStageListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.02f, true, new SpriteUpdateListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.7f, true, new EnemySpawnListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.02f, true, new GameOverCheckListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.015f, true, new PlayerTankMoveListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.1f, true, new PowerUpTimerListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.02f, true, new GameUpdateListener(this)));
        scene.a(new org.andengine.b.b.c.b(0.1f, true, new WinLoseCheckListener(this)));
    }

    // The campaign's helpers in place of the classic battle's

    @Override
    org.andengine.b.b.c.a newIntroEnd()
    {
        return new GameStartListener(this);
    }

    @Override
    org.andengine.b.a.a.a.d newPadListener()
    {
        return new DirectionPadListener(this);
    }

    @Override
    org.andengine.c.f.e newFireButton(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo)
    {
        return new RunPauseButton(this, x, y, region, vbo);
    }

    @Override
    org.andengine.c.f.e newPauseButton(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo)
    {
        return new SpeedUpButton2(this, x, y, region, vbo);
    }

    @Override
    org.andengine.c.f.e newScreenshotButton(float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vbo)
    {
        return new ShieldButton(this, x, y, region, vbo);
    }

    /**
     * Leaving goes back to the campaign's stages, playing again opens this stage anew.
     */
    @Override
    org.andengine.c.f.e newPauseMenuButton(int button, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vbo)
    {
        if (button == 0)
        {
            return new ResumeGameButton(this, x, y, region, vbo);
        }
        return button == 1 ? new ResumeAltButton(this, x, y, region, vbo) : new ExitPauseButton(this, x, y, region, vbo);
    }

    @Override
    a_2 newShareButton(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, String filePath)
    {
        return new LevelButton(this, x, y, region, vbo, filePath);
    }

    @Override
    a_2 newCloseButton(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
    {
        return new ContinueButton(this, x, y, region, vbo);
    }

    /**
     * Both dialogs' buttons go back to the campaign's stages.
     */
    @Override
    a_2 newResultButton(boolean won, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
    {
        return won ? new FastForwardButton(this, x, y, region, vbo) : new SecondFastForwardButton(this, x, y, region, vbo);
    }

    @Override
    org.andengine.b.b.c.a newResultListener(boolean won)
    {
        return won ? new IntroStageListener(this) : new OutroStageListener(this);
    }

    @Override
    org.andengine.c.a.k newBlink(int use, org.andengine.c.a.d... modifiers)
    {
        if (use == 0)
        {
            return new SceneTransitionA(this, modifiers);
        }
        return use == 1 ? new SceneTransitionB(this, modifiers) : new SceneTransitionC(this, modifiers);
    }
}
