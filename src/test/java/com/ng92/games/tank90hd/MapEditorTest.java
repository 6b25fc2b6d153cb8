/*
 * Drives a freshly started game through taps, drags, waits and screen dumps from a GameDriver. It
 * checks the results both in the dump text and in the editor's and game scene's private cell
 * grids, which it reads by reflection. Saved maps are put straight into the static
 * GameSettings.savedMaps list before the editor opens, so the menus find them. paint turns a row
 * and column into a screen point with cellX and cellY. cells and types flatten 26 by 26 sprite
 * slots into index numbers for comparison, and board builds matching 676-character map strings.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.SpriteSlot;
import com.ng92.games.tank90hd.scene.GameScene2;
import com.ng92.games.tank90hd.scene.MapEditorScene;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map editor (screen 15), my maps, and playing one of my maps, driven from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1298dp-h738dp-land")
public class MapEditorTest
{
    // The centres of the tools (erase, brick, steel, water), of the side menu's button and items,
    // of the test-play button and of the dialog's buttons
    private static final float[] ERASE = { 1106, 269 }, BRICK = { 1206, 269 }, STEEL = { 1106, 369 },
            WATER = { 1206, 469 }, MENU = { 59, 679 }, SAVE = { 59, 489 }, MY_MAPS = { 58, 583 },
            TEST = { 1229, 679 }, OK = { 499, 486 };

    private GameDriver game;

    @Before
    public void start()
    {
        // Each test gets its own driver and waits 500 ms before its first tap.
        game = new GameDriver().start();
        game.waitMs(500);
    }

    @Test
    public void toolsPaintTheCellsButNeverTheBase()
    {
        openEditor();
        tap(BRICK);
        // Types as read back below: brick gives 1, steel 5 and water 3, and base cells hold 9.
        paint(0, 0);
        // The drag along row 2 paints as it moves: cells 2,0 and 2,2 end up brick, and 2,1 is
        // erased afterwards.
        game.down(cellX(0), cellY(2));
        game.move(cellX(1), cellY(2));
        game.move(cellX(2), cellY(2));
        game.up(cellX(2), cellY(2));
        tap(STEEL);
        paint(3, 3);
        tap(WATER);
        paint(4, 4);
        // Water on base cell 24,12 is expected to leave it at 9, as the assert below checks.
        paint(24, 12);
        tap(ERASE);
        paint(2, 1);
        // Both points lie off the grid, which spans x 285 to 1013 (285 + 26 × 28), and the painted
        // count below shows they changed no cell.
        game.tap(200, 300);
        game.tap(1050, 600);
        // A second tap on the erase tool is expected to leave no tool chosen: the erase and water
        // buttons both show tile 0 below, and cell 0,0 keeps its brick.
        tap(ERASE);
        paint(0, 0);

        int[][] cells = cells();
        assertEquals(1, cells[0][0]);
        assertEquals(1, cells[2][0]);
        assertEquals(0, cells[2][1]);
        assertEquals(1, cells[2][2]);
        assertEquals(5, cells[3][3]);
        assertEquals(3, cells[4][4]);
        assertEquals(9, cells[24][12]);
        assertEquals(9, cells[25][13]);
        // The non-empty cells are bricks at 0,0, 2,0 and 2,2, steel at 3,3, water at 4,4, and the
        // four base cells in rows 24–25, columns 12–13: 9 in all.
        int painted = 0;
        for (int[] row : cells)
        {
            for (int cell : row)
            {
                painted += cell == 0 ? 0 : 1;
            }
        }
        assertEquals(9, painted);
        String screen = game.show();
        assertTrue(screen, screen.contains("UpperLeftButton 1076 239 60x60 tile=0 [touch]"));
        assertTrue(screen, screen.contains("DeleteToolButton 1176 439 60x60 tile=0 [touch]"));
        // Cell sprites sit at 28 × column, 28 × row inside the grid, so 56,56 is the brick at 2,2,
        // and the absent 28,56 is the erased cell 2,1.
        assertTrue(screen, screen.contains("Sprite 56 56 28x28"));
        assertFalse(screen, screen.contains("Sprite 28 56 28x28"));
    }

    @Test
    public void aSavedMapOutlastsARestartAndIsUpdatedInPlace()
    {
        openEditor();
        tap(BRICK);
        paint(1, 2);
        // The first save of a new map offers a new number, and the saved string stores row 1,
        // column 2 at index 1 × 26 + 2 = 28.
        String screen = save();
        assertTrue(screen, screen.contains("\"save as 1\""));
        tap(OK);
        assertEquals(1, GameSettings.savedMaps.size());
        assertEquals('1', GameSettings.savedMaps.get(0).getData().charAt(28));
        assertEquals(GameSettings.currentPlayer, GameSettings.savedMaps.get(0).getAuthor());

        // Once saved, the editor stays tied to map 1, so the next save offers to update it instead
        // of adding a map.
        paint(1, 3);
        screen = save();
        assertTrue(screen, screen.contains("\"update 1\""));
        tap(OK);
        String data = GameSettings.savedMaps.get(0).getData();
        // One character per cell, 26 × 26.
        assertEquals(676, data.length());
        assertEquals('1', data.charAt(29));

        // Saved maps are expected to come back from the restart as the same single entry holding
        // the updated data.
        game.restart();
        assertEquals(1, GameSettings.savedMaps.size());
        assertEquals(data, GameSettings.savedMaps.get(0).getData());
    }

    @Test
    public void testPlayPlaysTheMapAndQuittingReturnsToTheSameGrid()
    {
        openEditor();
        // Steel walls the base in, out of the enemies' reach
        tap(STEEL);
        // Row 23 covers columns 11 to 14 above the base, and rows 24–25 take columns 11 and 14
        // beside it, around the base's columns 12–13.
        for (int column = 11; column <= 14; column++)
        {
            paint(23, column);
        }
        for (int row = 24; row <= 25; row++)
        {
            paint(row, 11);
            paint(row, 14);
        }
        int[][] edited = cells();
        tap(TEST);
        game.waitMs(5000);
        String screen = game.show();
        // Screen 6 is the game, and its tiles must match the edited grid cell for cell.
        assertTrue(screen, screen.startsWith("screen 6\n"));
        assertArrayEquals(edited, types((SpriteSlot[][]) field(scene(), GameScene2.class, "tiles")));

        // The top-left tap brings up the view holding RetryTouchArea. In a test play, the tap at
        // 654,369 is expected to be refused with one error click, while 474,369 leads back to the
        // editor.
        game.tap(45, 45);
        int errors = game.activity.soundManager.clickErrorSound.getPlayCount();
        game.tap(654, 369);
        assertEquals(errors + 1, game.activity.soundManager.clickErrorSound.getPlayCount());
        assertTrue(game.show().contains("RetryTouchArea"));

        game.tap(474, 369);
        assertTrue(game.show().startsWith("screen 15\n"));
        assertArrayEquals(edited, cells());
    }

    @Test
    public void aTestPlayThatEndsReturnsToTheEditor()
    {
        openEditor();
        tap(BRICK);
        paint(20, 20);
        int[][] edited = cells();
        tap(TEST);
        game.waitMs(2000);
        // Setting the scene's private gameLost flag ends the test play without playing it out.
        // Half a second later the editor must be back with its grid unchanged.
        setField(scene(), GameScene2.class, "gameLost", true);
        game.waitMs(500);
        assertTrue(game.show().startsWith("screen 15\n"));
        assertArrayEquals(edited, cells());
    }

    @Test
    public void myMapsComeInPagesOfTwoAndOpenIntoTheEditor()
    {
        openMyMaps(3);
        String screen = game.show();
        // A page holds two maps, so map 3 only appears after the button near the bottom-right
        // corner is tapped.
        assertTrue(screen, screen.contains("\"My map   1\""));
        assertTrue(screen, screen.contains("\"My map   2\""));
        assertFalse(screen, screen.contains("\"My map   3\""));

        game.tap(1228, 680);
        game.waitMs(1000);
        screen = game.show();
        assertTrue(screen, screen.contains("Sprite 349 142 601x354"));
        assertTrue(screen, screen.contains("\"My map   3\""));
        assertFalse(screen, screen.contains("\"My map   2\""));

        // The open button asks before loading. After OK, the grid carries map 3's brick at row 3,
        // column 0, and saving offers to update map 3.
        dialog(449, 437);
        assertTrue(game.show().contains("\"Open this map in the editor?\""));
        confirm();
        assertEquals(1, cells()[3][0]);
        assertTrue(save().contains("\"update 3\""));
    }

    @Test
    public void myMapsSwapAndDeleteOnlyAfterTheConfirmation()
    {
        openMyMaps(3);
        String first = GameSettings.savedMaps.get(0).getData(), second = GameSettings.savedMaps.get(1).getData();
        // The first tap arms a swap with map 1 and the second picks map 2, so their data strings
        // trade places in savedMaps.
        game.tap(330, 437);
        assertTrue(game.show().contains("\"Tap a map to swap it with map 1\""));
        game.tap(967, 437);
        game.waitMs(1000);
        assertEquals(second, GameSettings.savedMaps.get(0).getData());
        assertEquals(first, GameSettings.savedMaps.get(1).getData());

        // While the delete dialog shows, the page buttons are gone. Tapping 799,486, beside OK at
        // 499,486, dismisses it and keeps all three maps.
        dialog(1167, 437);
        String screen = game.show();
        assertTrue(screen, screen.contains("\"Delete my map 2\""));
        assertFalse(screen, screen.contains("MapListPageButton"));
        game.tap(799, 486);
        game.waitMs(1000);
        assertEquals(3, GameSettings.savedMaps.size());
        assertTrue(game.show().contains("\"My map   2\""));

        // With OK the map is removed, map 3 moves up to number 2, and no third map is listed.
        dialog(1167, 437);
        confirm();
        assertEquals(2, GameSettings.savedMaps.size());
        screen = game.show();
        assertTrue(screen, screen.contains("\"My map   2\""));
        assertFalse(screen, screen.contains("\"My map   3\""));

        // After the restart the new order holds: the former map 2 comes first, then the former map
        // 3 with its brick at row 3.
        game.restart();
        assertEquals(2, GameSettings.savedMaps.size());
        assertEquals(second, GameSettings.savedMaps.get(0).getData());
        assertEquals(board(3, 0, 1), GameSettings.savedMaps.get(1).getData());
    }

    @Test
    public void deletingAMapRenumbersTheOneBeingEdited()
    {
        openMyMaps(2);
        // Going by the grid and the prompt checked below, the first dialog opens map 2 in the
        // editor and the second deletes map 1, so the map being edited is renumbered to 1.
        dialog(767, 437);
        confirm();
        myMaps();
        dialog(530, 437);
        confirm();
        game.back();
        assertEquals(1, cells()[2][0]);
        String screen = save();
        assertTrue(screen, screen.contains("\"update 1\""));
        // Dismisses the save dialog without saving, using the point beside OK.
        game.tap(799, 486);

        myMaps();
        // Deleting the last map unties the editor from it, so the next save offers number 1 as a
        // new map.
        dialog(849, 437);
        confirm();
        assertTrue(game.show().contains("\"The list is empty\""));
        game.back();
        assertTrue(save().contains("\"save as 1\""));
        // The list opens on the new map alone
        confirm();
        myMaps();
        assertTrue(game.show().contains("\"My map   1\""));
    }

    @Test
    public void myMapsWithoutMapsSayTheListIsEmpty()
    {
        openEditor();
        myMaps();
        String screen = game.show();
        assertTrue(screen, screen.contains("Text 508.75 351 280.5x36 \"The list is empty\""));
        assertFalse(screen, screen.contains("NextPageButton"));
    }

    @Test
    public void myMapIsPlayedFromTheSinglePlayerMenu()
    {
        GameSettings.savedMaps.add(new MapEntry(board(5, 3, 2), "Ann"));
        // The single-player menu opens at 649,320, and 649,574 then opens the my-map screen
        // (screen 5) showing the number and author. 649,600 starts the map.
        game.tap(649, 320);
        game.waitMs(500);
        game.tap(649, 574);
        String screen = game.show();
        assertTrue(screen, screen.startsWith("screen 5\n"));
        assertTrue(screen, screen.contains("\"My map   1\""));
        assertTrue(screen, screen.contains("\"Ann\""));

        game.tap(649, 600);
        game.waitMs(3500);
        assertTrue(game.show().startsWith("screen 6\n"));
        int[][] tiles = types((SpriteSlot[][]) field(scene(), GameScene2.class, "tiles"));
        // board(5, 3, 2) set only row 5, column 3 to type 2, so the cell beside it stays empty.
        assertEquals(2, tiles[5][3]);
        assertEquals(0, tiles[5][4]);
    }

    private void openEditor()
    {
        // The main menu's editor button; screen 15 is the editor.
        game.tap(649, 490);
        game.waitMs(500);
        assertTrue(game.show().startsWith("screen 15\n"));
    }

    /** Opens the side menu and its item at point. */
    private void sideMenu(float[] item)
    {
        tap(MENU);
        game.waitMs(500);
        tap(item);
        game.waitMs(500);
    }

    /** Asks to save the map being edited; the screen with the save dialog. */
    private String save()
    {
        sideMenu(SAVE);
        return game.show();
    }

    /** Maps 1 to count of mine, map n with a brick in row n, listed in the editor. */
    private void openMyMaps(int count)
    {
        for (int map = 1; map <= count; map++)
        {
            GameSettings.savedMaps.add(new MapEntry(board(map, 0, 1), "Ann"));
        }
        openEditor();
        myMaps();
    }

    private void myMaps()
    {
        sideMenu(MY_MAPS);
        game.waitMs(500);
    }

    /** Taps a button that opens a dialog, and waits for the dialog to slide in. */
    private void dialog(float x, float y)
    {
        game.tap(x, y);
        game.waitMs(500);
    }

    /** OK in the dialog shown, and the view it leads to built. */
    private void confirm()
    {
        tap(OK);
        game.waitMs(1000);
    }

    private void tap(float[] point)
    {
        game.tap(point[0], point[1]);
    }

    private void paint(int row, int column)
    {
        game.tap(cellX(column), cellY(row));
    }

    private static float cellX(int column)
    {
        // The grid starts at x 285 with 28-pixel cells, and adding 14 hits the centre: column 2
        // gives 285 + 56 + 14 = 355.
        return 285 + 28 * column + 14;
    }

    private static float cellY(int row)
    {
        // The grid starts at y 5: row 24, the base's top row, gives 5 + 672 + 14 = 691.
        return 5 + 28 * row + 14;
    }

    /** The editor's cells, by type. */
    private int[][] cells()
    {
        return types((SpriteSlot[][]) field(scene(), MapEditorScene.class, "cells"));
    }

    private static int[][] types(SpriteSlot[][] slots)
    {
        // Fixed at 26 by 26. A smaller slot array throws, and a larger one is cut to its first 26
        // rows and columns.
        int[][] types = new int[26][26];
        for (int row = 0; row < 26; row++)
        {
            for (int column = 0; column < 26; column++)
            {
                types[row][column] = slots[row][column].getIndex();
            }
        }
        return types;
    }

    /** An empty map with its base and one cell of the given type. */
    private static String board(int row, int column, int type)
    {
        // 676 zeros make an empty 26 by 26 map, one digit per cell, row by row.
        StringBuilder data = new StringBuilder("0".repeat(676));
        // The base cells sit at indices 636, 637, 662 and 663, which are rows 24 and 25, columns
        // 12 and 13.
        for (int cell : new int[] { 24 * 26 + 12, 24 * 26 + 13, 25 * 26 + 12, 25 * 26 + 13 })
        {
            data.setCharAt(cell, '9');
        }
        // Written after the base, so a cell inside the base takes the given type instead. One
        // character holds only types 0 to 9.
        data.setCharAt(row * 26 + column, (char) ('0' + type));
        return data.toString();
    }

    private Object scene()
    {
        return field(game.activity, TankSingleActivity.class, "currentScene");
    }

    private static Object field(Object owner, Class<?> type, String name)
    {
        try
        {
            // getDeclaredField searches only the given class, not its superclasses, which is why
            // callers pass the declaring class, such as TankSingleActivity or GameScene2.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            // A missing or unreadable field fails the test with this unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object owner, Class<?> type, String name, Object value)
    {
        try
        {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
