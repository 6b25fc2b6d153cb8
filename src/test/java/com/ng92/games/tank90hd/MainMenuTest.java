/*
 * Checks the main menu as first shown, that a tap on an empty spot changes nothing, and that the
 * sound toggle clicks, silences later clicks and is remembered across a restart.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The qualifier gives a 1298x738 dp landscape screen, which the full-screen background Sprite
 * matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class MainMenuTest
{
    private GameDriver game;

    @Before
    public void start()
    {
        game = new GameDriver().start();
    }

    @Test
    public void startsOnTheMainMenuWithItsButtons()
    {
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 1\n"));
        assertTrue(screen, screen.contains("Sprite 0 0 1298x738"));
        // ModeTwoButtonTouchHandler is listed at alpha 0 while still a touch area. The four menu
        // rows are stacked 84 apart, at 280, 364, 448 and 532.
        assertTrue(screen, screen.contains("ModeTwoButtonTouchHandler 477.5 280 343x84 tile=0 alpha=0 [touch]"));
        assertTrue(screen, screen.contains("ModeNineButtonTouchHandler 477.5 364 343x84"));
        assertTrue(screen, screen.contains("FifteenButtonTouchHandler 477.5 448 343x84"));
        assertTrue(screen, screen.contains("SixteenButtonTouchHandler 477.5 532 343x84"));
        assertTrue(screen, screen.contains("NewGameButton3 15 15 56x56 tile=0 [touch]"));
        assertTrue(screen, screen.contains("LoadGameButton 85 15 56x56 tile=0 [touch]"));
        assertTrue(screen, screen.contains("OptionsButton 1157 15 56x56 tile=0 [touch]"));
        assertTrue(screen, screen.contains("SoundToggleButton2 1227 15 56x56 tile=0 [touch]"));

        // After a second, a tap at 100,400, outside every listed button, leaves the printed screen
        // unchanged.
        game.waitMs(1000);
        String shown = game.show();
        game.tap(100, 400);
        assertEquals(shown, game.show());
    }

    @Test
    public void soundToggleSurvivesRestart()
    {
        game.waitMs(1000);
        // Counts are compared with the value taken before the tap, since earlier clicks may
        // already be counted.
        int clicks = game.activity.soundManager.clickSound.getPlayCount();
        // 1250,40 is inside SoundToggleButton2 at 1227,15 sized 56. Turning sound off still plays
        // this one click and switches the button to tile 1.
        game.tap(1250, 40);
        assertFalse(GameSettings.soundEnabled);
        assertTrue(game.show().contains("SoundToggleButton2 1227 15 56x56 tile=1"));
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());

        // 660,300 is inside ModeTwoButtonTouchHandler (477.5 to 820.5 across, 280 to 364 down);
        // with sound off, its tap adds no click.
        game.tap(660, 300);
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());

        // The setting is saved, so sound stays off after a restart; another tap turns it on and
        // shows tile 0.
        game.restart();
        assertFalse(GameSettings.soundEnabled);
        assertTrue(game.show().contains("SoundToggleButton2 1227 15 56x56 tile=1"));
        game.tap(1250, 40);
        assertTrue(GameSettings.soundEnabled);
        assertTrue(game.show().contains("SoundToggleButton2 1227 15 56x56 tile=0"));
    }
}
