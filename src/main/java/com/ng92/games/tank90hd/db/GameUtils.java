package com.ng92.games.tank90hd.db;

import android.content.Context;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.SpriteSlot;

import java.util.Locale;

/**
 * Rules and formats the screens share.
 */
public class GameUtils
{
    // Board size in cells
    private static final int SIZE = 26;
    // Seconds within which a stage earns the most stars, by difficulty
    private static final int[] STAR_TIME = { 80, 95, 110 };

    private GameUtils()
    {
    }

    /**
     * Decodes a map: 676 digits, row by row, one cell type each (0 empty, 1 brick, 2 grass, 3
     * water, 4 sand, 5 steel, 9 base), into board cells tiles[row][column] without sprites.
     */
    public static SpriteSlot[][] loadTileMap(String data)
    {
        SpriteSlot[][] tiles = new SpriteSlot[SIZE][SIZE];
        for (int row = 0; row < SIZE; row++)
        {
            for (int column = 0; column < SIZE; column++)
            {
                tiles[row][column] = new SpriteSlot(null, Character.digit(data.charAt(row * SIZE + column), 10));
            }
        }
        return tiles;
    }

    /**
     * Decodes a map as loadTileMap does, into the cell types grid[row][column].
     */
    public static int[][] parseGrid(String data)
    {
        int[][] grid = new int[SIZE][SIZE];
        for (int row = 0; row < SIZE; row++)
        {
            for (int column = 0; column < SIZE; column++)
            {
                grid[row][column] = Character.digit(data.charAt(row * SIZE + column), 10);
            }
        }
        return grid;
    }

    /**
     * A count kept as text; text that is no number throws NumberFormatException.
     */
    public static int parseCount(String text)
    {
        return Integer.parseInt(text);
    }

    /**
     * Enemies in a stage: 20 per player, 5 more for each difficulty step.
     */
    public static int getEnemyCount(int players, int difficulty)
    {
        return players * (20 + 5 * difficulty);
    }

    /**
     * Stars for a stage won in the given seconds: 3 within the difficulty's time, 2 within twice
     * that, else 1.
     */
    public static int calculateBonus(int difficulty, int seconds)
    {
        if (seconds <= STAR_TIME[difficulty])
        {
            return 3;
        }
        return seconds <= 2 * STAR_TIME[difficulty] ? 2 : 1;
    }

    /**
     * Seconds as minutes and seconds, "mm:ss".
     */
    public static String formatTime(int seconds)
    {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getDifficultyLabel(int difficulty, Context context)
    {
        int[] labels = { R.string.setting_level_easy, R.string.setting_level_normal, R.string.setting_level_hard };
        return context.getResources().getString(labels[difficulty]);
    }
}
