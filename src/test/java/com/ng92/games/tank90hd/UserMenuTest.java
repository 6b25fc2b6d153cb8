/*
 * Drives the player menu, opened by the tap at 110,40 from the main menu, through adding, picking
 * and deleting players. It checks the dialogs shown, the GameSettings.players map and
 * currentPlayer, and that each change is still there after GameDriver.restart(). The add and
 * delete helpers type a name and press a button; add also closes its dialog, while delete leaves
 * the confirm dialog open for the test to answer.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class UserMenuTest
{
    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
        // Opens the player menu, screen 4, before each test.
        game.tap(110, 40);
    }

    private String add(String name)
    {
        game.type(name);
        // The dump is taken while the result dialog is still up, and the tap at 640,520 then
        // closes it.
        game.tap(540, 520);
        String screen = game.show();
        game.tap(640, 520);
        return screen;
    }

    private String delete(String name)
    {
        game.type(name);
        // Returns the dump with the confirm dialog open; 500,520 confirms and 800,520 cancels.
        game.tap(750, 520);
        return game.show();
    }

    @Test
    public void addedPlayersStayAfterRestartWithTheirCoins()
    {
        assertTrue(game.show(), game.show().startsWith("screen 4\n"));
        assertTrue(add("Bob").contains("\"Player\n'Bob' was added\""));
        assertTrue(add("Ann").contains("\"Player\n'Ann' was added\""));
        assertTrue(game.show().contains("row 2: Ann") || game.show().contains("row 3: Ann"));

        game.restart();
        game.tap(110, 40);
        String screen = game.show();
        assertTrue(screen, screen.contains(": Bob\n") && screen.contains(": Ann\n") && screen.contains(": Player\n"));
        // Player keys are upper case, so "Bob" is found as "BOB".
        PlayerStats stats = GameSettings.players.get("BOB").stats;
        assertEquals(100, stats.getScore("Bob"));
        // A new player starts with 100 score and all six other stats at zero.
        assertEquals(0, stats.getPoints("Bob") + stats.getLevel("Bob") + stats.getArmor("Bob") + stats.getSpeed("Bob")
                + stats.getPower("Bob") + stats.getRange("Bob"));
    }

    @Test
    public void anEmptyOrTakenNameIsNotAdded()
    {
        String screen = add("   ");
        assertTrue(screen, screen.contains("\"Cannot add player\"") && screen.contains("\"Type a name first\""));
        // Names are compared without case, so "pLAYER" clashes with the existing "Player".
        screen = add("pLAYER");
        assertTrue(screen, screen.contains("\"The name 'pLAYER'\nis already taken\""));
        assertEquals(1, GameSettings.players.size());
        assertTrue(game.show().contains("row 1: Player\ntext field"));
    }

    @Test
    public void aPickedPlayerBecomesCurrent()
    {
        add("Bob");
        game.type("");
        String rows = game.show();
        // Reads the single row digit before ": Bob"; for "row 2: Bob", '2' - '0' picks row 2.
        game.pick(rows.charAt(rows.indexOf(": Bob\n") - 1) - '0');
        assertTrue(game.show().contains("text field: \"Bob\""));
        game.back();
        assertTrue(game.show().startsWith("screen 1\n"));
        assertEquals("Bob", GameSettings.currentPlayer);
        game.waitMs(100);

        game.restart();
        assertEquals("Bob", GameSettings.currentPlayer);
        game.tap(110, 40);
        assertTrue(game.show().contains("text field: \"Bob\""));
    }

    @Test
    public void deleteAsksThenRemovesThePlayer()
    {
        add("Bob");
        String screen = delete("bob");
        assertTrue(screen, screen.contains("\"Delete player 'bob'\nand all their records?\""));
        game.tap(800, 520);
        // Cancelling keeps the player.
        assertTrue(GameSettings.players.containsKey("BOB"));

        // Deleting also matches the name without case.
        delete("bOB");
        game.tap(500, 520);
        screen = game.show();
        assertFalse(screen, screen.contains("Bob"));
        assertFalse(GameSettings.players.containsKey("BOB"));
        game.restart();
        assertFalse(GameSettings.players.containsKey("BOB"));
    }

    @Test
    public void deletingTheCurrentPlayerLeavesAnotherCurrent()
    {
        add("Bob");
        game.back();
        assertEquals("Bob", GameSettings.currentPlayer);
        game.tap(110, 40);
        delete("Bob");
        game.tap(500, 520);
        // Deleting the current player leaves currentPlayer empty until the menu closes.
        assertEquals("", GameSettings.currentPlayer);
        game.back();
        // Closing the menu makes the remaining "Player" current.
        assertEquals("Player", GameSettings.currentPlayer);
    }

    @Test
    public void anUnknownOrTheLastPlayerIsNotDeleted()
    {
        String screen = delete("Zed");
        assertTrue(screen, screen.contains("\"Player 'Zed'\ndoes not exist\""));
        game.tap(640, 520);

        // The last remaining player passes the existence check but is refused on confirm.
        delete("Player");
        game.tap(500, 520);
        screen = game.show();
        assertTrue(screen, screen.contains("\"Player\n'Player' cannot be deleted\""));
        game.tap(640, 520);
        assertTrue(GameSettings.players.containsKey("PLAYER"));
        game.restart();
        assertTrue(GameSettings.players.containsKey("PLAYER"));
    }
}
