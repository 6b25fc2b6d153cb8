package com.ng92.games.tank90hd.scene.panel;

import com.ng92.games.tank90hd.scene.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A player's coins and item counts, each kept encrypted with the player's name plus its own suffix
 * as the key, in the order the constructor takes them: coins, then the life, tank, grenade,
 * shovel, helmet and clock items.
 */
public class PlayerStats
{
    private static final String[] SUFFIXES = { "coin", "itemLife", "itemTank", "itemGrenade", "itemShovel",
            "itemHelmet", "itemClock" };

    private final String[] values;

    public PlayerStats(String... values)
    {
        this.values = values;
    }

    /**
     * The stats of a new player: the given coins and no items.
     */
    public static PlayerStats starting(String name, int coins)
    {
        String[] values = new String[SUFFIXES.length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = StringCipher.encrypt(name + SUFFIXES[i], i == 0 ? coins : 0);
        }
        return new PlayerStats(values);
    }

    private int get(String name, int index)
    {
        return StringCipher.decryptInt(name + SUFFIXES[index], values[index]);
    }

    private void set(String name, int index, int value)
    {
        values[index] = StringCipher.encrypt(name + SUFFIXES[index], value);
    }

    /** The coins. */
    public int getScore(String name)
    {
        return get(name, 0);
    }

    public void setScore(String name, int value)
    {
        set(name, 0, value);
    }

    public int getPoints(String name)
    {
        return get(name, 1);
    }

    public void setPoints(String name, int value)
    {
        set(name, 1, value);
    }

    public int getLevel(String name)
    {
        return get(name, 2);
    }

    public void setLevel(String name, int value)
    {
        set(name, 2, value);
    }

    public int getArmor(String name)
    {
        return get(name, 3);
    }

    public void setArmor(String name, int value)
    {
        set(name, 3, value);
    }

    public int getSpeed(String name)
    {
        return get(name, 4);
    }

    public void setSpeed(String name, int value)
    {
        set(name, 4, value);
    }

    public int getPower(String name)
    {
        return get(name, 5);
    }

    public void setPower(String name, int value)
    {
        set(name, 5, value);
    }

    public int getRange(String name)
    {
        return get(name, 6);
    }

    public void setRange(String name, int value)
    {
        set(name, 6, value);
    }

    /**
     * The count of an item, by the shop's numbers: 0 life, 1 tank, 2 grenade, 3 shovel, 4 helmet,
     * 5 clock.
     */
    public int getItem(String name, int item)
    {
        return get(name, item + 1);
    }

    public void setItem(String name, int item, int value)
    {
        set(name, item + 1, value);
    }

    /**
     * The encrypted values as a JSON array, for saving.
     */
    public JSONArray toJson()
    {
        return new JSONArray(java.util.Arrays.asList(values));
    }

    /**
     * Stats read back from what toJson wrote.
     */
    public static PlayerStats fromJson(JSONArray json) throws JSONException
    {
        String[] values = new String[json.length()];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = json.getString(i);
        }
        return new PlayerStats(values);
    }
}
