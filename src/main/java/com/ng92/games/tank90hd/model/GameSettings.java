package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.scene.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's settings and records, one static field each. The activity loads them at the start
 * and writes them back through its save methods.
 */
public class GameSettings
{
    public static boolean soundEnabled = true;
    public static boolean gameSoundEnabled = true;
    public static boolean moveSoundEnabled = true;
    public static boolean vibrationEnabled = true;
    public static boolean snowEnabled = false;
    // 0 normal, 1 wood
    public static int style = 0;
    // 0 easy, 1 normal, 2 hard
    public static int difficulty = 0;
    public static float controlSize = 1.0f;
    public static float controlAlpha = 0.5f;
    // 0 pad on the left, 1 pad on the right
    public static int joystickSide = 0;
    // 1 English, 2 Russian, 3 Vietnamese, 4 Hungarian
    public static int language = 1;
    public static int downloadChecked = 0;
    // The language-pack server's base URL; a pack's images are under <languagePackUrl><folder>/
    public static String languagePackUrl;

    // The news server's address, asked at the start for the two below
    public static String newsUrl;
    // version, message, (unused), link^image^caption
    public static String[] updateInfo;
    public static String[] serverInfo;

    // Player profiles keyed by the upper-cased name, and the name of the current player as typed
    public static HashMap<String, LevelRecords> players = new HashMap<String, LevelRecords>();
    public static String currentPlayer = "";

    // The built-in stages (read from the bundled database at the start) and the player's own maps
    public static ArrayList<MapEntry> stages = new ArrayList<MapEntry>();
    public static ArrayList<MapEntry> savedMaps = new ArrayList<MapEntry>();
    // The shared-maps server's base URL (the map editor's online maps)
    public static String mapServerUrl;

    // The best score (with its offset of 21, encrypted with "yen" + slot) and who made it, for the
    // built-in stages (slots 0 to 2) and my maps (3 to 5), on easy, normal and hard
    public static ArrayList<PlayerPreference> highscores = new ArrayList<PlayerPreference>();
    // The two-player link: this device's name, and the host and port a run hosts on or joins
    public static String deviceName = "";
    public static String peerHost = "127.0.0.1";
    public static int peerPort = 5190;

    /**
     * Puts every setting back to its default, and the high scores to none.
     */
    public static void resetDefaults()
    {
        soundEnabled = true;
        gameSoundEnabled = true;
        moveSoundEnabled = true;
        vibrationEnabled = true;
        snowEnabled = false;
        style = 0;
        difficulty = 0;
        controlSize = 1.0f;
        controlAlpha = 0.5f;
        joystickSide = 0;
        highscores.clear();
        for (int slot = 0; slot < 6; slot++)
        {
            highscores.add(new PlayerPreference("", StringCipher.encrypt("yen" + slot, 21)));
        }
    }
}
