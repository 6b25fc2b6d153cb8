/*
 * Opens the online leaderboard from the high scores and checks signing in, the friends and
 * everyone tabs, signing out, a profile bound to another user, and lost network. The sign-in
 * identity and friends are given as system properties, and scores go to a temp store file named by
 * another property; all three are cleared after each test. Rows are read from GameDriver.show(),
 * and their colours by reflection into the current scene.
 */
package com.ng92.games.tank90hd;

import static com.ng92.games.tank90hd.GameDriver.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stand.scores.ScoreService;
import stand.signin.SignIn;

/**
 * The online leaderboard (screen 19) from the high scores' share button: signing in, the ranked
 * friends and everyone, signing out, a profile bound to another user, and no network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class LeaderboardTest
{
    // The share button on the high scores, the everyone tab and the log in / log out button
    private static final float SHARE_X = 70, SHARE_Y = 70, EVERYONE_X = 1082, EVERYONE_Y = 63, LOGIN_X = 1170, LOGIN_Y = 690;

    private GameDriver game;
    private File store;

    @Before
    public void start() throws IOException
    {
        // The store property is set before the game starts, so it is in place when the activity is
        // created.
        store = File.createTempFile("scores", ".txt");
        store.deleteOnExit();
        System.setProperty(ScoreService.STORE_SETTING, store.getPath());
        game = new GameDriver().start();
    }

    @After
    public void signOut()
    {
        System.clearProperty(SignIn.USER_SETTING);
        System.clearProperty(SignIn.FRIENDS_SETTING);
        System.clearProperty(ScoreService.STORE_SETTING);
    }

    /** From the main menu to the high scores, then their share button. */
    private String openLeaderboard()
    {
        game.waitMs(500);
        // 40,40 falls inside NewGameButton3 at 15,15 sized 56, which leads to the high scores
        // (screen 18). The waits let each screen finish changing before the next tap.
        game.tap(40, 40);
        game.waitMs(500);
        game.tap(SHARE_X, SHARE_Y);
        game.waitMs(600);
        return game.show();
    }

    @Test
    public void signingInRanksTheFriendsThenEveryoneWithTheOwnRowMarked()
    {
        // The user property is id, first name and last name; the friends property is a comma list
        // of ids.
        System.setProperty(SignIn.USER_SETTING, "1001,Ann,Lee");
        System.setProperty(SignIn.FRIENDS_SETTING, "2003,2005");
        ScoreService scores = game.activity.scoreService;
        scores.loadScores(null, 2, 2, 0, "2002", "Bob", "Ray", 500, 1, 3);
        scores.loadScores(null, 2, 2, 0, "2003", "Cid", "Day", 100, 0, 9);
        scores.loadScores(null, 2, 2, 0, "2004", "Dee", "Fox", 300, 2, 1);
        scores.loadScores(null, 2, 2, 0, "2005", "Ed", "Gray", 10, 0, 2);
        GameSettings.players.get("PLAYER").progress().setTotalScore(61);

        String screen = openLeaderboard();
        assertTrue(screen, screen.startsWith("screen 19\n"));
        // Signing in binds the profile to the signed-in id 1001, and the log in / log out button
        // shows tile 1.
        assertEquals("1001", GameSettings.players.get("PLAYER").getUserId());
        assertTrue(screen, screen.contains("DialogTouchHandler 1070 665 201x56 tile=1 [touch]"));
        // The friends tab ranks only the user and the listed friends 2003 and 2005: Cid 100, Ann,
        // Ed 10. Bob and Dee are not friends and are left out.
        assertTrue(screen, screen.contains("\"1. Cid Day\"\n        Text 140 50 59.4x43 \"100\"\n"));
        assertTrue(screen, screen.contains("\"2. Ann Lee\"\n        Text 140 50 39.6x43 \"40\"\n"));
        assertTrue(screen, screen.contains("\"3. Ed Gray\"") && !screen.contains("Bob") && !screen.contains("Dee"));

        game.tap(EVERYONE_X, EVERYONE_Y);
        game.waitMs(100);
        screen = game.show();
        assertTrue(screen, screen.contains("ModeOneTouchHandler 706 34 252x58 tile=0 [touch]\n"
                + "    ModeTwoTouchHandler 956 34 252x58 tile=1 [touch]"));
        // On the everyone tab all five are ranked. Each row sprite sits 121 below the previous one
        // starting at y 20, so row 5 is at 20+121*4 = 504.
        String[] rows = { "1. Bob Ray", "2. Dee Fox", "3. Cid Day", "4. Ann Lee", "5. Ed Gray" };
        for (int i = 0; i < rows.length; i++)
        {
            assertTrue(screen, screen.contains("      Sprite 0 " + (20 + 121 * i) + " 610x116\n"));
            assertTrue(screen, screen.contains("\"" + rows[i] + "\""));
        }
        // The top three and the player's own row are marked
        List<?> shown = (List<?>) read(read(game.activity, "currentScene"), "pendingScores");
        // Row 4 is the user's own and has red 0.7373; row 5 is plain, with red 0.
        assertEquals(0.7373f, ((org.andengine.c.a_2) read(shown.get(3), "nameText")).getRed(), 0.001f);
        assertEquals(0f, ((org.andengine.c.a_2) read(shown.get(4), "nameText")).getRed(), 0.001f);

        game.tap(LOGIN_X, LOGIN_Y);
        game.waitMs(600);
        screen = game.show();
        // Logging out signs the activity out, turns the button back to tile 0, and replaces the
        // rows with the not-connected message.
        assertFalse(game.activity.isSignedIn());
        assertTrue(screen, screen.contains("DialogTouchHandler 1070 665 201x56 tile=0 [touch]"));
        assertFalse(screen, screen.contains("Sprite 0 20 610x116"));
        assertTrue(screen, screen.contains("\"" + game.activity.getString(R.string.leaderboard_no_connect_face) + "\""));

        game.back();
        // Back from the leaderboard returns to the high scores.
        assertTrue(game.show().startsWith("screen 18\n"));
    }

    @Test
    public void aProfileBoundToAnotherUserGetsNoRows() throws IOException
    {
        // The profile is already bound to 1001 while 1002 signs in. An error text replaces the
        // rows, the binding is kept, and nothing is written to the store.
        GameSettings.players.get("PLAYER").setUserId("1001");
        System.setProperty(SignIn.USER_SETTING, "1002,Eve,Ray");
        String screen = openLeaderboard();
        assertTrue(screen, screen.contains("\"" + game.activity.getString(R.string.leaderboard_error_2_user) + "\""));
        assertFalse(screen, screen.contains("610x116"));
        assertEquals("1001", GameSettings.players.get("PLAYER").getUserId());
        assertTrue(Files.readAllLines(store.toPath()).isEmpty());
    }

    @Test
    public void withoutNetworkTheLeaderboardIsNotReached()
    {
        game.network(false);
        String screen = openLeaderboard();
        // With no network, the share button stays on the high scores and only shows a toast.
        assertTrue(screen, screen.startsWith("screen 18\n"));
        assertTrue(screen, screen.contains("toast: " + game.activity.getString(R.string.share_no_internet)));

        // Lost on the leaderboard: a tab shows the message instead of loading
        game.network(true);
        System.setProperty(SignIn.USER_SETTING, "1001,Ann,Lee");
        game.tap(SHARE_X, SHARE_Y);
        game.waitMs(600);
        // The network is cut after the leaderboard has opened, so the everyone tab shows the
        // no-internet text, and neither rows nor the 128x128 sprite at 585,350 appear.
        game.network(false);
        game.tap(EVERYONE_X, EVERYONE_Y);
        game.waitMs(100);
        screen = game.show();
        assertTrue(screen, screen.contains("\"" + game.activity.getString(R.string.share_no_internet) + "\""));
        assertFalse(screen, screen.contains("610x116") || screen.contains("Sprite 585 350 128x128"));
    }
}
