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
    private static final int HIGHSCORE = 0, WINS = 1, GAMES_OVER = 2, KILLS = 3, OPENED = 8, BEST_SCORES = 11, LOOPS = 14;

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

    /**
     * The stages opened so far on easy, normal and hard, as the profile unlocks them.
     */
    public void setOpened(int easy, int normal, int hard)
    {
        counters[OPENED] = easy;
        counters[OPENED + 1] = normal;
        counters[OPENED + 2] = hard;
    }

    // The achievements page: the high score (with its +21), wins, games over, kills per tank
    // level 1 to 5 and stages opened per difficulty

    public int getHighscore()
    {
        return counters[HIGHSCORE];
    }

    public int getWinCount()
    {
        return counters[WINS];
    }

    public int getGameOverCount()
    {
        return counters[GAMES_OVER];
    }

    public int getKillLv1()
    {
        return counters[KILLS];
    }

    public int getKillLv2()
    {
        return counters[KILLS + 1];
    }

    public int getKillLv3()
    {
        return counters[KILLS + 2];
    }

    public int getKillLv4()
    {
        return counters[KILLS + 3];
    }

    public int getKillLv5()
    {
        return counters[KILLS + 4];
    }

    public int getOpenEasyCount()
    {
        return counters[OPENED];
    }

    public int getOpenNormalCount()
    {
        return counters[OPENED + 1];
    }

    public int getOpenHardCount()
    {
        return counters[OPENED + 2];
    }

    // What the online leaderboard is sent: the high score less its 21, the rounds through the
    // whole stage list and the furthest stage opened on any difficulty

    public int getScore()
    {
        return Math.max(0, counters[HIGHSCORE] - 21);
    }

    public int getLevel()
    {
        return counters[LOOPS];
    }

    public int getStage()
    {
        return Math.max(counters[OPENED], Math.max(counters[OPENED + 1], counters[OPENED + 2]));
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
