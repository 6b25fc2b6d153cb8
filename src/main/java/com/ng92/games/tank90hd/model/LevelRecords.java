package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.scene.panel.Caption;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One player's profile: the name as typed, the signed-in account's id (null until one is bound),
 * the last stage unlocked on easy, normal and hard, the three save slots and the selected one (-1
 * for none), the achievement record, the coins and items, the best result on each stage per
 * difficulty, and the results of the campaign stages played so far.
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
    // Best results by stage number, on easy, normal and hard
    public Hashtable<String, StageRecord> easyRecords = new Hashtable<String, StageRecord>();
    public Hashtable<String, StageRecord> normalRecords = new Hashtable<String, StageRecord>();
    public Hashtable<String, StageRecord> hardRecords = new Hashtable<String, StageRecord>();
    // One result per campaign stage played, in stage order: their count is the stages unlocked
    public ArrayList<Caption> stageResults = new ArrayList<Caption>();
    // The saved games, null for an empty slot
    public ArrayList<GameSession> slots = new ArrayList<GameSession>(Arrays.asList(new GameSession[3]));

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

    /**
     * The id of the signed-in account the profile is bound to, or null.
     */
    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setRecord(PlayerRecord record)
    {
        this.record = record;
        record.setOpened(unlockedEasy, unlockedNormal, unlockedHard);
    }

    /**
     * The achievement record, which a finished stage updates.
     */
    public PlayerRecord progress()
    {
        return record;
    }

    public int getUnlockedEasy()
    {
        return unlockedEasy;
    }

    public int getUnlockedNormal()
    {
        return unlockedNormal;
    }

    public int getUnlockedHard()
    {
        return unlockedHard;
    }

    /**
     * Opens the stages up to the given one on easy; stages opened before stay open.
     * The achievement record counts the stages opened on each difficulty.
     */
    public void unlockEasy(int stage)
    {
        unlockedEasy = Math.max(unlockedEasy, stage);
        record.setOpened(unlockedEasy, unlockedNormal, unlockedHard);
    }

    public void unlockNormal(int stage)
    {
        unlockedNormal = Math.max(unlockedNormal, stage);
        record.setOpened(unlockedEasy, unlockedNormal, unlockedHard);
    }

    public void unlockHard(int stage)
    {
        unlockedHard = Math.max(unlockedHard, stage);
        record.setOpened(unlockedEasy, unlockedNormal, unlockedHard);
    }

    public int getSelectedSlot()
    {
        return selectedSlot;
    }

    public void setSelectedSlot(int selectedSlot)
    {
        this.selectedSlot = selectedSlot;
    }

    /**
     * Keeps the game in the selected slot (the one that continue resumes); false when no slot is
     * selected.
     */
    public boolean save(GameSession session)
    {
        if (selectedSlot < 0)
        {
            return false;
        }
        slots.set(selectedSlot, session);
        return true;
    }

    /**
     * The profile as a JSON object, for saving.
     */
    public JSONObject toJson() throws JSONException
    {
        return new JSONObject().put("name", name).put("userId", userId)
                .put("unlocked", new JSONArray().put(unlockedEasy).put(unlockedNormal).put(unlockedHard))
                .put("selectedSlot", selectedSlot).put("record", record.toJson()).put("stats", stats.toJson())
                .put("stageRecords", new JSONArray().put(recordsToJson(easyRecords)).put(recordsToJson(normalRecords))
                        .put(recordsToJson(hardRecords)))
                .put("stageResults", resultsToJson())
                .put("slots", slotsToJson());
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
        JSONArray stageRecords = json.getJSONArray("stageRecords");
        recordsFromJson(stageRecords.getJSONObject(0), player.easyRecords);
        recordsFromJson(stageRecords.getJSONObject(1), player.normalRecords);
        recordsFromJson(stageRecords.getJSONObject(2), player.hardRecords);
        JSONArray stageResults = json.getJSONArray("stageResults");
        for (int i = 0; i < stageResults.length(); i++)
        {
            JSONArray result = stageResults.getJSONArray(i);
            player.stageResults.add(new Caption(result.getString(0), result.getInt(1)));
        }
        JSONArray slots = json.getJSONArray("slots");
        for (int i = 0; i < slots.length(); i++)
        {
            player.slots.set(i, slots.isNull(i) ? null : GameSession.fromJson(slots.getJSONArray(i)));
        }
        return player;
    }

    /**
     * Campaign results as [[enciphered score, stars], ...].
     */
    private JSONArray resultsToJson() throws JSONException
    {
        JSONArray json = new JSONArray();
        for (Caption result : stageResults)
        {
            json.put(new JSONArray().put(result.getText()).put(result.getStars()));
        }
        return json;
    }

    /**
     * The save slots as an array, null for an empty one.
     */
    private JSONArray slotsToJson()
    {
        JSONArray json = new JSONArray();
        for (GameSession slot : slots)
        {
            json.put(slot == null ? JSONObject.NULL : slot.toJson());
        }
        return json;
    }

    /**
     * Stage records as {stage: [time, stars]}.
     */
    private static JSONObject recordsToJson(Hashtable<String, StageRecord> records) throws JSONException
    {
        JSONObject json = new JSONObject();
        for (StageRecord stageRecord : records.values())
        {
            json.put(stageRecord.getStage(), new JSONArray().put(stageRecord.getTime()).put(stageRecord.getStars()));
        }
        return json;
    }

    private static void recordsFromJson(JSONObject json, Hashtable<String, StageRecord> records) throws JSONException
    {
        for (Iterator<String> stages = json.keys(); stages.hasNext();)
        {
            String stage = stages.next();
            JSONArray result = json.getJSONArray(stage);
            records.put(stage, new StageRecord(stage, result.getInt(0), result.getInt(1)));
        }
    }
}
