/*
 * Opens the rankings screen (screen 18) from the main menu and checks where high scores and
 * achievement values land in the screen dump. High scores come from winning stage 1 through
 * ResultsAndSlotsTest's helper, or from seeding GameSettings.highscores with encrypted values.
 * centre() finds a Text by its string and rounds its box's centre, so each cell is checked by
 * position. Stored values sit 21 above what is shown: 121 shows as 100, and a stored 21 shows no
 * holder.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.PlayerPreference;
import com.ng92.games.tank90hd.model.PlayerRecord;
import com.ng92.games.tank90hd.scene.StringCipher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The high scores and the achievements page (screen 18), from the main menu's first icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class RankingTest
{
    // The open button on the high scores and the close button on the achievements
    private static final float OPEN_X = 1228, OPEN_Y = 69, CLOSE_X = 69, CLOSE_Y = 69;

    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
        game.waitMs(500);
    }

    private String openRankings()
    {
        game.tap(40, 40);
        game.waitMs(500);
        return game.show();
    }

    @Test
    public void theHighScoresOfTwoPlayersShowWithTheirNames()
    {
        ResultsAndSlotsTest.winFirstStage(game);
        // Subtracting 21 gives the number the rankings show for this game.
        int playerScore = game.activity.gameSession.score - 21;
        leaveResults();
        // Bob becomes the current player and plays on normal
        game.tap(110, 40);
        game.type("Bob");
        game.tap(540, 520);
        game.tap(640, 520);
        game.type("");
        game.pick(2);
        game.back();
        game.tap(1185, 43);
        game.tap(660, 504);
        game.back();
        game.waitMs(500);
        ResultsAndSlotsTest.winFirstStage(game);
        int bobScore = game.activity.gameSession.score - 21;
        leaveResults();

        String screen = openRankings();
        assertTrue(screen, screen.startsWith("screen 18\n"));
        // The left column's upper two cells centre at 549,300 and 549,430.
        assertEquals("549,300", centre(screen, playerScore + "\n(Player)"));
        assertEquals("549,430", centre(screen, bobScore + "\n(Bob)"));
        // The other four cells are empty
        assertEquals(4, count(screen.substring(0, screen.indexOf("DragScrollRect")), "\"0\""));
    }

    @Test
    public void eachHighScoreSitsInItsModeAndDifficultyCell()
    {
        for (int slot = 0; slot < 6; slot++)
        {
            // Slot n gets "yen" + n encrypted with 121 + n, so the slots would show 100 to 105.
            // Slots 0–2 fill the left column top to bottom, and 3–5 fill the right.
            GameSettings.highscores.set(slot, new PlayerPreference("P" + slot, StringCipher.encrypt("yen" + slot, 121 + slot)));
        }
        // A stored 21 is no score: no holder shows
        GameSettings.highscores.set(4, new PlayerPreference("P4", StringCipher.encrypt("yen4", 21)));
        String screen = openRankings();
        assertEquals("549,300", centre(screen, "100\n(P0)"));
        assertEquals("549,430", centre(screen, "101\n(P1)"));
        assertEquals("549,560", centre(screen, "102\n(P2)"));
        assertEquals("1048,300", centre(screen, "103\n(P3)"));
        assertEquals("1048,430", centre(screen, "0"));
        assertEquals("1048,560", centre(screen, "105\n(P5)"));
    }

    @Test
    public void theAchievementsShowTheCurrentPlayersRecordAndBackLeavesPageByPage()
    {
        LevelRecords player = GameSettings.players.get("PLAYER");
        // The first value, 60, is expected to show as 39, 21 less, and unlockNormal(5) shows as 5
        // at y 740.
        player.setRecord(new PlayerRecord(60, 2, 1, 3, 4, 5, 6, 7, 0, 0, 0, 0, 0, 0));
        player.unlockNormal(5);
        openRankings();
        game.tap(OPEN_X, OPEN_Y);
        game.waitMs(600);
        String screen = game.show();
        // The achievements page opens at x 0, with its scroll area at y 150.
        assertTrue(screen, screen.contains("  Entity 0 0\n    DragScrollRect 299 150 650x1000 alpha=0 [touch]\n"));
        String[] values = { "0 \\S+ \"Player", "60 \\S+ \"39", "120 \\S+ \"2", "180 \\S+ \"1", "310 \\S+ \"3", "370 \\S+ \"4",
                "430 \\S+ \"5", "490 \\S+ \"6", "550 \\S+ \"7", "680 \\S+ \"1", "740 \\S+ \"5", "800 \\S+ \"1" };
        for (String value : values)
        {
            // Each value must be a Text with a positive x, the given y, and exactly the given
            // string.
            assertTrue(value + "\n" + screen, Pattern.compile("\n      Text [1-9]\\d* " + value + "\"\n").matcher(screen).find());
        }

        // The page scrolls with a drag
        game.down(600, 500);
        game.move(600, 400);
        game.up(600, 400);
        // A 100-pixel upward drag moves the scroll area from y 150 to 50.
        assertTrue(game.show().contains("DragScrollRect 299 50 650x1000"));

        game.tap(CLOSE_X, CLOSE_Y);
        game.waitMs(600);
        // Closing moves the page to x 2000, beyond the 1298-pixel screen width, while screen 18
        // stays.
        assertTrue(game.show().contains("  Entity 2000 0\n    DragScrollRect"));
        game.tap(OPEN_X, OPEN_Y);
        game.waitMs(600);
        // Back first closes the open page as the close button does, and only a second back returns
        // to the main menu.
        game.back();
        game.waitMs(600);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 18\n") && screen.contains("  Entity 2000 0\n    DragScrollRect"));
        game.back();
        assertTrue(game.show().startsWith("screen 1\n"));
    }

    /** From the won stage through its results back to the main menu. */
    private void leaveResults()
    {
        game.tap(649, 496);
        game.waitMs(4000);
        game.tap(800, 526);
        game.tap(59, 679);
        game.waitMs(500);
        game.tap(175, 689);
        game.waitMs(1000);
        assertTrue(game.show().startsWith("screen 1\n"));
    }

    /** The centre of the text showing the given string, as "x,y". */
    private static String centre(String screen, String text)
    {
        Matcher line = Pattern.compile("Text (\\S+) (\\S+) (\\S+)x(\\S+) \"" + Pattern.quote(text) + "\"\n").matcher(screen);
        assertTrue(text + "\n" + screen, line.find());
        // Computes x + width / 2 and y + height / 2, rounded: a Text at 508.75 351 sized 280.5x36
        // gives 649,369.
        return Math.round(Float.parseFloat(line.group(1)) + Float.parseFloat(line.group(3)) / 2) + ","
                + Math.round(Float.parseFloat(line.group(2)) + Float.parseFloat(line.group(4)) / 2);
    }

    private static int count(String screen, String text)
    {
        // Limit -1 keeps trailing empty parts, so a match at the very end still counts: two
        // matches give three parts.
        return screen.split(Pattern.quote(text), -1).length - 1;
    }
}
