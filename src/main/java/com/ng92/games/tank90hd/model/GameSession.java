package com.ng92.games.tank90hd.model;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One single-player game: the stage being played and what the player carries from stage to stage
 * (score, lives, tank level, shield), plus the result of the last stage.
 */
public class GameSession
{
    // 1-based index into GameSettings.stages (mode 1) or GameSettings.savedMaps (mode 2)
    public int stage;
    // The points shown plus 21, as GameScene2 keeps them
    public int score;
    // The player's tank level, 0 to 3
    public int level;
    // 0 easy, 1 normal, 2 hard
    public int difficulty;
    public int lives;
    public boolean shield;
    public String playerName;
    // 1 built-in stages, 2 my maps
    public int mode;
    // How often the stage list was played through, and the bonus that counts it up to 15
    public int loopCount;
    public int loopBonus;
    // How many enemies may be on the board at once
    public int maxOnScreen = 4;
    // The last stage's result: won, stars 0 to 3, kills per enemy type
    public boolean won;
    public int starCount;
    public int[] upgradeCounts = new int[5];

    public GameSession(int stage, int score, int level, int difficulty, int lives, boolean shield, String playerName,
            int mode)
    {
        this.stage = stage;
        this.score = score;
        this.level = level;
        this.difficulty = difficulty;
        this.lives = lives;
        this.shield = shield;
        this.playerName = playerName;
        this.mode = mode;
    }

    /**
     * A saved game, as a save slot keeps it: the stage to play, the score (with its offset),
     * lives, difficulty, how often the stage list was played through, the tank level, 1 for the
     * built-in stages, and the player.
     */
    public GameSession(int stage, int score, int lives, int difficulty, int loopCount, int level, int mode,
            String playerName)
    {
        this(stage, score, level, difficulty, lives, false, playerName, mode);
        this.loopCount = loopCount;
    }

    /**
     * The same saved game as a new session, so that playing it leaves its slot as it was.
     */
    public GameSession copy()
    {
        return new GameSession(stage, score, lives, difficulty, loopCount, level, mode, playerName);
    }

    /**
     * The saved game as JSON, for the player's profile.
     */
    public JSONArray toJson()
    {
        return new JSONArray().put(stage).put(score).put(lives).put(difficulty).put(loopCount).put(level).put(mode)
                .put(playerName);
    }

    /**
     * A saved game read back from what toJson wrote.
     */
    public static GameSession fromJson(JSONArray json) throws JSONException
    {
        return new GameSession(json.getInt(0), json.getInt(1), json.getInt(2), json.getInt(3), json.getInt(4),
                json.getInt(5), json.getInt(6), json.getString(7));
    }
}
