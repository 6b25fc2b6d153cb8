package com.ng92.games.tank90hd.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.EnemyTank;
import com.ng92.games.tank90hd.model.SpriteSlot;

import java.io.File;
import java.util.LinkedList;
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
    public static int calculateStars(int difficulty, int seconds)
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

    /**
     * The help the campaign shows for the stage with the given index (from 0).
     */
    public static String getStageMessage(int stage, Context context)
    {
        return context.getResources().getStringArray(R.array.cp_stage_message)[stage];
    }

    public static String getDifficultyLabel(int difficulty, Context context)
    {
        int[] labels = { R.string.setting_level_easy, R.string.setting_level_normal, R.string.setting_level_hard };
        return context.getResources().getString(labels[difficulty]);
    }

    // Language packs: the folders of languages 2 (Russian), 3 (Vietnamese) and 4 (Hungarian) under
    // external storage, each holding the pack's 20 images once installed.
    private static final String[] LANGUAGE_FOLDERS = { "ru", "vi", "hu" };
    private static final int LANGUAGE_PACK_FILES = 20;

    /**
     * The folder name of language lang's pack: its language code (2 ru, 3 vi, 4 hu).
     */
    public static String languageFolder(int lang)
    {
        return LANGUAGE_FOLDERS[lang - 2];
    }

    /**
     * The folder language lang's pack is saved in, under external storage.
     */
    public static File languagePack(int lang)
    {
        return new File(Environment.getExternalStorageDirectory(), ".tank1990hd/" + languageFolder(lang));
    }

    /**
     * True when language lang's pack is installed: its folder holds all the pack's images.
     */
    public static boolean isLanguagePackInstalled(int lang)
    {
        String[] files = languagePack(lang).list();
        return files != null && files.length >= LANGUAGE_PACK_FILES;
    }

    /**
     * True when a downloaded pack image could be read as an image.
     */
    public static boolean verifyImage(Bitmap image, String fileName)
    {
        return image != null;
    }

    /**
     * A stage number from a line of a message; 1 for a line that is no number.
     */
    public static int parseStage(String line)
    {
        try
        {
            return Integer.parseInt(line.trim());
        }
        catch (NumberFormatException e)
        {
            return 1;
        }
    }

    /**
     * A number of a stage's settings; 0 for text that is no number.
     */
    public static int toInt(String text)
    {
        try
        {
            return Integer.parseInt(text.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * The frame of a star from one digit of a message's star line, 0 to maxFrame; 0 for a character
     * that is no digit.
     */
    public static int charToFrame(char digit, int maxFrame)
    {
        return Math.max(0, Math.min(Character.digit(digit, 10), maxFrame));
    }

    // The two-player battle's enemies: a fixed number of slots, null where no enemy is

    /**
     * The enemy furthest down the board, the nearest to the players' base, or null when none has
     * a sprite on the board.
     */
    public static EnemyTank findNearestEnemy(EnemyTank[] enemies)
    {
        EnemyTank nearest = null;
        for (EnemyTank enemy : enemies)
        {
            if (enemy != null && enemy.getSprite() != null
                    && (nearest == null || enemy.getSprite().m() > nearest.getSprite().m()))
            {
                nearest = enemy;
            }
        }
        return nearest;
    }

    /**
     * The enemies of the slots that hold one.
     */
    public static LinkedList<EnemyTank> nonNull(EnemyTank[] enemies)
    {
        LinkedList<EnemyTank> list = new LinkedList<EnemyTank>();
        for (EnemyTank enemy : enemies)
        {
            if (enemy != null)
            {
                list.add(enemy);
            }
        }
        return list;
    }

    /**
     * The first slot without an enemy, or -1 when all are taken.
     */
    public static int indexOfFreeEnemy(EnemyTank[] enemies)
    {
        for (int i = 0; i < enemies.length; i++)
        {
            if (enemies[i] == null)
            {
                return i;
            }
        }
        return -1;
    }
}
