/*
 * Checks GameUtils' plain rules as ordinary JUnit tests: decoding a 676-character map into a 26 by
 * 26 grid of slots, star ratings at their bounds, enemy counts for each second argument, and the
 * minutes:seconds format.
 */
package com.ng92.games.tank90hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.SpriteSlot;

import org.junit.Test;

/**
 * The rules the battle takes from GameUtils: map decoding, stars, enemy count, time format.
 */
public class GameUtilsTest
{
    @Test
    public void aMapIsReadRowByRow()
    {
        // 676 characters are 26 rows of 26, one digit per tile at index row*26+column. Index 25 is
        // the last tile of row 0, 26 is the first of row 1, and 24*26+12 = 636 is row 24, column
        // 12.
        StringBuilder data = new StringBuilder("0".repeat(676));
        data.setCharAt(0, '1');
        data.setCharAt(25, '5');
        data.setCharAt(26, '3');
        data.setCharAt(24 * 26 + 12, '9');
        SpriteSlot[][] tiles = GameUtils.loadTileMap(data.toString());
        assertEquals(26, tiles.length);
        assertEquals(26, tiles[25].length);
        assertEquals(1, tiles[0][0].getIndex());
        assertEquals(5, tiles[0][25].getIndex());
        assertEquals(3, tiles[1][0].getIndex());
        assertEquals(9, tiles[24][12].getIndex());
        assertEquals(0, tiles[25][25].getIndex());
        // Decoding records tile indexes only; no sprite is attached yet.
        assertNull(tiles[0][0].getSprite());
    }

    @Test
    public void starsDependOnTheTimeAndTheDifficulty()
    {
        // With first argument 0, 80 is the largest second argument still worth 3 stars and 160 the
        // largest worth 2, so 81 and 161 each drop a star.
        assertEquals(3, GameUtils.calculateStars(0, 80));
        assertEquals(2, GameUtils.calculateStars(0, 81));
        assertEquals(2, GameUtils.calculateStars(0, 160));
        assertEquals(1, GameUtils.calculateStars(0, 161));
        assertEquals(3, GameUtils.calculateStars(2, 110));
        assertEquals(2, GameUtils.calculateStars(1, 96));
    }

    @Test
    public void harderStagesHaveMoreEnemies()
    {
        // With first argument 1, each step of the second argument adds 5 enemies, from 20 to 30.
        assertEquals(20, GameUtils.getEnemyCount(1, 0));
        assertEquals(25, GameUtils.getEnemyCount(1, 1));
        assertEquals(30, GameUtils.getEnemyCount(1, 2));
    }

    @Test
    public void timesShowMinutesAndSeconds()
    {
        // Seconds become two-digit minutes and seconds: 80 is 1 minute 20, and 605 is 10 minutes
        // 5.
        assertEquals("00:00", GameUtils.formatTime(0));
        assertEquals("01:20", GameUtils.formatTime(80));
        assertEquals("10:05", GameUtils.formatTime(605));
    }
}
