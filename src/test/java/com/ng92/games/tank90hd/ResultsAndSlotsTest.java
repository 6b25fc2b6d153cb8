/*
 * Plays stage 1 through a GameDriver to reach the results screen (screen 7), the save and load
 * screen (screen 8), and the main menu's continue button. Checks are made on screen dumps and on
 * private scene fields read with GameDriver.read. A win is forced with destroyEnemies, and a loss
 * by steering with the pad and holding fire. restart between steps checks that high scores, slots
 * and the chosen slot survive. The session score runs 21 above the shown score, and winFirstStage
 * is static so RankingTest can reuse it.
 */
package com.ng92.games.tank90hd;

import static com.ng92.games.tank90hd.GameDriver.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.PlayerTank;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The results after a stage with the high score, the save slots and continue on the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class ResultsAndSlotsTest
{
    // The pad's centre and the fire button's, the win and game-over panel's button, the results
    // screen's menu and save buttons, and the save slots' buttons (slot 1 at x 44, then 400 apart)
    private static final float PAD_X = 148, PAD_Y = 590, FIRE_X = 1190, FIRE_Y = 610;
    private static final float PANEL_X = 649, PANEL_Y = 496, LATER_X = 800, LATER_Y = 526;
    private static final float MENU_X = 59, MENU_Y = 679, SAVE_X = 54, SAVE_Y = 579;
    /**
     * Slot n's buttons, counting n from 0, sit at x SLOT_X + n × SLOT_DX: 144, 544 and 944.
     */
    private static final float SLOT_X = 144, SLOT_DX = 400, ACTION_Y = 470, DELETE_Y = 540, BOX_Y = 115;

    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
        game.waitMs(500);
    }

    @Test
    public void aHigherScoreBecomesTheHighScoreAndALowerOneLeavesIt()
    {
        winFirstStage(game);
        // A copy, so the expected counts stay as they were when the stage ended.
        int[] kills = game.activity.gameSession.upgradeCounts.clone();
        int score = game.activity.gameSession.score - 21;
        game.tap(PANEL_X, PANEL_Y);
        game.waitMs(4000);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 7\n"));
        assertTrue(screen, screen.contains("\"Stage   1\""));
        int total = 0;
        for (int type = 0; type < 4; type++)
        {
            // Rows for tank types 0–3 sit at y 220, 290, 360 and 435, and points are kills × (type
            // + 1) × 100: 3 kills of type 2 give 900.
            assertRow(screen, new int[] { 220, 290, 360, 435 }[type], kills[type], kills[type] * (type + 1) * 100);
            total += kills[type];
        }
        // Total kills are at y 530. The lost game below shows that y 30 holds the high score and y
        // 145 this game's score.
        assertEquals(total, number(screen, 530));
        assertEquals(score, number(screen, 30));
        assertEquals(score, number(screen, 145));
        assertTrue(highscorePulses());
        assertTrue(screen, screen.contains("\"VOTE\""));

        // After the restart, a lost game scores 0, so the high score at y 30 stays and its label
        // does not pulse.
        game.restart();
        game.waitMs(500);
        loseFirstStage();
        game.tap(PANEL_X, PANEL_Y);
        game.waitMs(4000);
        screen = game.show();
        assertEquals(score, number(screen, 30));
        assertEquals(0, number(screen, 145));
        assertFalse(highscorePulses());
        assertTrue(screen, screen.contains("\"SHARE\""));

        // After a lost stage there is neither a next stage nor a game to save
        game.tap(LATER_X, LATER_Y);
        screen = game.show();
        assertTrue(screen, screen.contains("MenuBackTouchListener 20 640 79x79 [touch]"));
        assertFalse(screen, screen.contains("ExpandButtonTouchListener"));
        game.tap(MENU_X, MENU_Y);
        game.waitMs(500);
        // Save is refused on this results screen: one error click, and the screen stays 7.
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        game.tap(SAVE_X, SAVE_Y);
        assertTrue(game.show().startsWith("screen 7\n"));
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());
    }

    @Test
    public void aSavedGameLoadsAfterARestartAndAnEmptySlotDoesNot()
    {
        winFirstStage(game);
        int score = game.activity.gameSession.score - 21;
        // Lives and level are read before leaving the stage, to compare with the loaded game.
        PlayerTank player = (PlayerTank) read(scene(), "playerTank");
        int lives = player.getLives();
        int level = player.getLevel();
        game.tap(PANEL_X, PANEL_Y);
        game.waitMs(4000);
        game.tap(LATER_X, LATER_Y);
        game.tap(MENU_X, MENU_Y);
        game.waitMs(500);
        game.tap(SAVE_X, SAVE_Y);
        assertTrue(game.show().startsWith("screen 8\n"));
        // Saves into the second slot, which returns to the results.
        game.tap(SLOT_X + SLOT_DX, ACTION_Y);
        assertTrue(game.show().startsWith("screen 7\n"));

        game.restart();
        game.waitMs(500);
        openLoadScreen();
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Stage   2\""));
        assertTrue(screen, screen.contains("\"Score :  " + score + "\""));
        assertTrue(screen, screen.contains("\"Lives :  " + lives + "\""));
        // The slot shows the level plus one.
        assertTrue(screen, screen.contains("\"Level :  " + (level + 1) + "\""));
        // The first slot is empty, so its action leaves the load screen as it is.
        game.tap(SLOT_X, ACTION_Y);
        assertTrue(game.show().startsWith("screen 8\n"));

        game.tap(SLOT_X + SLOT_DX, ACTION_Y);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 6\n"));
        assertTrue(screen, screen.contains("\"Stage   2\""));
        game.waitMs(3500);
        // The scene's score keeps the 21 that the shown score lacks.
        assertEquals(score + 21, (int) read(scene(), "score"));
        player = (PlayerTank) read(scene(), "playerTank");
        assertEquals(lives, player.getLives());
        assertEquals(level, player.getLevel());
    }

    @Test
    public void deletingASlotEmptiesIt()
    {
        // Slot index 2, the third slot, gets a stage 3 session for the current player.
        GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.set(2,
                new GameSession(3, 1021, 2, 0, 0, 1, 1, GameSettings.currentPlayer));
        openLoadScreen();
        assertTrue(game.show().contains("\"Stage   3\""));

        // The third slot's delete button, at x 944.
        game.tap(SLOT_X + 2 * SLOT_DX, DELETE_Y);
        String screen = game.show();
        assertFalse(screen, screen.contains("\"Stage   3\""));
        game.back();
        game.restart();
        game.waitMs(500);
        openLoadScreen();
        assertFalse(game.show().contains("\"Stage   3\""));
        game.tap(SLOT_X + 2 * SLOT_DX, ACTION_Y);
        assertTrue(game.show().startsWith("screen 8\n"));
    }

    @Test
    public void theSelectedSlotIsAutoSavedAndContinueResumesIt()
    {
        // The main menu shows no continue button at first, and none after a slot is chosen while
        // it holds no game.
        assertFalse(game.show().contains("ContinueButton2"));
        openLoadScreen();
        // The tap into the first slot's box chooses it, and its button turns to tile 1.
        game.tap(SLOT_X + 150, BOX_Y);
        assertTrue(game.show().contains("SlotTouchButton 230 10 120x60 tile=1 [touch]"));
        game.back();
        game.back();
        game.waitMs(1000);
        assertFalse(game.show().contains("ContinueButton2"));

        winFirstStage(game);
        int score = game.activity.gameSession.score;
        game.tap(PANEL_X, PANEL_Y);
        // With a slot chosen, leaving the win panel saves, as the toast shows.
        assertTrue(game.show().contains("toast: Game saved automatically"));
        game.waitMs(4000);
        game.tap(LATER_X, LATER_Y);
        game.tap(MENU_X, MENU_Y);
        game.waitMs(500);
        game.tap(175, 689);
        game.waitMs(1000);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 1\n"));
        assertTrue(screen, screen.contains("ContinueButton2 1200 658 79x79"));

        // Taps the centre of the continue button's 79-pixel box at 1200,658, which is about
        // 1239.5, 697.5.
        game.tap(1239, 697);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 6\n"));
        assertTrue(screen, screen.contains("\"Stage   2\""));
        game.waitMs(3500);
        // Continue restores the full session score, so no 21 is subtracted here.
        assertEquals(score, (int) read(scene(), "score"));
    }

    /** From the main menu through stage select into stage 1, and every enemy destroyed. */
    static void winFirstStage(GameDriver game)
    {
        playFirstStage(game);
        game.waitMs(2000);
        game.destroyEnemies();
        // This long wait after destroyEnemies runs the stage on to its STAGE CLEAR panel.
        game.waitMs(14000);
        assertTrue(game.show().contains("\"STAGE CLEAR\""));
    }

    /** From the main menu into stage 1, where the player turns right and shoots the base. */
    private void loseFirstStage()
    {
        playFirstStage(game);
        // Holds the pad 100 pixels right of its centre for 300 ms, then holds fire for 4 s.
        game.down(PAD_X + 100, PAD_Y);
        game.waitMs(300);
        game.up(PAD_X + 100, PAD_Y);
        game.down(FIRE_X, FIRE_Y);
        game.waitMs(4000);
        game.up(FIRE_X, FIRE_Y);
        assertTrue(game.show().contains("\"GAME OVER\""));
    }

    private static void playFirstStage(GameDriver game)
    {
        // 649,320 on the main menu opens the single-player menu, 649,600 starts the stage, and the
        // 3.5 s wait lets it begin.
        game.tap(649, 320);
        game.waitMs(500);
        game.tap(649, 320);
        game.tap(649, 600);
        game.waitMs(3500);
    }

    /** From the main menu to the single-player menu's load button. */
    private void openLoadScreen()
    {
        game.tap(649, 320);
        game.waitMs(500);
        game.tap(649, 406);
        assertTrue(game.show().startsWith("screen 8\n"));
    }

    /** Samples the high score label's scale over a second: whether it grows and shrinks. */
    private boolean highscorePulses()
    {
        org.andengine.c.a_2 label = (org.andengine.c.a_2) read(scene(), "highscore");
        // Starting from 1, the label counts as pulsing only if one of ten samples, 100 ms apart,
        // falls below 0.95.
        float smallest = 1;
        for (int i = 0; i < 10; i++)
        {
            game.waitMs(100);
            smallest = Math.min(smallest, label.getScaleX());
        }
        return smallest < 0.95f;
    }

    /** The results row of the tank at y: its kills and their points. */
    private static void assertRow(String screen, int y, int kills, int points)
    {
        // Matches the tank icon at x 760 and the given y, followed in order by its child sprite,
        // the "PTS" text, the kills text and the points text, each at the dump's four-space
        // indent.
        assertTrue(screen, Pattern.compile("AnimatedSprite 760 " + y + " 52x52 tile=\\d\n    Sprite -35 \\d+ 28x28\n"
                + "    Text -230 5 \\S+ \"PTS\"\n    Text \\S+ 5 \\S+ \"" + kills + "\"\n    Text \\S+ 5 \\S+ \"" + points
                + "\"\n").matcher(screen).find());
    }

    /** The number a results text at y shows. */
    private static int number(String screen, int y)
    {
        // Takes the first two-space-indented Text at exactly this y whose string is a whole,
        // possibly negative, integer.
        Matcher text = Pattern.compile("\n  Text \\S+ " + y + " \\S+ \"(-?\\d+)\"").matcher(screen);
        assertTrue(screen, text.find());
        return Integer.parseInt(text.group(1));
    }

    private Object scene()
    {
        return read(game.activity, "currentScene");
    }
}
