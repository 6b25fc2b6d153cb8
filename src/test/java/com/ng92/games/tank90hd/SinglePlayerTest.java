/*
 * Drives the single-player menu, stage select and classic battle from the main menu. Every test
 * starts in the single-player menu, since start() taps into it. Stage maps can be replaced in
 * GameSettings.stages with strings built by board(). read() fetches scene fields such as
 * playerTank, tiles and score by name, so a test can check state that the dump does not show. The
 * static helpers board, fireUntilScored and shootTheBase are package-visible so other tests can
 * reuse them.
 */
package com.ng92.games.tank90hd;

import static com.ng92.games.tank90hd.GameDriver.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.PlayerTank;
import com.ng92.games.tank90hd.model.SpriteSlot;
import com.ng92.games.tank90hd.model.StageRecord;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The single-player menu, stage select and the classic battle, driven from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class SinglePlayerTest
{
    // The centres of the pad and of the fire button
    private static final float PAD_X = 148, PAD_Y = 590, FIRE_X = 1190, FIRE_Y = 610;

    /**
     * A fresh driver for each test.
     */
    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
        game.waitMs(500);
        // The main menu's single-player button. The same point in the single-player menu opens
        // stage select.
        game.tap(649, 320);
        game.waitMs(500);
    }

    @Test
    public void stageSelectWalksTheStagesAndLocksTheUnplayedOnes()
    {
        // Stage 1 is unplayed: its star slots show tile 0 and its best time is 00:00.
        game.tap(649, 320);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 5\n"));
        assertTrue(screen, screen.contains("\"Stage   1\""));
        assertTrue(screen, screen.contains("\"Tank 90 HD\""));
        assertTrue(screen, screen.contains("AnimatedSprite 587 420 40x40 tile=0"));
        assertTrue(screen, screen.contains("\"00:00\""));
        assertFalse(screen, screen.contains("Sprite 619 410 60x60"));

        // The right arrow moves to stage 2, which has no stars and shows the 60×60 sprite instead.
        game.tap(1200, 369);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Stage   2\""));
        assertTrue(screen, screen.contains("Sprite 619 410 60x60"));
        assertFalse(screen, screen.contains("AnimatedSprite 587 420"));

        int clicks = game.activity.soundManager.clickSound.getPlayCount();
        // Start on that locked stage only clicks and stays on stage select.
        game.tap(649, 600);
        assertTrue(game.show().startsWith("screen 5\n"));
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());

        // Two left taps go from stage 2 through stage 1 and wrap to the last stage. A right tap
        // then wraps back to stage 1.
        game.tap(100, 369);
        game.tap(100, 369);
        assertTrue(game.show().contains("\"Stage   " + GameSettings.stages.size() + "\""));
        game.tap(1200, 369);
        assertTrue(game.show().contains("\"Stage   1\""));
    }

    @Test
    public void theBattleMovesFiresAndScores()
    {
        // Steel all over but for a path along the bottom, a corridor up from the player's start
        // with a brick two rows deep in it, and a passage along the top from the first enemy spawn
        // point. An enemy fires one shell per fire order, every 5.6 s: up to the second order, by
        // which the player's shots at the lower row are checked, the two enemies at most that come
        // out of that spawn point can break only the upper row
        GameSettings.stages.set(0, new MapEntry(1, board(new int[] { 24, 2, 2, 8, 0 }, new int[] { 0, 8, 24, 2, 0 },
                new int[] { 19, 8, 2, 2, 1 }, new int[] { 0, 0, 2, 10, 0 }), "test"));
        // The player starts with a first reading of 584 on its sprite.
        startFirstStage();
        PlayerTank player = (PlayerTank) read(scene(), "playerTank");
        assertEquals(584, player.getSprite().k(), 0);

        // The pad is held 100 points left of its centre, and the first reading falls, settling at
        // 416. The later moves point the pad up and then right.
        game.down(PAD_X - 100, PAD_Y);
        game.waitMs(300);
        assertTrue(player.getSprite().k() < 584);
        game.waitMs(1500);
        assertEquals(416, player.getSprite().k(), 0);
        game.move(PAD_X, PAD_Y - 100);
        game.waitMs(500);
        assertEquals(677, player.getSprite().m(), 0);
        game.move(PAD_X + 100, PAD_Y);
        game.waitMs(2000);
        assertEquals(588, player.getSprite().k(), 0);
        game.move(PAD_X, PAD_Y - 100);
        // The pad is turned up briefly before release so that the tank faces up the corridor
        // toward the brick.
        game.waitMs(60);
        game.up(PAD_X, PAD_Y - 100);

        // tiles is indexed [row][column]. Row 20 is the lower brick row laid at rows 19 to 20,
        // columns 8 to 9.
        SpriteSlot[][] tiles = (SpriteSlot[][]) read(scene(), "tiles");
        game.tap(FIRE_X, FIRE_Y);
        game.waitMs(600);
        // One shot leaves that cell at index 11. A second shot sets it to 0 and removes the sprite
        // of the cell beside it.
        assertEquals(11, tiles[20][8].getIndex());
        game.tap(FIRE_X, FIRE_Y);
        game.waitMs(600);
        assertEquals(0, tiles[20][8].getIndex());
        assertNull(tiles[20][9].getSprite());

        // fireUntilScored keeps firing while the score stays at 21, so the score must pass 21.
        fireUntilScored(game);
        assertTrue((int) read(scene(), "score") > 21);
    }

    @Test
    public void winningKeepsTheStageRecordAndOpensTheNextStage()
    {
        startFirstStage();
        game.waitMs(2000);
        // The stage is won by destroying the enemies. The clock is read while "STAGE CLEAR" shows,
        // then the result screen comes after 10 s.
        game.destroyEnemies();
        game.waitMs(4000);
        String time = clock(game.show());
        assertTrue(game.show().contains("\"STAGE CLEAR\""));
        game.waitMs(10000);
        String screen = game.show();
        assertTrue(screen, screen.contains("AnimatedSprite 38 23 40x40 tile=1"));
        assertTrue(screen, screen.contains("AnimatedSprite 81 23 40x40 tile=1"));
        assertTrue(screen, screen.contains("AnimatedSprite 124 23 40x40 tile=1"));
        assertTrue(screen, screen.contains("StartTouchListener 199.5 280 201x51 tile=0 [touch]"));

        LevelRecords player = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase());
        // Winning on easy unlocks easy stage 2 and leaves normal at 1.
        assertEquals(2, player.getUnlockedEasy());
        assertEquals(1, player.getUnlockedNormal());
        StageRecord record = player.easyRecords.get("1");
        assertEquals(3, record.getStars());
        // Only matches for a clear under a minute, since the stored seconds are prefixed by "00:".
        assertEquals(time, "00:" + String.format("%02d", record.getTime()));

        game.restart();
        game.waitMs(500);
        game.tap(649, 320);
        game.waitMs(500);
        game.tap(649, 320);
        screen = game.show();
        // After a restart, stage 1 shows its stars and time, and stage 2 is open with a zeroed
        // clock.
        assertTrue(screen, screen.contains("AnimatedSprite 587 420 40x40 tile=1"));
        assertTrue(screen, screen.contains("AnimatedSprite 673 420 40x40 tile=1"));
        assertTrue(screen, screen.contains("\"" + time + "\""));
        game.tap(1200, 369);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Stage   2\""));
        assertFalse(screen, screen.contains("Sprite 619 410 60x60"));
        assertTrue(screen, screen.contains("\"00:00\""));
    }

    @Test
    public void aShotIntoTheBaseEndsTheGame()
    {
        // The player is walled in beside the base
        GameSettings.stages.set(0, new MapEntry(1, board(new int[] { 24, 8, 2, 3, 0 }), "test"));
        // The map opens rows 24 to 25, columns 8 to 10, right beside the brick ring at columns 11
        // to 14.
        startFirstStage();
        shootTheBase(game);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"GAME OVER\""));
        assertTrue(screen, screen.contains("RetryTouchListener 199.5 280 201x51 tile=0 [touch]"));
        assertTrue(screen, screen.contains("AnimatedSprite 38 23 40x40 tile=0"));
    }

    @Test
    public void pauseOffersResumeRetryAndMenu()
    {
        startFirstStage();
        // A pause tap right after the start is ignored. After a further 1.5 s it opens the three
        // areas.
        game.tap(45, 45);
        assertFalse(game.show().contains("ResumeTouchArea"));
        game.waitMs(1500);

        game.tap(45, 45);
        String screen = game.show();
        assertTrue(screen, screen.contains("ResumeTouchArea 394 289 160x160 [touch]"));
        assertTrue(screen, screen.contains("RetryTouchArea 574 289 160x160 [touch]"));
        assertTrue(screen, screen.contains("MenuTouchArea 754 289 160x160 [touch]"));
        // The clock holds still for 2 s while paused.
        String time = clock(screen);
        game.waitMs(2000);
        assertEquals(time, clock(game.show()));

        // The area centred at 834,369 closes the pause and lets the clock run on.
        game.tap(834, 369);
        screen = game.show();
        assertFalse(screen, screen.contains("MenuTouchArea"));
        game.waitMs(2000);
        assertFalse(time.equals(clock(game.show())));

        game.tap(45, 45);
        // The area centred at 654,369 restarts the stage on screen 6.
        game.tap(654, 369);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 6\n"));
        assertTrue(screen, screen.contains("\"Stage   1\""));
        assertFalse(screen, screen.contains("RetryTouchArea"));

        // The wait lets the restarted stage accept a pause again. The area centred at 474,369
        // leads to main menu screen 1.
        game.waitMs(4500);
        game.tap(45, 45);
        game.tap(474, 369);
        assertTrue(game.show().startsWith("screen 1\n"));
    }

    @Test
    public void myMapsWithoutMapsStaysOnTheMenu()
    {
        // The my-maps button, which only shows a toast when no maps are saved.
        game.tap(649, 574);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 2\n"));
        assertTrue(screen, screen.contains("toast: You have no maps yet"));
    }

    @Test
    public void aScreenshotIsSavedAndShared()
    {
        startFirstStage();
        game.waitMs(1500);
        // Taps the screenshot button once the battle is running.
        game.tap(120, 45);
        game.waitMs(500);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Screenshot\""));
        // The dialog lists the directory and the file name on their own lines. The pattern
        // rebuilds the file to check that it is not empty.
        Matcher path = Pattern.compile("\n(/.*/)\n(TankHD_\\d+_\\d+\\.png)\n").matcher(screen);
        assertTrue(screen, path.find());
        File image = new File(path.group(1), path.group(2));
        assertTrue(image.length() > 0);

        game.tap(500, 486);
        screen = game.show();
        assertTrue(screen, screen.contains("intent: android.intent.action.SEND null Bundle[{android.intent.extra.STREAM=file://"
                + image.getPath() + "}]"));

        // Closing the dialog returns to the battle controls.
        game.tap(800, 486);
        screen = game.show();
        assertFalse(screen, screen.contains("\"Screenshot\""));
        assertTrue(screen, screen.contains("FireTouchListener"));
    }

    /** Fire is held until the battle's score rises, for a minute at most. */
    static void fireUntilScored(GameDriver game)
    {
        // The scene is read once, so the score is polled on the battle that was running at the
        // call.
        Object battle = read(game.activity, "currentScene");
        // Fire is pressed and never released. The loop polls once a second for up to 60 s while
        // the score is still 21.
        game.down(FIRE_X, FIRE_Y);
        for (int second = 0; second < 60 && (int) read(battle, "score") == 21; second++)
        {
            game.waitMs(1000);
        }
    }

    /** The player, walled in beside the base, drives up to it and shoots into it. */
    static void shootTheBase(GameDriver game)
    {
        // Holds the pad right for 0.5 s, then holds fire for 3 s.
        game.down(PAD_X + 100, PAD_Y);
        game.waitMs(500);
        game.up(PAD_X + 100, PAD_Y);
        game.down(FIRE_X, FIRE_Y);
        game.waitMs(3000);
        game.up(FIRE_X, FIRE_Y);
    }

    /** From the single-player menu, through stage select, to the first stage being played. */
    private void startFirstStage()
    {
        // Stage select, then start, then a 3.5 s wait for the stage to be playable.
        game.tap(649, 320);
        game.tap(649, 600);
        game.waitMs(3500);
    }

    private static String clock(String screen)
    {
        // The battle clock is the text at 185,17 in mm:ss form. The assert fails with the screen
        // if it is not found.
        Matcher time = Pattern.compile("Text 185 17 \\S+ \"(\\d\\d:\\d\\d)\"").matcher(screen);
        assertTrue(screen, time.find());
        return time.group(1);
    }

    private Object scene()
    {
        return read(game.activity, "currentScene");
    }

    /**
     * A map of steel with the given areas {row, column, rows, columns, cell type} laid over it,
     * the three enemy spawn points open and the base in its brick ring.
     */
    static String board(int[]... areas)
    {
        // Every cell starts as type 5. Later areas overwrite earlier ones, so the caller's areas
        // override the fixed ones.
        int[][] cells = new int[26][26];
        for (int[] row : cells)
        {
            java.util.Arrays.fill(row, 5);
        }
        // The three openings are rows 0 to 1 at columns 0, 12 and 24. The type-1 ring covers rows
        // 23 to 25, columns 11 to 14, and the type-9 cells fill rows 24 to 25, columns 12 to 13
        // inside it.
        for (int[] area : List.of(new int[] { 0, 0, 2, 2, 0 }, new int[] { 0, 12, 2, 2, 0 }, new int[] { 0, 24, 2, 2, 0 },
                new int[] { 23, 11, 3, 4, 1 }, new int[] { 24, 12, 2, 2, 9 }))
        {
            fill(cells, area);
        }
        for (int[] area : areas)
        {
            fill(cells, area);
        }
        // Cells are written row by row, one digit each, giving 676 characters. A cell type above 9
        // would take two characters.
        StringBuilder data = new StringBuilder();
        for (int[] row : cells)
        {
            for (int cell : row)
            {
                data.append(cell);
            }
        }
        return data.toString();
    }

    private static void fill(int[][] cells, int[] area)
    {
        // The area's first two values are the top-left corner and the next two are the extent.
        // There is no bounds check, so an area reaching past 26 throws
        // ArrayIndexOutOfBoundsException.
        for (int row = area[0]; row < area[0] + area[2]; row++)
        {
            for (int column = area[1]; column < area[1] + area[3]; column++)
            {
                cells[row][column] = area[4];
            }
        }
    }
}
