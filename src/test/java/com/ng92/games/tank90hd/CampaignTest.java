/*
 * Walks the campaign's stage list through a GameDriver, checking the printed scene tree and the
 * activity's selected stage, stage results and sign-in state. Sign-in works through two system
 * properties, the user and the score store file; signIn sets them and restarts the game so the
 * activity reads them, and signOut clears both after every test, since system properties outlive a
 * test. openCampaign is static because BattleTest uses it too, which ties both classes to the same
 * menu taps. The friends' ranks come from scores loaded into the activity's score service before
 * the list opens.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.scene.StringCipher;
import com.ng92.games.tank90hd.scene.panel.Caption;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stand.scores.ScoreService;
import stand.signin.SignIn;

/**
 * The campaign's stage list (screen 20): walking the stages, locks, the stage help, and the
 * friends' ranks of a signed-in player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class CampaignTest
{
    /**
     * The scene tree's text for a locked stage's sprite; its presence marks a locked stage.
     */
    private static final String LOCK = "Sprite 619 410 60x60";

    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
    }

    @After
    public void signOut()
    {
        // Cleared after each test so a signed-in user or score store can't leak into the next one.
        System.clearProperty(SignIn.USER_SETTING);
        System.clearProperty(ScoreService.STORE_SETTING);
    }

    /** From the main menu to the single-player menu, then its third button. */
    static String openCampaign(GameDriver game)
    {
        // Each tap is preceded by a wait, which lets the screen before it finish appearing before
        // it is tapped.
        game.waitMs(500);
        game.tap(649, 320);
        game.waitMs(500);
        game.tap(649, 490);
        game.waitMs(100);
        return game.show();
    }

    /** Signs in as the given "id,first,last" user, with a fresh score service, and starts again. */
    private void signIn(String user) throws IOException
    {
        System.setProperty(SignIn.USER_SETTING, user);
        // A store file is made only once per test, so a second signIn in the same test keeps the
        // scores and bindings of the first.
        if (System.getProperty(ScoreService.STORE_SETTING) == null)
        {
            File store = File.createTempFile("scores", ".txt");
            store.deleteOnExit();
            System.setProperty(ScoreService.STORE_SETTING, store.getPath());
        }
        // A restart is needed for the activity to pick up the new properties.
        game.restart();
    }

    @Test
    public void theStagesWalkAroundAndOnlyTheOpenOneStarts()
    {
        String screen = openCampaign(game);
        assertTrue(screen, screen.startsWith("screen 20\n"));
        assertTrue(screen, screen.contains("\"Campaign  1\""));
        // On stage 1 with no result, all three star sprites show tile 0.
        assertTrue(screen, screen.contains("AnimatedSprite 587 420 40x40 tile=0\n    AnimatedSprite 630 420 40x40 tile=0\n"
                + "    AnimatedSprite 673 420 40x40 tile=0\n"));
        assertFalse(screen, screen.contains(LOCK));
        // Not signed in: no side panels
        assertFalse(screen, screen.contains("RankSwipeListener"));

        // Stage 2 is locked: it shows the lock sprite and no stars, and starting it leaves
        // selectedStage null.
        game.tap(1198, 369);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Campaign  2\"") && screen.contains(LOCK));
        assertFalse(screen, screen.contains("AnimatedSprite 587 420"));
        game.tap(649, 200);
        assertNull(game.activity.selectedStage);

        // Two taps left from stage 2 pass stage 1 and wrap to the last stage, whose number is the
        // count of stages; one tap right wraps back to stage 1.
        game.tap(100, 369);
        game.tap(100, 369);
        assertTrue(game.show().contains("\"Campaign  " + GameSettings.stages.size() + "\""));
        game.tap(1198, 369);
        game.tap(649, 200);
        assertSame(GameSettings.stages.get(0), game.activity.selectedStage);
        // The stage's battle opens; its pause menu's quit comes back to the list
        assertTrue(game.show().startsWith("screen 22\n"));
        // The battle refuses the pause menu for its first seconds, so 4500 ms passes before
        // pausing and quitting.
        game.waitMs(4500);
        game.tap(45, 45);
        game.tap(474, 369);
        assertTrue(game.show().contains("\"Campaign  1\""));

        // Held down, the arrow keeps moving on
        game.down(1198, 369);
        // Held for 900 ms the arrow repeats; the exact count depends on timing, so either stage 3
        // or stage 4 is accepted.
        game.waitMs(900);
        game.up(1198, 369);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Campaign  3\"") || screen.contains("\"Campaign  4\""));

        game.back();
        assertTrue(game.show().startsWith("screen 2\n"));
    }

    @Test
    public void helpShowsTheStageMessageAndCloses()
    {
        openCampaign(game);
        game.tap(1240, 50);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Stage help\""));
        // The help text is checked against GameUtils.getStageMessage for the stage shown: index 0
        // here, index 1 after moving to stage 2.
        assertTrue(screen, screen.contains("\"" + GameUtils.getStageMessage(0, game.activity) + "\""));
        assertFalse(screen, screen.contains("Campaign  1"));
        game.tap(649, 496);
        screen = game.show();
        assertFalse(screen, screen.contains("Stage help"));
        assertTrue(screen, screen.contains("\"Campaign  1\""));
        // Not signed in, the right panel's handle takes no touch after the help either
        game.tap(1290, 640);
        // rightPanelOpen stays false because the handle takes no touch when not signed in.
        assertFalse((boolean) GameDriver.read(GameDriver.read(game.activity, "currentScene"), "rightPanelOpen"));

        game.tap(1198, 369);
        game.tap(1240, 50);
        assertTrue(game.show().contains("\"" + GameUtils.getStageMessage(1, game.activity) + "\""));
        // Back closes the help and keeps the list on the same stage.
        game.back();
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 20\n") && screen.contains("\"Campaign  2\""));
        assertFalse(screen, screen.contains("Stage help"));
    }

    @Test
    public void theSidePanelRanksTheFriendsOnTheStage() throws IOException
    {
        // Ann signs in as user 1001 and, with two stars, gets a stage 1 score of 300 stored the
        // way the battle stores it.
        signIn("1001,Ann,Lee");
        // A result on stage 1, as the campaign battle keeps it
        GameSettings.players.get("PLAYER").stageResults.add(new Caption(StringCipher.encrypt("Player", 300), 2));
        ScoreService scores = game.activity.scoreService;
        // Stage 1 ranks Bob 500, Ann 300, Cid 200 and Dee 100; Bob's 900 is on stage 2 and must
        // not show.
        scores.loadScores("2002", "Bob", "Bob", 1, 500);
        scores.loadScores("2003", "Cid", "Cid", 1, 200);
        scores.loadScores("2004", "Dee", "Dee", 1, 100);
        scores.loadScores("2002", "Bob", "Bob", 2, 900);

        String screen = openCampaign(game);
        // With stage 1 done the list opens on stage 2, so a tap left is needed to see the two lit
        // stars and "300".
        assertTrue(screen, screen.contains("\"Campaign  2\""));
        game.tap(100, 369);
        screen = game.show();
        assertTrue(screen, screen.contains("AnimatedSprite 587 420 40x40 tile=1\n    AnimatedSprite 630 420 40x40 tile=1\n"
                + "    AnimatedSprite 673 420 40x40 tile=0\n"));
        assertTrue(screen, screen.contains("\"300\""));
        // The right panel slides in; its arrows do nothing until the ranks are there
        game.tap(1290, 640);
        game.waitMs(500);
        // This arrow tap comes before the ranks are loaded and must change nothing; after 3000 ms
        // the panel shows ranks 2 to 4.
        game.tap(1066, 713);
        game.waitMs(3000);

        screen = game.show();
        assertTrue(screen, screen.contains("RankSwipeListener 798 548"));
        assertTrue(screen, screen.contains("\"2. Ann\"") && screen.contains("\"3. Cid\"") && screen.contains("\"4. Dee\""));
        assertFalse(screen, screen.contains("1. Bob") || screen.contains("900"));
        // Three rows show at a time: this arrow moves up to ranks 1 to 3, and the other at (1040,
        // 713) moves down to show Dee's rank 4 again.
        game.tap(1066, 713);
        screen = game.show();
        assertTrue(screen, screen.contains("\"1. Bob\"") && screen.contains("\"2. Ann\"") && screen.contains("\"3. Cid\""));
        assertFalse(screen, screen.contains("4. Dee"));
        game.tap(1040, 713);
        screen = game.show();
        assertTrue(screen, screen.contains("\"4. Dee\"") && !screen.contains("1. Bob"));

        // After the stage help the panel still takes a swipe
        game.tap(1240, 50);
        game.tap(649, 496);
        // A 60-pixel drag to the right over the panel after the help closes moves back up to Bob.
        game.down(900, 640);
        game.move(960, 640);
        game.up(960, 640);
        screen = game.show();
        assertTrue(screen, screen.contains("\"1. Bob\"") && !screen.contains("4. Dee"));

        // The left panel shows the player's picture
        game.tap(5, 640);
        game.waitMs(500);
        screen = game.show();
        assertTrue(screen, screen.contains("Rectangle 0 548 150x180 alpha=0.7\n"));
        assertTrue(screen, screen.contains("      Rectangle 27 10 100x100 alpha=0\n        Sprite 0 0 100x100\n"));
    }

    @Test
    public void aProfileBoundToAnotherUserSignsOut() throws IOException
    {
        signIn("1001,Ann,Lee");
        openCampaign(game);
        game.waitMs(300);
        // The first sign-in binds the profile to user 1001.
        assertEquals("1001", GameSettings.players.get("PLAYER").getUserId());
        assertTrue(game.activity.isSignedIn());

        signIn("1002,Eve,Ray");
        openCampaign(game);
        game.waitMs(300);
        String screen = game.show();
        // A second user on the same profile gets a toast and is signed out, user set to null,
        // while the profile stays bound to 1001.
        assertTrue(screen, screen.contains("toast: This profile belongs to another signed-in user"));
        assertFalse(game.activity.isSignedIn());
        assertNull(game.activity.user);
        assertEquals("1001", GameSettings.players.get("PLAYER").getUserId());
    }
}
