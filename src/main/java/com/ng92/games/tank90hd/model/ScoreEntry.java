package com.ng92.games.tank90hd.model;

/**
 * One row of an online score list as the score service answers it: the row's rank, the score, and
 * the player's social id and name.
 */
public class ScoreEntry
{
    private final int index;
    private final int score;
    private final String id;
    private final String name;

    public ScoreEntry(int index, int score, String id, String name)
    {
        this.index = index;
        this.score = score;
        this.id = id;
        this.name = name;
    }

    public int getIndex()
    {
        return index;
    }

    public int getScore()
    {
        return score;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
