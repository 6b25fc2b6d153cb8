package com.ng92.games.tank90hd.model;

/**
 * One stage of the two-player battle and what it hands on to the next: the stage's number, how
 * many enemies may be on the board at once, the rank (stars, 0 to 3) the players earned, and both
 * players' scores (the points shown plus 21, as the battles keep them) and tank levels.
 */
public class LevelConfig
{
    public int levelNumber;
    public int enemyCount;
    public int rankLevel;
    public int score1;
    public int score2;
    public int tankLevel1;
    public int tankLevel2;
}
