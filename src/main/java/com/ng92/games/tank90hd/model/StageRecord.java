package com.ng92.games.tank90hd.model;

/**
 * A player's best result on one stage at one difficulty: the most stars and the shortest time in
 * seconds.
 */
public class StageRecord
{
    private final String stage;
    private int time;
    private int stars;

    public StageRecord(String stage, int time, int stars)
    {
        this.stage = stage;
        this.time = time;
        this.stars = stars;
    }

    public String getStage()
    {
        return stage;
    }

    public int getTime()
    {
        return time;
    }

    public int getStars()
    {
        return stars;
    }

    /**
     * Keeps the better of the stored and the new result, stars and time each on their own.
     */
    public void update(int time, int stars)
    {
        this.time = Math.min(this.time, time);
        this.stars = Math.max(this.stars, stars);
    }
}
