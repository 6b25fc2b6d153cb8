package com.ng92.games.tank90hd;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.db.MapDatabase;
import com.ng92.games.tank90hd.db.NetworkSession;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelConfig;
import com.ng92.games.tank90hd.model.LevelRecords;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.PlayerData;
import com.ng92.games.tank90hd.model.PlayerPreference;
import com.ng92.games.tank90hd.model.PlayerRecord;
import com.ng92.games.tank90hd.scene.AboutScene;
import com.ng92.games.tank90hd.scene.BattleScene;
import com.ng92.games.tank90hd.scene.GameModeScene;
import com.ng92.games.tank90hd.scene.GameScene;
import com.ng92.games.tank90hd.scene.GameScene2;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.LanguageDownloadScene;
import com.ng92.games.tank90hd.scene.LargeNameInput;
import com.ng92.games.tank90hd.scene.LeaderboardScene;
import com.ng92.games.tank90hd.scene.MainMenuScene;
import com.ng92.games.tank90hd.scene.MainMenuScene2;
import com.ng92.games.tank90hd.scene.MapEditorScene;
import com.ng92.games.tank90hd.scene.MenuBackgroundScene;
import com.ng92.games.tank90hd.scene.MenuButtonsLayer;
import com.ng92.games.tank90hd.scene.MenuScene;
import com.ng92.games.tank90hd.scene.MenuScene2;
import com.ng92.games.tank90hd.scene.ModeMenuScene;
import com.ng92.games.tank90hd.scene.NameInput;
import com.ng92.games.tank90hd.scene.PlayerNameDialog;
import com.ng92.games.tank90hd.scene.RankingScene;
import com.ng92.games.tank90hd.scene.SaveLoadScene;
import com.ng92.games.tank90hd.scene.SaveLoadScene2;
import com.ng92.games.tank90hd.scene.SettingsScene;
import com.ng92.games.tank90hd.scene.SoundManager;
import com.ng92.games.tank90hd.scene.StageHudScene;
import com.ng92.games.tank90hd.scene.StageScene;
import com.ng92.games.tank90hd.scene.StageScene2;
import com.ng92.games.tank90hd.scene.StageSelectScene;
import com.ng92.games.tank90hd.scene.UpgradeScene;
import com.ng92.games.tank90hd.scene.UserMenuScene;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;

import org.andengine.entity.util.ScreenCapture;
import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stand.ads.AdBanner;
import stand.scores.ScoreService;
import stand.signin.SignIn;
import stand.signin.User;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

/**
 * The game's only activity. It builds the engine, the one scene with its three layers (menu
 * background, current screen, menu icons) and switches screens by id: unloadCurrentScene(), then
 * nextSceneId = id, then loadNextScene().
 */
public class TankSingleActivity extends BaseGameActivity
{
    public static final int CAMERA_WIDTH = 1298;
    public static final int CAMERA_HEIGHT = 738;

    public org.andengine.c.d.e scene;
    public SoundManager soundManager;
    public GameTextures textures;

    // The id of the screen being shown, or of the one to show next between unload and load.
    public int nextSceneId = 1;
    public boolean updateDialogShown;
    public PlayerNameDialog playerNameDialog;
    // The single-player game: what stage select lists (1 built-in stages, 2 my maps), the game
    // screen 6 plays, the game in progress (cleared when the player quits it) and whether it is paused
    public int gameMode = 1;
    public GameSession gameSession;
    public GameSession gameInProgress;
    public boolean gamePaused;
    // The language whose pack screen 23 downloads (2 ru, 3 vi, 4 hu), and where it leads after a
    // skip or a failure: 1 the main menu, else the language menu.
    public int pendingLanguage;
    public int pendingAction;
    // The campaign: the stage it starts (the campaign battle plays it), the signed-in user of the
    // social sign-in, the score service that ranks the friends on a stage, and the ad banner
    public MapEntry selectedStage;
    public User user;
    public ScoreService scoreService = new ScoreService();
    // The signed-in user's friends (their social ids), which the leaderboard's friends tab ranks;
    // and whether a sign-in is still running (this sign-in answers at once, so it never is)
    public List<String> friends;
    public boolean loginInProgress;
    private SignIn signIn = new SignIn();
    private AdBanner banner;
    // The two-player game: the link to the other run, this side's player (1 chooses, 2 follows;
    // gameMode tells the stage picker built-in stages or my maps), the mode screen, the player the
    // stage picker builds for the battle, and the battle's result, which the next stage carries on
    public NetworkSession connection;
    public int playerCount;
    public GameModeScene gameModeScene;
    public PlayerData playerData;
    // An Android dialog shown over the two-player game, if any: leaving for the menu dismisses it
    public Dialog dialog;
    public LevelConfig resultData;
    // The map editor: the map it opens with (its number in my maps, -1 unsaved, and its cells, or
    // none), also the map a test play plays; its name fields; and the shared-maps server's replies
    public int editorStartMap = -1;
    public int[][] editorMapData;
    public LargeNameInput mapFilterInput;
    public NameInput mapNameInput;
    public CommandParser commandParser = new CommandParser();

    private org.andengine.c.c_2 backgroundLayer;
    private org.andengine.c.c_2 contentLayer;
    private org.andengine.c.c_2 buttonsLayer;
    private MenuBackgroundScene menuBackground;
    private MenuButtonsLayer menuButtons;
    private BaseScene currentScene;
    private int shownSceneId = 1;
    // Whether the save/load screen shown saves the finished stage's game (opened from the results)
    private boolean saveMode;

    @Override
    protected org.andengine.b.a_2 onCreateEngine()
    {
        return new org.andengine.b.a_2(this, new org.andengine.b.a.a_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
    }

    @Override
    protected void onCreateGame()
    {
        loadSettings();
        loadStages();
        offerLanguagePack();
        fetchNews();

        scene = new org.andengine.c.d.e();
        backgroundLayer = new org.andengine.c.a_2();
        contentLayer = new org.andengine.c.a_2();
        buttonsLayer = new org.andengine.c.a_2();
        scene.b(backgroundLayer);
        scene.b(contentLayer);
        scene.b(buttonsLayer);
        mEngine.setScene(scene);

        soundManager = new SoundManager(this, mEngine);
        textures = new GameTextures();
        GameTextures.load(this);

        menuBackground = new MenuBackgroundScene(backgroundLayer, mEngine, this);
        menuButtons = new MenuButtonsLayer(buttonsLayer, mEngine, this);
        playerNameDialog = new PlayerNameDialog(this, mFrameLayout);
        banner = new AdBanner(this);
        mFrameLayout.addView(banner);
        loadNextScene();
    }

    /**
     * Called by each screen before it builds: the textures it reads are loaded.
     */
    public void onSceneCreated()
    {
        GameTextures.load(this);
    }

    /**
     * Tears down the screen being shown, through its own dispose method.
     */
    public void unloadCurrentScene()
    {
        mEngine.getEngineLock().lock();
        try
        {
            // Hidden first, so that a main menu built again over the main menu shows them again.
            menuButtons.hideButtons();
            switch (shownSceneId)
            {
            case 1:
                ((MenuScene2) currentScene).releaseMenu();
                break;
            case 2:
                ((MainMenuScene2) currentScene).disposeScene();
                break;
            case 3:
                ((SettingsScene) currentScene).unloadTab();
                break;
            case 4:
                ((UserMenuScene) currentScene).dispose();
                break;
            case 5:
                ((StageSelectScene) currentScene).unloadScene();
                break;
            case 6:
            case 22:
                ((GameScene2) currentScene).cleanUp();
                break;
            case 7:
                ((StageHudScene) currentScene).disposeScene();
                break;
            case 8:
                ((SaveLoadScene) currentScene).disposeScene();
                break;
            case 9:
                ((ModeMenuScene) currentScene).disposeCurrentMenu();
                break;
            case 10:
                ((GameModeScene) currentScene).disposeScene();
                break;
            case 11:
                ((StageScene) currentScene).disposeScene();
                break;
            case 12:
                ((GameScene) currentScene).releaseResources();
                break;
            case 14:
                ((SaveLoadScene2) currentScene).disposeScene();
                break;
            case 15:
                ((MapEditorScene) currentScene).unloadCurrentState();
                ((MapEditorScene) currentScene).clearLayers();
                break;
            case 16:
                ((AboutScene) currentScene).destroyScene();
                break;
            case 17:
                ((MenuScene) currentScene).destroyScene();
                break;
            case 18:
                ((RankingScene) currentScene).disposeScene();
                break;
            case 19:
                ((LeaderboardScene) currentScene).unloadScene();
                break;
            case 20:
                ((StageScene2) currentScene).disposeScene();
                break;
            case 21:
                ((UpgradeScene) currentScene).dispose();
                break;
            case 23:
                ((LanguageDownloadScene) currentScene).disposeLayout();
                break;
            case 24:
                ((MainMenuScene) currentScene).unloadScene();
                break;
            }
            currentScene = null;
        }
        finally
        {
            mEngine.getEngineLock().unlock();
        }
    }

    /**
     * Builds the screen for nextSceneId. An id with no screen yet rebuilds the one that was shown.
     */
    public void loadNextScene()
    {
        mEngine.getEngineLock().lock();
        try
        {
            switch (nextSceneId)
            {
            case 1:
                currentScene = new MenuScene2(contentLayer, mEngine, this);
                break;
            case 2:
                currentScene = new MainMenuScene2(contentLayer, mEngine, this);
                break;
            case 3:
                currentScene = new SettingsScene(contentLayer, mEngine, this);
                break;
            case 4:
                currentScene = new UserMenuScene(contentLayer, mEngine, this);
                break;
            case 5:
                currentScene = new StageSelectScene(contentLayer, mEngine, this, gameMode);
                break;
            case 6:
                if (editorMapData != null)
                {
                    currentScene = testMap();
                    break;
                }
                gameInProgress = gameSession;
                currentScene = new GameScene2(contentLayer, mEngine, this, mEngine.getCamera(), gameSession);
                break;
            case 7:
                currentScene = new StageHudScene(contentLayer, mEngine, this, gameSession);
                break;
            case 8:
                saveMode = shownSceneId == 7;
                currentScene = saveMode ? new SaveLoadScene(contentLayer, mEngine, this, gameSession)
                        : new SaveLoadScene(contentLayer, mEngine, this);
                break;
            case 9:
                currentScene = new ModeMenuScene(contentLayer, mEngine, this);
                break;
            case 10:
                currentScene = new GameModeScene(contentLayer, mEngine, this, playerCount);
                break;
            case 11:
                currentScene = new StageScene(contentLayer, mEngine, this, gameMode, playerCount);
                break;
            case 13:
                // The two-player game's next stage, on the battle screen again
                playerData = GameScene.nextStage(playerData, resultData);
                nextSceneId = 12;
                // fall through
            case 12:
                currentScene = new GameScene(contentLayer, mEngine, this, playerData);
                break;
            case 14:
                currentScene = new SaveLoadScene2(contentLayer, mEngine, this);
                break;
            case 15:
                if (mapFilterInput == null)
                {
                    createMapInputs();
                }
                currentScene = new MapEditorScene(contentLayer, mEngine, this, editorStartMap, editorMapData);
                break;
            case 16:
                currentScene = new AboutScene(contentLayer, mEngine, this);
                break;
            case 17:
                currentScene = new MenuScene(contentLayer, mEngine, this);
                break;
            case 18:
                currentScene = new RankingScene(contentLayer, mEngine, this);
                break;
            case 19:
                currentScene = new LeaderboardScene(contentLayer, mEngine, this);
                break;
            case 20:
                onSceneCreated();
                currentScene = new StageScene2(contentLayer, mEngine, this);
                break;
            case 21:
                currentScene = new UpgradeScene(contentLayer, mEngine, this);
                break;
            case 22:
                currentScene = new BattleScene(contentLayer, mEngine, this, mEngine.getCamera(), selectedStage);
                break;
            case 23:
                currentScene = new LanguageDownloadScene(contentLayer, mEngine, this, pendingLanguage, pendingAction);
                break;
            case 24:
                currentScene = new MainMenuScene(contentLayer, mEngine, this);
                break;
            default:
                nextSceneId = shownSceneId;
                loadNextScene();
                return;
            }
            shownSceneId = nextSceneId;
            if (nextSceneId == 1)
            {
                menuButtons.showButtons();
            }
            else
            {
                menuButtons.hideButtons();
            }
            updateSnow();
        }
        finally
        {
            mEngine.getEngineLock().unlock();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode != KeyEvent.KEYCODE_BACK || currentScene == null || nextSceneId == 1)
        {
            return super.onKeyDown(keyCode, event);
        }
        switch (shownSceneId)
        {
        case 2:
            handleBack();
            break;
        case 3:
            ((SettingsScene) currentScene).goBack();
            break;
        case 4:
            ((UserMenuScene) currentScene).goBack();
            break;
        case 5:
            showScene(2);
            break;
        case 6:
        case 22:
            ((GameScene2) currentScene).togglePause(false, "");
            break;
        case 7:
            ((StageHudScene) currentScene).toggleExpand();
            break;
        case 8:
            showScene(saveMode ? 7 : 2);
            break;
        case 9:
            ((ModeMenuScene) currentScene).goBack();
            break;
        case 10:
            // The mode screen sees the link closed and leaves for the main menu, and so does the peer.
            connection.close();
            break;
        case 11:
            ((StageScene) currentScene).returnToMenuLater();
            break;
        case 12:
            ((GameScene) currentScene).goBack();
            break;
        case 14:
            ((SaveLoadScene2) currentScene).returnToMenu();
            break;
        case 15:
            ((MapEditorScene) currentScene).onBack();
            break;
        case 16:
            ((AboutScene) currentScene).onBackKeyPressed();
            break;
        case 17:
            ((MenuScene) currentScene).onBackKeyPressed();
            break;
        case 18:
            ((RankingScene) currentScene).onBackKeyPressed();
            break;
        case 19:
            ((LeaderboardScene) currentScene).goBack();
            break;
        case 20:
            ((StageScene2) currentScene).onBackKeyPressed();
            break;
        case 21:
            ((UpgradeScene) currentScene).startGame();
            break;
        case 24:
            ((MainMenuScene) currentScene).goBack();
            break;
        }
        return true;
    }

    /**
     * Opens screen id. Asked for the screen being shown (the game's screenshot button does that),
     * it captures the screen to TankHD_<time>.png in the game's folder on the external storage
     * and has the game show its screenshot dialog.
     */
    public void showScene(int id)
    {
        if (id != nextSceneId)
        {
            unloadCurrentScene();
            nextSceneId = id;
            loadNextScene();
            return;
        }
        final String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.filename));
        folder.mkdirs();
        new ScreenCapture().capture(CAMERA_WIDTH, CAMERA_HEIGHT, new File(folder, "TankHD_" + name + ".png").getPath(),
                new ScreenCapture.IScreenCaptureCallback()
                {
                    @Override
                    public void onScreenCaptured(String filePath)
                    {
                        if (currentScene instanceof GameScene)
                        {
                            ((GameScene) currentScene).togglePause(false, name);
                        }
                        else
                        {
                            ((GameScene2) currentScene).togglePause(false, name);
                        }
                    }

                    @Override
                    public void onScreenCaptureFailed(String filePath, Exception exception)
                    {
                        showMessage(getResources().getString(R.string.error));
                    }
                });
    }

    /**
     * Offers the screenshot to other apps.
     */
    public void shareScreenshot(String filePath)
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        startActivity(share);
    }

    /**
     * Shows a short message, from any thread.
     */
    public void showMessage(final String text)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(TankSingleActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The single-player menu shows its own back button on devices without a back key.
     */
    public boolean hasExtraButton()
    {
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public void handleBack()
    {
        showScene(1);
    }

    /**
     * A dialog or menu is up over the game: the ad banner shows; when the game plays again it hides.
     */
    public void enterMenuMode()
    {
        showBanner();
    }

    public void enterPlayMode()
    {
        hideBanner();
    }

    // The campaign's outside services: the ad banner, the social sign-in and its pictures

    public void showBanner()
    {
        banner.setShown(true);
    }

    public void hideBanner()
    {
        banner.setShown(false);
    }

    public boolean isSignedIn()
    {
        return signIn.isOpen();
    }

    /**
     * Signs in, then asks for the user.
     */
    public void login()
    {
        signIn.open();
        requestUser();
    }

    public void signOut()
    {
        signIn.close();
        user = null;
    }

    /**
     * Asks the network for the signed-in user, who becomes user (null when signed out), and the
     * user's friends.
     */
    public void requestUser()
    {
        user = signIn.requestUser();
        friends = signIn.requestFriends();
    }

    /**
     * Where the profile picture of the user with the given social id is fetched from.
     */
    public String pictureUrl(String id)
    {
        return SignIn.pictureUrl(id);
    }


    /**
     * The built-in stages, from the database bundled with the game.
     */
    private void loadStages()
    {
        MapDatabase maps = new MapDatabase(this);
        maps.prepareDatabase();
        GameSettings.stages = maps.loadMapsAfter(0);
        maps.close();
    }

    /**
     * Saves the named player's stage results, which its profile holds.
     */
    public void saveProgress(String playerName)
    {
        savePlayer(playerName);
    }

    /**
     * Saves the high scores; the campaign battle saves them with the named player's progress.
     */
    public void saveScores(String playerName)
    {
        settings().edit().putString("highscores", highscoresJson()).commit();
    }

    /**
     * True when the current player's selected slot holds a saved game, which the main menu can
     * resume.
     */
    public boolean canContinue()
    {
        return selectedSlotGame() != null;
    }

    /**
     * Resumes the game in the current player's selected slot: the battle opens at its stage.
     */
    public void continueGame()
    {
        gameSession = selectedSlotGame().copy();
        showScene(6);
    }

    private GameSession selectedSlotGame()
    {
        LevelRecords player = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase());
        return player.getSelectedSlot() < 0 ? null : player.slots.get(player.getSelectedSlot());
    }

    /**
     * Opens a link in the browser or store.
     */
    public void openUrl(String url)
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shares the game's link through the apps that take text.
     */
    public void shareGame(String url)
    {
        startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url));
    }

    private SharedPreferences settings()
    {
        return getSharedPreferences("settings", MODE_PRIVATE);
    }

    private void loadSettings()
    {
        SharedPreferences prefs = settings();
        GameSettings.resetDefaults();
        GameSettings.soundEnabled = prefs.getBoolean("soundEnabled", true);
        GameSettings.gameSoundEnabled = prefs.getBoolean("gameSoundEnabled", GameSettings.gameSoundEnabled);
        GameSettings.moveSoundEnabled = prefs.getBoolean("moveSoundEnabled", GameSettings.moveSoundEnabled);
        GameSettings.vibrationEnabled = prefs.getBoolean("vibrationEnabled", GameSettings.vibrationEnabled);
        GameSettings.snowEnabled = prefs.getBoolean("snowEnabled", GameSettings.snowEnabled);
        GameSettings.style = prefs.getInt("style", GameSettings.style);
        GameSettings.difficulty = prefs.getInt("difficulty", GameSettings.difficulty);
        GameSettings.controlSize = prefs.getFloat("controlSize", GameSettings.controlSize);
        GameSettings.controlAlpha = prefs.getFloat("controlAlpha", GameSettings.controlAlpha);
        GameSettings.joystickSide = prefs.getInt("joystickSide", GameSettings.joystickSide);
        loadLanguageSettings(prefs);
        loadPlayers(prefs);
        loadHighscores(prefs.getString("highscores", null));
        loadTwoPlayerSettings(prefs);
    }

    public void saveSettings()
    {
        settings().edit()
                .putBoolean("soundEnabled", GameSettings.soundEnabled)
                .putBoolean("gameSoundEnabled", GameSettings.gameSoundEnabled)
                .putBoolean("moveSoundEnabled", GameSettings.moveSoundEnabled)
                .putBoolean("vibrationEnabled", GameSettings.vibrationEnabled)
                .putBoolean("snowEnabled", GameSettings.snowEnabled)
                .putInt("style", GameSettings.style)
                .putInt("difficulty", GameSettings.difficulty)
                .putFloat("controlSize", GameSettings.controlSize)
                .putFloat("controlAlpha", GameSettings.controlAlpha)
                .putInt("joystickSide", GameSettings.joystickSide)
                .putInt("selectedSlot", GameSettings.language)
                .putInt("downloadChecked", GameSettings.downloadChecked)
                .putString("updateInfo", toJson(GameSettings.updateInfo))
                .putString("serverInfo", toJson(GameSettings.serverInfo))
                .putString("highscores", highscoresJson())
                .apply();
        // The profiles too: the account a profile is bound to is kept with it.
        saveGame();
    }

    /**
     * The high scores as JSON: [holder, encrypted score] per slot.
     */
    private String highscoresJson()
    {
        JSONArray table = new JSONArray();
        for (PlayerPreference entry : GameSettings.highscores)
        {
            table.put(new JSONArray().put(entry.getName()).put(entry.getData()));
        }
        return table.toString();
    }

    /**
     * Reads back what highscoresJson wrote; without it the empty table of resetDefaults stays.
     */
    private void loadHighscores(String json)
    {
        if (json == null)
        {
            return;
        }
        try
        {
            JSONArray table = new JSONArray(json);
            for (int slot = 0; slot < table.length(); slot++)
            {
                JSONArray entry = table.getJSONArray(slot);
                GameSettings.highscores.set(slot, new PlayerPreference(entry.getString(0), entry.getString(1)));
            }
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        saveSettings();
        saveMapList();
    }

    /**
     * After the move-sound toggle: with its setting off the move music stops; the pad plays it
     * again while the tank moves.
     */
    public void applySoundSettings()
    {
        if (!GameSettings.moveSoundEnabled)
        {
            soundManager.moveMusic.e();
            soundManager.moveMusic.a(0);
        }
    }

    // Player profiles: each saved as JSON under "player." and the upper-cased name.

    private static final String PLAYER_KEY = "player.";
    private static final String DEFAULT_PLAYER = "Player";

    /**
     * Reads the saved players; a first start creates the default player. The saved current player
     * becomes current again, or another one when it is gone.
     */
    private void loadPlayers(SharedPreferences prefs)
    {
        GameSettings.players = new HashMap<String, LevelRecords>();
        try
        {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
            {
                if (entry.getKey().startsWith(PLAYER_KEY))
                {
                    LevelRecords player = LevelRecords.fromJson(new JSONObject((String) entry.getValue()));
                    GameSettings.players.put(player.getName().toUpperCase(), player);
                }
            }
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
        if (GameSettings.players.isEmpty())
        {
            addPlayer(DEFAULT_PLAYER);
        }
        GameSettings.currentPlayer = "";
        choosePlayer(prefs.getString("currentPlayer", DEFAULT_PLAYER));
    }

    /**
     * Makes the named player (any letter case) the current one. A name that is no player keeps the
     * current player, or, when that is gone too, takes the first player by name.
     */
    public void choosePlayer(String name)
    {
        LevelRecords player = GameSettings.players.get(name.toUpperCase());
        if (player == null)
        {
            player = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase());
        }
        if (player == null)
        {
            player = GameSettings.players.get(Collections.min(GameSettings.players.keySet()));
        }
        GameSettings.currentPlayer = player.getName();
    }

    /**
     * Creates the named player as a new player starts (stage 1 open on every difficulty, no save
     * slot, a zero record, 100 coins and no items) and saves it.
     */
    public void addPlayer(String name)
    {
        LevelRecords player = new LevelRecords(name, null, 1, 1, 1, -1);
        player.setRecord(new PlayerRecord(new int[14]));
        player.stats = PlayerStats.starting(name, 100);
        GameSettings.players.put(name.toUpperCase(), player);
        savePlayer(name);
    }

    /**
     * Saves the named player's profile.
     */
    public void savePlayer(String name)
    {
        try
        {
            settings().edit().putString(PLAYER_KEY + name.toUpperCase(),
                    GameSettings.players.get(name.toUpperCase()).toJson().toString()).commit();
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * After the style changed: the menu's background and icons are built again in the new style,
     * from the menu's images. The caller then rebuilds its own screen.
     */
    public void reloadStyle()
    {
        GameTextures.loadScreen(this, 1);
        menuBackground.disposeBackground();
        menuBackground.createBackground();
        menuButtons.disposeButtons();
        menuButtons.createButtons();
        // createButtons registers the icons: hide them again with their layer.
        buttonsLayer.setVisible(true);
        menuButtons.hideButtons();
        GameTextures.loadScreen(this, nextSceneId);
    }

    /**
     * Starts or stops the snow on the menus' background as GameSettings.snowEnabled says; the
     * battles have none.
     */
    public void updateSnow()
    {
        menuBackground.showSnow(!(currentScene instanceof GameScene2 || currentScene instanceof GameScene));
    }

    /**
     * Puts every player's progress back to where a new player starts.
     */
    public void resetProgress()
    {
        for (LevelRecords player : GameSettings.players.values().toArray(new LevelRecords[0]))
        {
            addPlayer(player.getName());
        }
    }

    /**
     * Removes every player and its saved profile.
     */
    public void resetPlayers()
    {
        SharedPreferences.Editor editor = settings().edit();
        for (String key : GameSettings.players.keySet())
        {
            editor.remove(PLAYER_KEY + key);
        }
        editor.commit();
        GameSettings.players.clear();
    }

    /**
     * After a reset: the default player is created again and current, the fresh settings are
     * stored at once and the menu is drawn in the default style again.
     */
    public void startNewGame()
    {
        addPlayer(DEFAULT_PLAYER);
        choosePlayer(DEFAULT_PLAYER);
        saveSettings();
        saveGame();
        reloadStyle();
    }

    /**
     * Saves every player and which one is current.
     */
    public void saveGame()
    {
        for (LevelRecords player : GameSettings.players.values().toArray(new LevelRecords[0]))
        {
            savePlayer(player.getName());
        }
        settings().edit().putString("currentPlayer", GameSettings.currentPlayer).commit();
    }

    /**
     * A player may be deleted unless it is the only one left; then its saved profile is removed.
     */
    public boolean isPlayerDeletable(String name)
    {
        if (GameSettings.players.size() < 2)
        {
            return false;
        }
        settings().edit().remove(PLAYER_KEY + name.toUpperCase()).commit();
        return true;
    }

    // Language, language packs and the news on the main menu.

    /**
     * Reads the language, whether the first-start pack offer was answered, the news (update and
     * promo info, null when none or no JSON array is saved), the news server's and the
     * language-pack server's addresses.
     */
    private void loadLanguageSettings(SharedPreferences prefs)
    {
        GameSettings.language = prefs.getInt("selectedSlot", 1);
        GameSettings.downloadChecked = prefs.getInt("downloadChecked", 0);
        GameSettings.updateInfo = fromJson(prefs.getString("updateInfo", null));
        GameSettings.serverInfo = fromJson(prefs.getString("serverInfo", null));
        GameSettings.newsUrl = prefs.getString("newsUrl", "http://news.example/news");
        GameSettings.languagePackUrl = prefs.getString("languagePackUrl", "http://downloads.example/language/");
    }

    private static String toJson(String[] strings)
    {
        return strings == null ? null : new JSONArray(Arrays.asList(strings)).toString();
    }

    private static String[] fromJson(String json)
    {
        if (json == null)
        {
            return null;
        }
        try
        {
            JSONArray array = new JSONArray(json);
            String[] strings = new String[array.length()];
            for (int i = 0; i < strings.length; i++)
            {
                strings[i] = array.getString(i);
            }
            return strings;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Asks the news server (GameSettings.newsUrl) in the background for the news: a JSON array of
     * the update info and the promo info, four strings each. What it answers replaces the news and
     * is saved; the menus show it when they are built next. No network, no answer or another answer
     * leaves the news as it was.
     */
    private void fetchNews()
    {
        if (!isNetworkAvailable())
        {
            return;
        }
        new AsyncTask<Void, Void, String[][]>()
        {
            @Override
            protected String[][] doInBackground(Void... none)
            {
                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(GameSettings.newsUrl).openConnection();
                    try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8"))
                    {
                        JSONArray news = new JSONArray(in.useDelimiter("\\A").next());
                        String[][] info = {fromJson(news.getJSONArray(0).toString()), fromJson(news.getJSONArray(1).toString())};
                        return news.length() == 2 && info[0].length == 4 && info[1].length == 4 ? info : null;
                    }
                }
                catch (Exception e)
                {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String[][] info)
            {
                if (info != null)
                {
                    GameSettings.updateInfo = info[0];
                    GameSettings.serverInfo = info[1];
                    saveSettings();
                }
            }
        }.execute();
    }

    // The two-player game's settings and my maps

    private void loadTwoPlayerSettings(SharedPreferences prefs)
    {
        GameSettings.deviceName = prefs.getString("deviceName", Build.MODEL);
        GameSettings.peerHost = prefs.getString("peerHost", "127.0.0.1");
        GameSettings.peerPort = prefs.getInt("peerPort", 5190);
        loadMapList(prefs);
    }

    /**
     * The map being edited, played from the editor as a game of my maps that keeps no records.
     */
    private GameScene2 testMap()
    {
        StringBuilder data = new StringBuilder();
        for (int[] row : editorMapData)
        {
            for (int cell : row)
            {
                data.append(cell);
            }
        }
        GameSession session = new GameSession(1, 21, 0, GameSettings.difficulty, 2, false, GameSettings.currentPlayer, 2);
        return new GameScene2(contentLayer, mEngine, this, mEngine.getCamera(), session, data.toString());
    }

    /**
     * The map editor's two name fields over the game, hidden. The editor opens from the UI thread,
     * where they are made the first time.
     */
    private void createMapInputs()
    {
        mapFilterInput = new LargeNameInput(this, mFrameLayout);
        mapFilterInput.createInput();
        mapFilterInput.hide();
        mapNameInput = new NameInput(this, mFrameLayout);
        mapNameInput.createInput();
        mapNameInput.hide();
    }

    private void loadMapList(SharedPreferences prefs)
    {
        GameSettings.savedMaps = new ArrayList<MapEntry>();
        GameSettings.mapServerUrl = prefs.getString("mapServerUrl", "http://maps.example/");
        try
        {
            JSONArray maps = new JSONArray(prefs.getString("savedMaps", "[]"));
            for (int i = 0; i < maps.length(); i++)
            {
                GameSettings.savedMaps.add(new MapEntry(maps.getJSONArray(i).getString(0), maps.getJSONArray(i).getString(1)));
            }
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On the first start on a Russian, Vietnamese or Hungarian device whose pack is missing, the
     * pack's download screen comes first; from there the game goes on to the menu.
     */
    private void offerLanguagePack()
    {
        for (int language = 2; language <= 4; language++)
        {
            if (GameSettings.downloadChecked == 0 && GameUtils.languageFolder(language).equals(Locale.getDefault().getLanguage())
                    && !GameUtils.isLanguagePackInstalled(language))
            {
                pendingLanguage = language;
                pendingAction = 1;
                nextSceneId = 23;
            }
        }
    }

    /**
     * After the language changed: the images are loaded again, from the language's pack, and the
     * menu's background and icons are built with them.
     */
    public void applyLanguage()
    {
        GameTextures.load(this);
        reloadStyle();
    }

    /**
     * Builds the screen shown again, in the new language.
     */
    public void reloadScenes()
    {
        unloadCurrentScene();
        loadNextScene();
    }

    /**
     * Puts the keyboard of a name field away.
     */
    public void hideInputs()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        mFrameLayout.getWindowToken(), 0);
            }
        });
    }

    /**
     * True when the device is connected to a network.
     */
    public boolean isNetworkAvailable()
    {
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Saves my maps, each as its data and author.
     */
    public void saveMapList()
    {
        JSONArray maps = new JSONArray();
        for (MapEntry map : GameSettings.savedMaps)
        {
            maps.put(new JSONArray().put(map.getData()).put(map.getAuthor()));
        }
        settings().edit().putString("savedMaps", maps.toString()).commit();
    }

    /**
     * A closed game ends its link; the other run sees it end.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (connection != null)
        {
            connection.close();
        }
    }
}
