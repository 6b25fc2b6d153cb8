package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One player's profile: the name as typed, the signed-in account's id (null until one is bound),
 * the last stage unlocked on easy, normal and hard, the selected save slot (-1 for none), the
 * achievement record and the coins and items.
 */
public class LevelRecords
{
    private final String name;
    private String userId;
    private int unlockedEasy;
    private int unlockedNormal;
    private int unlockedHard;
    private int selectedSlot;
    private PlayerRecord record;
    public PlayerStats stats;

    public LevelRecords(String name, String userId, int unlockedEasy, int unlockedNormal, int unlockedHard,
            int selectedSlot)
    {
        this.name = name;
        this.userId = userId;
        this.unlockedEasy = unlockedEasy;
        this.unlockedNormal = unlockedNormal;
        this.unlockedHard = unlockedHard;
        this.selectedSlot = selectedSlot;
    }

    public String getName()
    {
        return name;
    }

    public void setRecord(PlayerRecord record)
    {
        this.record = record;
    }

    /**
     * The profile as a JSON object, for saving.
     */
    public JSONObject toJson() throws JSONException
    {
        return new JSONObject().put("name", name).put("userId", userId)
                .put("unlocked", new JSONArray().put(unlockedEasy).put(unlockedNormal).put(unlockedHard))
                .put("selectedSlot", selectedSlot).put("record", record.toJson()).put("stats", stats.toJson());
    }

    /**
     * A profile read back from what toJson wrote.
     */
    public static LevelRecords fromJson(JSONObject json) throws JSONException
    {
        JSONArray unlocked = json.getJSONArray("unlocked");
        LevelRecords player = new LevelRecords(json.getString("name"), json.optString("userId", null),
                unlocked.getInt(0), unlocked.getInt(1), unlocked.getInt(2), json.getInt("selectedSlot"));
        player.record = PlayerRecord.fromJson(json.getJSONArray("record"));
        player.stats = PlayerStats.fromJson(json.getJSONArray("stats"));
        return player;
    }
}
