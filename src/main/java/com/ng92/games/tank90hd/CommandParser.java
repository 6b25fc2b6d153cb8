package com.ng92.games.tank90hd;

/**
 * Reads the shared-maps server's reply to a vote: 1 the vote counted, 2 the map was voted for
 * already; 0 for a missing reply or one that is no number.
 */
public class CommandParser
{
    public int parse(String payload)
    {
        if (payload == null)
        {
            return 0;
        }
        try
        {
            return Integer.parseInt(payload.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
