package com.ng92.games.tank90hd.model;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A player's achievement counters (high score, wins, games over, kills per tank level, stages
 * opened per difficulty), fourteen numbers kept in the order the constructor takes them.
 */
public class PlayerRecord
{
    private final int[] counters;

    public PlayerRecord(int... counters)
    {
        this.counters = counters;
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
