/*
 * Plays the campaign battle by tapping, pressing and dragging at screen points while the
 * GameDriver advances time, then checks the printed scene tree, private fields of the current
 * scene read by reflection, and the saved profile. Every test starts from a fresh driver and
 * reaches the battle through CampaignTest.openCampaign, so these tests depend on that list's
 * layout. scene() reads the activity's currentScene at each call, which keeps it right after a
 * retry or restart swaps scenes. Calls to game.restart check that item counts, coins, results and
 * the sound switch survive a new start.
 */
package com.ng92.games.tank90hd;

import static com.ng92.games.tank90hd.GameDriver.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.EnemyTank;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.PlayerTank;
import com.ng92.games.tank90hd.scene.StringCipher;
import com.ng92.games.tank90hd.scene.panel.Caption;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The campaign battle (screen 22), started from the campaign's stage list: playing, the shop's
 * items, winning into the campaign record, losing, and the pause menu's retry and quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class BattleTest
{
    // The centres of the pad, the pause button, the grenade and the clock
    private static final float PAD_X = 148, PAD_Y = 590, PAUSE_X = 45, PAUSE_Y = 45;
    /**
     * Tap targets shared by several tests; PAD_X and PAD_Y are the points that presses and drags
     * are measured from.
     */
    private static final float GRENADE_X = 135, GRENADE_Y = 300, CLOCK_X = 135, CLOCK_Y = 380;

    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
    }

    /** From the main menu into the campaign's stage list, then the stage shown is started. */
    private String startStage()
    {
        CampaignTest.openCampaign(game);
        game.tap(649, 200);
        return game.show();
    }

    private PlayerStats stats()
    {
        // The profile map is keyed "PLAYER", but the values are decrypted with "Player", which
        // PlayerStats joins to each value's suffix to form its key.
        return GameSettings.players.get("PLAYER").stats;
    }

    private Object scene()
    {
        return read(game.activity, "currentScene");
    }

    @Test
    public void theStageIsPlayedWithPadAndFire()
    {
        // Steel but for a path along the bottom, a corridor up from the player with a brick in it
        // and a passage along the top from the first enemy spawn point
        GameSettings.stages.set(0, new MapEntry(1, SinglePlayerTest.board(new int[] { 24, 2, 2, 8, 0 },
                new int[] { 0, 8, 24, 2, 0 }, new int[] { 20, 8, 1, 2, 1 }, new int[] { 0, 0, 2, 10, 0 }), "test"));
        // The first stage is replaced by a board built through SinglePlayerTest.board before the
        // list opens, so the stage that starts is that one.
        String screen = startStage();
        assertTrue(screen, screen.startsWith("screen 22\n") && screen.contains("\"Stage   1\""));
        // The item and pause buttons only need to be present after 3500 ms; the test does not
        // check them earlier.
        game.waitMs(3500);
        screen = game.show();
        assertTrue(screen, screen.contains("ItemButton") && screen.contains("RunPauseButton"));
        PlayerTank player = (PlayerTank) read(scene(), "playerTank");
        assertEquals(584, player.getSprite().k(), 0);

        // Right into the steel, then up the corridor, firing through the brick at the enemies
        game.down(PAD_X + 100, PAD_Y);
        game.waitMs(500);
        assertEquals(588, player.getSprite().k(), 0);
        game.move(PAD_X, PAD_Y - 100);
        game.waitMs(60);
        game.up(PAD_X, PAD_Y - 100);
        SinglePlayerTest.fireUntilScored(game);
        // 21 is the score that fireUntilScored must beat.
        assertTrue((int) read(scene(), "score") > 21);
    }

    @Test
    public void anItemIsUsedOnceAndItsCountIsKept()
    {
        // The shop: a tank upgrade, a grenade and a clock
        CampaignTest.openCampaign(game);
        // Four taps in the shop: per the comment above, the tank upgrade, the grenade and the
        // clock, then back to the list and into the stage.
        game.tap(54, 54);
        game.tap(216, 237);
        game.tap(649, 237);
        game.tap(1081, 537);
        game.back();
        game.tap(649, 200);
        game.waitMs(4500);
        assertEquals(1, ((PlayerTank) read(scene(), "playerTank")).getLevel());
        List<?> enemies = (List<?>) read(scene(), "enemies");
        assertTrue(!enemies.isEmpty() && ((EnemyTank) enemies.get(0)).isActive());

        // The clock stops the first enemy at once and the grenade moves it to state 3, both
        // checked before any time passes.
        game.tap(CLOCK_X, CLOCK_Y);
        assertFalse(((EnemyTank) enemies.get(0)).isActive());
        game.tap(GRENADE_X, GRENADE_Y);
        assertEquals(3, ((EnemyTank) enemies.get(0)).getState());
        String screen = game.show();
        // A used-up item shows at alpha 0.4 with a count text of "0". getItem numbers the grenade
        // 2 and the clock 5, which PlayerStats reads at indexes 3 and 6.
        assertTrue(screen, screen.contains("ItemButton 68 233 134x134 tile=0 alpha=0.4 [touch]\n      Text 96 84 19.8x43 \"0\""));
        assertEquals(0, stats().getItem("Player", 2));
        assertEquals(0, stats().getItem("Player", 5));

        // None left: the button only sounds the error
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        game.tap(GRENADE_X, GRENADE_Y);
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());
        assertEquals(0, stats().getItem("Player", 2));

        // After a restart the spent items are still 0 and the coins still 26, so both were saved.
        game.restart();
        assertEquals(0, stats().getItem("Player", 2));
        assertEquals(0, stats().getItem("Player", 5));
        assertEquals(26, stats().getScore("Player"));
    }

    @Test
    public void winningKeepsTheStarsAndScoreAndOpensTheNextStage()
    {
        startStage();
        game.waitMs(3000);
        game.destroyEnemies();
        game.waitMs(4000);
        // The points are the score above 21; the coins must become 100 plus those points divided
        // by 100 and rounded down, so 2550 points gives 125.
        int points = (int) read(scene(), "score") - 21;
        assertTrue(points > 0);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"STAGE CLEAR\""));
        game.waitMs(3000);
        screen = game.show();
        // The end panel's stars are AnimatedSprites; tile=1 on the second one and a
        // FastForwardButton must be present.
        assertTrue(screen, screen.contains("AnimatedSprite 124 23 40x40 tile=1"));
        assertTrue(screen, screen.contains("FastForwardButton 199.5 280 201x51 tile=0 [touch]"));

        game.tap(649, 496);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 20\n") && screen.contains("\"Campaign  2\""));
        assertTrue(screen, screen.contains("AnimatedSprite 587 420 40x40 tile=0"));
        assertEquals(100 + points / 100, stats().getScore("Player"));

        // After a restart the list opens on stage 2, so one tap left goes back to stage 1, which
        // must show the kept score and tile 1 on its third star.
        game.restart();
        CampaignTest.openCampaign(game);
        game.tap(100, 369);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Campaign  1\"") && screen.contains("\"" + points + "\""));
        assertTrue(screen, screen.contains("AnimatedSprite 673 420 40x40 tile=1"));
    }

    @Test
    public void aReplayKeepsTheBetterResultAndOpensNothingMore()
    {
        // A stored result of 90000 with 3 stars that the replay must not replace.
        GameSettings.players.get("PLAYER").stageResults.add(new Caption(StringCipher.encrypt("Player", 90000), 3));
        CampaignTest.openCampaign(game);
        // A result already exists, so the list opens on stage 2 and one tap left is needed before
        // starting stage 1.
        game.tap(100, 369);
        game.tap(649, 200);
        game.waitMs(4500);
        game.destroyEnemies();
        game.waitMs(8000);
        game.tap(649, 496);

        List<Caption> results = GameSettings.players.get("PLAYER").stageResults;
        // Still one result, with the old score and stars, so the replay neither overwrote it nor
        // added a result.
        assertEquals(1, results.size());
        assertEquals(90000, results.get(0).getScore("Player"));
        assertEquals(3, results.get(0).getStars());
    }

    @Test
    public void losingGoesBackToTheStagesAndThePauseMenuRetriesOrQuits()
    {
        // The player is walled in beside the base
        GameSettings.stages.set(0, new MapEntry(1, SinglePlayerTest.board(new int[] { 24, 8, 2, 3, 0 }), "test"));
        startStage();
        game.waitMs(3500);
        SinglePlayerTest.shootTheBase(game);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"GAME OVER\""));
        assertTrue(screen, screen.contains("SecondFastForwardButton 199.5 280 201x51 tile=0 [touch]"));

        game.tap(649, 496);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 20\n") && screen.contains("\"Campaign  1\""));
        // A lost stage stores no result.
        assertTrue(GameSettings.players.get("PLAYER").stageResults.isEmpty());

        // The pause menu is refused in the first three seconds, then plays the stage again
        game.tap(649, 200);
        game.waitMs(1500);
        // 1500 ms after the start the pause tap opens nothing; another 3000 ms on, the same tap
        // opens the menu.
        game.tap(PAUSE_X, PAUSE_Y);
        assertFalse(game.show().contains("ResumeAltButton"));
        game.waitMs(3000);
        game.tap(PAUSE_X, PAUSE_Y);
        assertTrue(game.show().contains("ResumeAltButton 574 289 160x160 [touch]"));
        // The button at (654, 369) starts the same stage again on screen 22.
        game.tap(654, 369);
        screen = game.show();
        assertTrue(screen, screen.startsWith("screen 22\n") && screen.contains("\"Stage   1\""));

        game.waitMs(4500);
        game.tap(PAUSE_X, PAUSE_Y);
        // The button at (474, 369) quits to the stage list.
        game.tap(474, 369);
        assertTrue(game.show().startsWith("screen 20\n"));
    }

    @Test
    public void theStageHelpStopsTheGameAndTheSoundSwitchIsKept()
    {
        startStage();
        game.waitMs(4500);
        game.tap(150, 138);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Stage help\"") && screen.contains("PlayButton 200 280 201x51 tile=0 [touch]"));
        // The scene's seconds must not change while the help is open and must grow again after it
        // closes.
        int seconds = (int) read(scene(), "seconds");
        game.waitMs(2000);
        assertEquals(seconds, (int) read(scene(), "seconds"));
        game.tap(649, 496);
        assertFalse(game.show().contains("Stage help"));
        game.waitMs(2000);
        assertTrue((int) read(scene(), "seconds") > seconds);

        // The tap at (230, 138) changes the GrenadeButton to tile 1, and after a restart
        // soundEnabled is still false.
        game.tap(230, 138);
        assertTrue(game.show().contains("GrenadeButton 180 88 100x100 tile=1 [touch]"));
        game.restart();
        assertFalse(GameSettings.soundEnabled);
    }
}
