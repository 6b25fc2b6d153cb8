package com.ng92.games.tank90hd.model;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A player's achievement counters (high score, wins, games over, kills per tank level, stages
 * opened per difficulty, best score per difficulty), fourteen numbers kept in the order the
 * constructor takes them, and after them how often the stage list was played through.
 */
public class PlayerRecord
{
    private static final int HIGHSCORE = 0, WINS = 1, GAMES_OVER = 2, KILLS = 3, BEST_SCORES = 11, LOOPS = 14;

    private final int[] counters;

    public PlayerRecord(int... counters)
    {
        this.counters = Arrays.copyOf(counters, LOOPS + 1);
    }

    public void markWon()
    {
        counters[WINS]++;
    }

    public void markLost()
    {
        counters[GAMES_OVER]++;
    }

    /**
     * A game's score (with the +21 the game keeps): the high score keeps the best.
     */
    public void setTotalScore(int score)
    {
        counters[HIGHSCORE] = Math.max(counters[HIGHSCORE], score);
    }

    public void setEasyScore(int score)
    {
        setBestScore(0, score);
    }

    public void setNormalScore(int score)
    {
        setBestScore(1, score);
    }

    public void setHardScore(int score)
    {
        setBestScore(2, score);
    }

    /**
     * Kills in a stage, by enemy type 0 to 4, add to the kills per tank level.
     */
    public void setUpgrade0(int kills)
    {
        counters[KILLS] += kills;
    }

    public void setUpgrade1(int kills)
    {
        counters[KILLS + 1] += kills;
    }

    public void setUpgrade2(int kills)
    {
        counters[KILLS + 2] += kills;
    }

    public void setUpgrade3(int kills)
    {
        counters[KILLS + 3] += kills;
    }

    public void setUpgrade4(int kills)
    {
        counters[KILLS + 4] += kills;
    }

    public void setLoopCount(int loops)
    {
        counters[LOOPS] = loops;
    }

    private void setBestScore(int difficulty, int score)
    {
        counters[BEST_SCORES + difficulty] = Math.max(counters[BEST_SCORES + difficulty], score);
    }

    /**
     * The counters as a JSON array, for saving.
     */
    public JSONArray toJson()
    {
        JSONArray json = new JSONArray();
        for (int counter : counters)
        {
            json.put(counter);
        }
        return json;
    }

    /**
     * A record read back from what toJson wrote.
     */
    public static PlayerRecord fromJson(JSONArray json) throws JSONException
    {
        int[] counters = new int[json.length()];
        for (int i = 0; i < counters.length; i++)
        {
            counters[i] = json.getInt(i);
        }
        return new PlayerRecord(counters);
    }
}
