/*
 * Drives the settings screen through GameDriver taps, drags and restarts, and checks both the
 * static GameSettings fields and the scene dump that game.show() returns. Each test starts on the
 * main menu with the settings opened, so every coordinate is a button centre in the 1298x738
 * landscape layout. A test restarts the game and reopens the settings to check that a value
 * persisted. On the settings screen, the line that opens the controls screen, the drag helper and
 * the back presses walk the controls screen and return to the menus.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class SettingsTest
{
    /**
     * A fresh driver for each test, created in start().
     */
    private GameDriver game;

    @Before
    public void start()
    {
        // start() returns the driver itself, so the started game can be kept in one step.
        game = new GameDriver().start();
        openSettings();
    }

    private void openSettings()
    {
        // The centre of the OptionsButton, whose dump line is "1157 15 56x56": 1157 + 28 = 1185
        // and 15 + 28 = 43.
        game.tap(1185, 43);
    }

    private void assertShows(String... lines)
    {
        // Checks by plain substring, so a line may match part of a longer dump line. A failing
        // assert prints the whole screen.
        String screen = game.show();
        for (String line : lines)
        {
            assertTrue(line + " in\n" + screen, screen.contains(line));
        }
    }

    /** Drags from (fromX, y) to (toX, y) in small steps, as a finger on the knob would. */
    private void drag(float fromX, float y, float toX)
    {
        // Each step moves 10 points and is clamped to toX, so x ends exactly on toX and the loop
        // stops. For example, 649 to 900 passes 659 … 899 and then 900, which is 26 moves. Float
        // equality holds here because min and max return toX itself.
        game.down(fromX, y);
        float x = fromX;
        while (x != toX)
        {
            x = toX > x ? Math.min(x + 10, toX) : Math.max(x - 10, toX);
            game.move(x, y);
        }
        game.up(x, y);
    }

    @Test
    public void togglesFlipTheirSettingAndTileAndSurviveRestart()
    {
        // The dump's first line names the screen, and "tile=" gives each button's frame.
        assertShows("screen 3\n", "SoundToggleButton 367 180 135x55 tile=0", "ArcadeModeButton 917 470 67x68 tile=1");
        game.activity.soundManager.moveMusic.d();

        // The six taps hit the centres of six buttons listed in the later dump, for example
        // SoundToggleButton at 367,180, size 135x55, centre 434.5,207.5. The last two hit
        // ToggleWoodStyleButtonListener and ArcadeModeButton.
        game.tap(434, 207);
        game.tap(1047, 297);
        game.tap(1047, 207);
        game.tap(434, 297);
        game.tap(950, 404);
        game.tap(950, 504);
        assertFalse(GameSettings.soundEnabled);
        assertFalse(GameSettings.gameSoundEnabled);
        assertFalse(GameSettings.moveSoundEnabled);
        assertFalse(game.activity.soundManager.moveMusic.i());
        assertFalse(GameSettings.vibrationEnabled);
        assertTrue(GameSettings.snowEnabled);
        assertEquals(2, GameSettings.difficulty);

        // The background node is kept by reference so that the style change can be shown to
        // replace it rather than alter it.
        Object background = game.activity.scene.a(0).a(0);
        // The centre of SetModeOnListener (627 + 33.5, 370 + 34).
        game.tap(660, 404);
        assertEquals(1, GameSettings.style);
        assertNotSame(background, game.activity.scene.a(0).a(0));

        game.restart();
        openSettings();
        // Each toggle's tile after the restart must match the values set before it, which shows
        // they were saved.
        assertShows("SoundToggleButton 367 180 135x55 tile=1", "MusicToggleButton 980 270 135x55 tile=1",
                "ToggleMusicButtonListener 980 180 135x55 tile=1", "ToggleVibrateButtonListener 367 270 135x55 tile=1",
                "SetModeOffListener 337 370 67x68 tile=1", "SetModeOnListener 627 370 67x68 tile=0",
                "ToggleWoodStyleButtonListener 917 370 67x68 tile=0", "SetRankZeroListener 337 470 67x68 tile=1",
                "SetRankOneListener 627 470 67x68 tile=1", "ArcadeModeButton 917 470 67x68 tile=0");

        // SetRankOneListener's centre. In this rank row the selected button shows tile 0 and the
        // others show tile 1, as the asserts here and below check.
        game.tap(660, 504);
        assertEquals(1, GameSettings.difficulty);
        assertShows("SetRankZeroListener 337 470 67x68 tile=1", "SetRankOneListener 627 470 67x68 tile=0",
                "ArcadeModeButton 917 470 67x68 tile=1");
        game.tap(370, 504);
        assertEquals(0, GameSettings.difficulty);
        assertShows("SetRankZeroListener 337 470 67x68 tile=0", "SetRankOneListener 627 470 67x68 tile=1");
    }

    @Test
    public void snowFallsSwayingOnTheMenusWhileOnButNotInBattles()
    {
        // The same tap that set snowEnabled in the test above, here turning snow on.
        game.tap(950, 404);
        game.waitMs(3000);
        // The flakes are the children of this node. Their count and two readings per child are
        // taken after 3 s so the snow is running.
        c_2 snow = game.activity.scene.a(0).a(1);
        float[][] flakes = new float[snow.getChildCount()][];
        for (int i = 0; i < flakes.length; i++)
        {
            flakes[i] = new float[] {snow.a(i).k(), snow.a(i).m()};
        }
        game.waitMs(2000);
        boolean swayed = false;
        // Over 2 s the second reading must grow for every child, and the first must change for at
        // least one. More than five children are required.
        for (int i = 0; i < flakes.length; i++)
        {
            assertTrue(snow.a(i).m() > flakes[i][1]);
            swayed |= snow.a(i).k() != flakes[i][0];
        }
        assertTrue(flakes.length > 5 && swayed);

        // Turning snow off removes the particle system from the dump at once. It is turned back on
        // so that the main menu shows it after the restart.
        game.tap(950, 404);
        assertFalse(game.show().contains("ParticleSystem"));
        game.tap(950, 404);
        game.restart();
        game.waitMs(1000);
        assertShows("screen 1\n", "  ParticleSystem 0 0\n    Sprite");
        // Single-player, stage select, then start: the path to battle screen 6, where no particle
        // system may appear.
        game.tap(649, 320);
        game.waitMs(500);
        game.tap(649, 320);
        game.tap(649, 600);
        String battle = game.show();
        assertTrue(battle, battle.startsWith("screen 6\n") && !battle.contains("ParticleSystem"));
    }

    @Test
    public void clickPlaysOnlyWhileSoundIsOn()
    {
        // Counts are taken relative to the starting value, so clicks made earlier in the test do
        // not matter.
        int clicks = game.activity.soundManager.clickSound.getPlayCount();
        // Turning sound off still clicks, and turning it on does not, so the click follows the
        // sound setting as it was before the tap.
        game.tap(434, 207);
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());
        game.tap(950, 404);
        game.tap(434, 207);
        assertEquals(clicks + 1, game.activity.soundManager.clickSound.getPlayCount());
        game.tap(950, 404);
        assertEquals(clicks + 2, game.activity.soundManager.clickSound.getPlayCount());
    }

    @Test
    public void slidersKeepTheirBoundsAndTheSideSwapsAndAllSurviveRestart()
    {
        // Opens the controls screen. A knob's dump x spans 449 to 819 (370 points), for a size of
        // 0.5 to 1.5 and an alpha of 0 to 1.
        game.tap(973, 642);
        assertShows("SoundEffectSlider 634 200 31x42", "MusicVolumeSlider 634 300 31x42",
                "ScaleSlider 20 462 256x256 alpha=0.5", "ScaleToggleSlider 1127.2 547.2 128x128 alpha=0.5");

        // 649,221 is the centre of the knob at 634,200 (size 31x42). Dragging past the end clamps
        // the knob to 819, which gives the maximum of 1.5.
        drag(649, 221, 900);
        assertEquals(1.5f, GameSettings.controlSize, 0);
        drag(649, 321, 380);
        assertEquals(0f, GameSettings.controlAlpha, 0);
        assertShows("SoundEffectSlider 819 200 31x42", "\"1.5\"", "MusicVolumeSlider 449 300 31x42", "\"0.0\"",
                "ScaleSlider 84 398 256x256 alpha=0");

        drag(834, 221, 380);
        assertEquals(0.5f, GameSettings.controlSize, 0);
        // The knob's left edge ends at 700 − 15 = 685, and (685 − 449) / 370 ≈ 0.638 is shown as
        // 0.64. Re-deriving from 0.64 after the restart gives 449 + 236.8 = 685.8.
        drag(464, 321, 700);
        assertEquals(0.64f, GameSettings.controlAlpha, 0);
        assertShows("SoundEffectSlider 449 200 31x42", "\"0.5\"", "MusicVolumeSlider 685 300 31x42", "\"0.64\"");

        // Swapping the side moves the joystick to the right-hand side of the screen.
        game.tap(100, 650);
        assertEquals(1, GameSettings.joystickSide);
        assertShows("ScaleSlider 1086 526 256x256 alpha=0.64", "ScaleToggleSlider 10.8 579.2 128x128 alpha=0.64");

        game.restart();
        openSettings();
        game.tap(973, 642);
        assertShows("SoundEffectSlider 449 200 31x42", "MusicVolumeSlider 685.8 300 31x42",
                "ScaleSlider 1086 526 256x256 alpha=0.64");

        // Back goes from the controls screen to the settings screen, and then to the main menu.
        game.back();
        assertShows("screen 3\n", "SoundToggleButton 367 180");
        game.back();
        assertShows("screen 1\n", "OptionsButton 1157 15 56x56 tile=0 [touch]");
    }

    @Test
    public void resetAsksAndYesRestoresEveryDefault()
    {
        // Sets sound off, difficulty 2 and style 1, then opens the controls screen and swaps the
        // joystick side.
        game.tap(434, 207);
        game.tap(950, 504);
        game.tap(660, 404);
        game.tap(973, 642);
        game.tap(100, 650);
        game.back();

        // The reset button asks first. Its dialog shows the two buttons checked below.
        game.tap(324, 642);
        game.waitMs(500);
        assertShows("NewGameButton2 398.5 466 201x51", "ResumeButton3 698.5 466 201x51");
        // The centre of ResumeButton3 (698.5 + 100.5, 466 + 25.5). Cancelling keeps every changed
        // value.
        game.tap(799, 491);
        assertShows("SoundToggleButton 367 180 135x55 tile=1", "SetModeOnListener 627 370 67x68 tile=0");
        assertFalse(GameSettings.soundEnabled);
        assertEquals(2, GameSettings.difficulty);
        assertEquals(1, GameSettings.joystickSide);

        game.tap(324, 642);
        game.waitMs(500);
        Object background = game.activity.scene.a(0).a(0);
        // The centre of NewGameButton2, which restores the defaults. Style goes back to 0, so the
        // background is replaced again.
        game.tap(499, 491);
        assertShows("SoundToggleButton 367 180 135x55 tile=0", "SetModeOffListener 337 370 67x68 tile=0",
                "SetRankZeroListener 337 470 67x68 tile=0");
        assertNotSame(background, game.activity.scene.a(0).a(0));

        // The defaults must also be what was saved.
        game.restart();
        assertTrue(GameSettings.soundEnabled);
        assertEquals(0, GameSettings.difficulty);
        assertEquals(0, GameSettings.style);
        assertEquals(0, GameSettings.joystickSide);
    }
}
