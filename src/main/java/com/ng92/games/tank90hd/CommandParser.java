package com.ng92.games.tank90hd;

/**
 * Reads a reply of the shared-maps server to a vote: 1 the vote counted, 2 the map was voted for
 * already, anything else it failed.
 */
public interface CommandParser
{
    int parse(String payload);
}
