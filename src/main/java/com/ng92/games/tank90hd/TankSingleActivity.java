package com.ng92.games.tank90hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.scene.AboutScene;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.MenuBackgroundScene;
import com.ng92.games.tank90hd.scene.MenuButtonsLayer;
import com.ng92.games.tank90hd.scene.MenuScene;
import com.ng92.games.tank90hd.scene.MenuScene2;
import com.ng92.games.tank90hd.scene.SettingsScene;
import com.ng92.games.tank90hd.scene.SoundManager;

import org.andengine.ui.activity.BaseGameActivity;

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

    private org.andengine.c.c_2 backgroundLayer;
    private org.andengine.c.c_2 contentLayer;
    private org.andengine.c.c_2 buttonsLayer;
    private MenuBackgroundScene menuBackground;
    private MenuButtonsLayer menuButtons;
    private BaseScene currentScene;
    private int shownSceneId = 1;

    @Override
    protected org.andengine.b.a_2 onCreateEngine()
    {
        return new org.andengine.b.a_2(this, new org.andengine.b.a.a_2(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
    }

    @Override
    protected void onCreateGame()
    {
        loadSettings();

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
            if (currentScene instanceof MenuScene2)
            {
                ((MenuScene2) currentScene).releaseMenu();
            }
            else if (currentScene instanceof AboutScene)
            {
                ((AboutScene) currentScene).destroyScene();
            }
            else if (currentScene instanceof MenuScene)
            {
                ((MenuScene) currentScene).destroyScene();
            }
            else if (currentScene instanceof SettingsScene)
            {
                ((SettingsScene) currentScene).unloadTab();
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
            case 16:
                currentScene = new AboutScene(contentLayer, mEngine, this);
                break;
            case 17:
                currentScene = new MenuScene(contentLayer, mEngine, this);
                break;
            case 3:
                currentScene = new SettingsScene(contentLayer, mEngine, this);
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
        if (currentScene instanceof AboutScene)
        {
            ((AboutScene) currentScene).onBackKeyPressed();
        }
        else if (currentScene instanceof MenuScene)
        {
            ((MenuScene) currentScene).onBackKeyPressed();
        }
        else if (currentScene instanceof SettingsScene)
        {
            ((SettingsScene) currentScene).goBack();
        }
        return true;
    }

    /**
     * True when a saved game can be resumed from the main menu.
     */
    public boolean canContinue()
    {
        return false;
    }

    public void continueGame()
    {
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
                .apply();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        saveSettings();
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
     * Clears the players' stage progress. The players' profiles are not in this build yet, so
     * there is none to clear.
     */
    public void resetProgress()
    {
    }

    /**
     * Removes the player profiles. The players' profiles are not in this build yet, so there are
     * none to remove.
     */
    public void resetPlayers()
    {
    }

    /**
     * After a reset: the fresh settings are stored at once and the menu is drawn in the default
     * style again.
     */
    public void startNewGame()
    {
        saveSettings();
        reloadStyle();
    }
}
