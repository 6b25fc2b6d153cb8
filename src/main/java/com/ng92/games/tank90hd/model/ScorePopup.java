package com.ng92.games.tank90hd.model;

import org.andengine.c.g.b_2;

/**
 * A points text shown where an enemy died, removed when its time runs out.
 */
public class ScorePopup
{
    public b_2 label;
    // Seconds left on screen
    public float timeLeft;

    public ScorePopup(b_2 label, float seconds)
    {
        this.label = label;
        this.timeLeft = seconds;
    }

    public void dispose()
    {
        if (label != null)
        {
            label.E();
            label = null;
        }
    }
}
