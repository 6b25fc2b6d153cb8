/*
 * Opens the campaign's shop through CampaignTest.openCampaign and buys the extra life and the tank
 * upgrade by tapping their icons. The coin and count texts are read from the scene dump with
 * textBelow, and the results are checked against the PlayerStats held in GameSettings.players,
 * including after a restart. The tests take the player's starting coins as 100, as the first
 * assert checks.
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

/**
 * The campaign's shop (screen 21): buying with coins, what a player cannot buy, and what is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class ShopTest
{
    // The centres of the extra life's and the tank upgrade's icons
    private static final float LIFE_X = 216, LIFE_Y = 537, TANK_X = 216, TANK_Y = 237;

    /**
     * A fresh driver for each test.
     */
    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
    }

    /** From the main menu to the campaign, then its shop button. */
    private String openShop()
    {
        CampaignTest.openCampaign(game);
        // The shop button on the campaign screen.
        game.tap(54, 54);
        return game.show();
    }

    private PlayerStats stats()
    {
        // The players map is keyed by "PLAYER", while the stats are read under "Player".
        return GameSettings.players.get("PLAYER").stats;
    }

    /** The text of the line after the one starting (after its indent) with the given entity. */
    private static String textBelow(String screen, String entity)
    {
        // Finds the first occurrence of the entity followed by a space, takes the next dump line,
        // and returns what lies between its first and last quote. For example, a line below
        // "Sprite 1220 23" holding "100" in quotes gives 100. A missing entity makes indexOf
        // return −1, and substring then throws.
        String rest = screen.substring(screen.indexOf(entity + " "));
        String below = rest.split("\n")[1];
        return below.substring(below.indexOf('"') + 1, below.lastIndexOf('"'));
    }

    @Test
    public void aBoughtLifeIsPaidAndKeptAfterRestart()
    {
        String screen = openShop();
        assertTrue(screen, screen.startsWith("screen 21\n"));
        // The coin count sits under the sprite at 1220,23.
        assertEquals("100", textBelow(screen, "Sprite 1220 23"));
        int clicks = game.activity.soundManager.clickSound.getPlayCount();

        // The first life costs 5 (100 to 95), raises the life count under the animated sprite to
        // 1, and plays one click.
        game.tap(LIFE_X, LIFE_Y);
        screen = game.show();
        assertEquals("95", textBelow(screen, "Sprite 1220 23"));
        assertEquals("1", textBelow(screen, "AnimatedSprite 84 -15"));
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());
        // Back leaves the shop for campaign screen 20.
        game.back();
        assertTrue(game.show().startsWith("screen 20\n"));

        game.restart();
        // The spent coins and the bought life are both stored.
        assertEquals(95, stats().getScore("Player"));
        assertEquals(1, stats().getPoints("Player"));
        screen = openShop();
        assertEquals("95", textBelow(screen, "Sprite 1220 23"));
        assertEquals("1", textBelow(screen, "AnimatedSprite 84 -15"));
    }

    @Test
    public void anItemCostingMoreThanTheCoinsLeftIsGreyAndNotSold()
    {
        openShop();
        // The first upgrade takes 50 of the 100 coins, so the next one, at 100, is greyed out.
        game.tap(TANK_X, TANK_Y);
        String screen = game.show();
        assertEquals("50", textBelow(screen, "Sprite 1220 23"));
        // The next upgrade costs 100: the icon gets the grey cover
        assertTrue(screen, screen.contains("ShopItemButton 0 0 134x134 tile=1 [touch]\n      Sprite 0 0 134x134\n"));
        assertFalse(screen, screen.contains("ShopItemButton 0 0 134x134 tile=0 [touch]\n      Sprite"));
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();

        // A tap on a greyed item plays the error click and changes neither coins nor level.
        game.tap(TANK_X, TANK_Y);
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());
        assertEquals(50, stats().getScore("Player"));
        assertEquals(1, stats().getLevel("Player"));
    }

    @Test
    public void anItemAtItsMaximumIsGreyAndNotSold()
    {
        // With 1000 coins, both items can be bought up to their limits.
        stats().setScore("Player", 1000);
        openShop();
        for (int i = 0; i < 5; i++)
        {
            game.tap(LIFE_X, LIFE_Y);
        }
        for (int i = 0; i < 3; i++)
        {
            game.tap(TANK_X, TANK_Y);
        }
        String screen = game.show();
        // Eight purchases spent 1000 − 655 = 345 coins, with lives capped at 5 and the tank level
        // at 3.
        assertEquals("655", textBelow(screen, "Sprite 1220 23"));
        assertTrue(screen, screen.contains("AnimatedSprite 84 -15 134x134 tile=1\n    Text 134 100 26.4x58 \"5\""));
        assertTrue(screen, screen.contains("Rectangle 149 470 134x134 alpha=0\n    ShopItemButton 0 0 134x134 tile=1 [touch]\n"));
        assertTrue(screen, screen.contains("Rectangle 149 170 134x134 alpha=0\n    ShopItemButton 0 0 134x134 tile=3 [touch]\n"));
        assertTrue(screen, screen.contains("\"FULL\""));
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();

        // Each tap past a limit plays one error click and leaves every stat unchanged.
        game.tap(LIFE_X, LIFE_Y);
        game.tap(TANK_X, TANK_Y);
        assertEquals(errors + 2, game.activity.soundManager.clickErrorSound.getPlayCount());
        assertEquals(655, stats().getScore("Player"));
        assertEquals(5, stats().getPoints("Player"));
        assertEquals(3, stats().getLevel("Player"));
    }
}
