package com.ng92.games.tank90hd.scene;

import android.graphics.Typeface;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;

import java.io.File;

/**
 * The textures, regions and fonts every screen reads. The images are loaded from the assets, and
 * loaded again when the language changes.
 */
public class GameTextures
{
    // Several screens read their own images under these three names: loadScreen points them at the
    // images of the screen being built.
    public static org.andengine.opengl.c.a.a.a_2 buttonTexture;
    public static org.andengine.opengl.c.a.a.a_2 titleTexture;
    public static org.andengine.opengl.c.a.a.a_2 iconTexture;

    public static org.andengine.opengl.c.a.a.a_2 backgroundTexture;
    public static org.andengine.opengl.c.a.a.a_2 menuButtonsTexture;
    public static org.andengine.opengl.c.a.a.a_2 dialogTexture;
    public static org.andengine.opengl.c.a.a.a_2 userTexture;

    public static org.andengine.opengl.c.c.b continueButtonRegion;
    public static org.andengine.opengl.c.a.a.a_2[] helpPageTextures = new org.andengine.opengl.c.a.a.a_2[7];

    // The settings screen's own images.
    public static org.andengine.opengl.c.a.a.a_2 toggleTexture;
    public static org.andengine.opengl.c.a.a.a_2 smallToggleTexture;
    public static org.andengine.opengl.c.a.a.a_2 sliderTexture;
    public static org.andengine.opengl.c.a.a.a_2 resetTexture;
    public static org.andengine.opengl.c.c.c stageTexture;

    // The language menu's flags and the language download dialog.
    public static org.andengine.opengl.c.c.c buttonRegion;
    public static org.andengine.opengl.c.a.a.a_2 languageTexture;

    public static Font titleFont;
    public static Font textFont;
    public static Font captionFont;
    public static Font bodyFont;
    public static Font font;
    public static Font buttonFont;
    public static Font percentFont;

    // Single-player menu, stage select and the classic battle
    public static org.andengine.opengl.c.a.a.a_2 arrowTexture;
    public static org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
    public static org.andengine.opengl.c.a.a.a_2 dialogAtlas;
    public static org.andengine.opengl.c.a.a.a_2 pauseMenuAtlas;
    public static org.andengine.opengl.c.a.a.a_2 controlAtlas;
    public static org.andengine.opengl.c.a.a.a_2 hudButtonAtlas;
    public static org.andengine.opengl.c.a.a.a_2 enemyIconAtlas;
    public static org.andengine.opengl.c.a.a.a_2 sidebarIconAtlas;
    public static org.andengine.opengl.c.a.a.a_2 powerUpBoundsAtlas;
    public static org.andengine.opengl.c.a.a.a_2 bulletBoundsAtlas;
    public static org.andengine.opengl.c.c.b extraButtonRegion;
    public static org.andengine.opengl.c.c.b lockRegion;
    public static org.andengine.opengl.c.c.b brickRegion;
    public static org.andengine.opengl.c.c.b steelRegion;
    public static org.andengine.opengl.c.c.b brickTopRegion;
    public static org.andengine.opengl.c.c.b brickBottomRegion;
    public static org.andengine.opengl.c.c.b brickLeftRegion;
    public static org.andengine.opengl.c.c.b brickRightRegion;
    public static org.andengine.opengl.c.c.b brickTopLeftRegion;
    public static org.andengine.opengl.c.c.b brickTopRightRegion;
    public static org.andengine.opengl.c.c.b brickBottomLeftRegion;
    public static org.andengine.opengl.c.c.b brickBottomRightRegion;
    public static org.andengine.opengl.c.c.b particleRegion;
    public static org.andengine.opengl.c.c.f baseRegion;
    public static org.andengine.opengl.c.c.f bulletRegion;
    public static org.andengine.opengl.c.c.f starRegion;
    public static org.andengine.opengl.c.c.f explosionRegion;
    public static org.andengine.opengl.c.c.f spawnRegion;
    public static org.andengine.opengl.c.c.f invincibleRegion;
    public static org.andengine.opengl.c.c.f shieldRegion;
    public static org.andengine.opengl.c.c.f powerUpRegion;
    // By tank level 0 to 3, and by enemy type 0 to 4
    public static ArrayList<org.andengine.opengl.c.c.f> playerTankRegions;
    public static ArrayList<org.andengine.opengl.c.c.f> enemyTankRegions;
    public static Font menuFont;
    public static Font messageFont;
    public static Font hudFont;
    public static Font scorePopupFont;

    // The campaign's stage list and shop
    public static org.andengine.opengl.c.a.a.a_2 cornerTexture;
    public static org.andengine.opengl.c.a.a.a_2 panelTexture;
    public static org.andengine.opengl.c.a.a.a_2 helpTexture;
    public static org.andengine.opengl.c.a.a.a_2 coinTexture;
    public static org.andengine.opengl.c.a.a.a_2 shopTexture;
    public static org.andengine.opengl.c.a.a.a_2 upgradeTexture;
    // The campaign battle's help button and sound switch
    public static org.andengine.opengl.c.a.a.a_2 campaignHudTexture;
    public static org.andengine.opengl.c.c.b loadingRegion;
    public static Font stageFont;
    public static Font badgeFont;
    public static Font helpFont;
    public static Font smallFont;
    public static Font countFont;
    public static Font counterFont;
    public static Font scoreFont;
    // The results after a stage and the save slots
    public static org.andengine.opengl.c.a.a.a_2 votePanelTexture;
    public static org.andengine.opengl.c.a.a.a_2 saveLoadTexture;
    public static org.andengine.opengl.c.c.f starTiles;
    public static org.andengine.opengl.c.c.b gunRegion;
    // The enemy tanks by type 0 to 3, two frames each
    public static ArrayList<org.andengine.opengl.c.c.f> tankTiles;
    // The two-player screens: link menu, mode, stage picker and map exchange
    public static org.andengine.opengl.c.a.a.a_2 smallButtonTexture;
    public static org.andengine.opengl.c.a.a.a_2 modeButtonTexture;
    public static org.andengine.opengl.c.a.a.a_2 playerButtonTexture;
    public static org.andengine.opengl.c.c.f starTexture;
    public static org.andengine.opengl.c.c.b lockTexture;
    public static Font nameFont;
    public static Font primaryFont;
    public static Font secondaryFont;
    private static org.andengine.opengl.c.a.a.a_2 multiMenuButtons;
    // The map editor's images. At screen 15 dialogAtlas and controlAtlas hold its dialog and tools.
    public static org.andengine.opengl.c.a.a.a_2 borderAtlas, terrainAtlas, unitAtlas, iconAtlas, buttonAtlas, barAtlas,
            baseTile;
    public static org.andengine.opengl.c.c.b brickTile, iceTile, steelTile, grassTile, waterTile;
    // The cards' UPLOAD (share) and DOWNLOAD buttons, two states each
    public static org.andengine.opengl.c.a.a.a_2 shareAtlas;
    public static Font textFontAlt, dialogFont;
    private static org.andengine.opengl.c.a.a.a_2 battleDialogAtlas, battleControlAtlas, editorDialogAtlas,
            editorControlAtlas;

    // The high scores with the achievements (enemy tanks by type 0 to 4, two frames each), and the
    // online leaderboard
    public static org.andengine.opengl.c.a.a.a_2 decorTexture;
    public static org.andengine.opengl.c.a.a.a_2 headerTexture;
    public static org.andengine.opengl.c.a.a.a_2 leaderboardTexture;
    public static ArrayList<org.andengine.opengl.c.c.f> tankTextures;
    public static Font fontLarge;
    public static Font fontSmall;
    private static org.andengine.opengl.c.a.a.a_2 rankingIcons;

    // The menu's images under the shared names.
    private static org.andengine.opengl.c.a.a.a_2 menuIconButtons;
    private static org.andengine.opengl.c.a.a.a_2 menuTitle;
    private static org.andengine.opengl.c.a.a.a_2 menuIcons;
    // The main menu's and the single-player menu's buttons, both read as menuButtonsTexture
    private static org.andengine.opengl.c.a.a.a_2 menuMainButtons;
    private static org.andengine.opengl.c.a.a.a_2 singleMenuButtons;

    private static TankSingleActivity loadedBy;
    private static int loadedLanguage;

    /**
     * Loads the textures for a new activity, and again after the language changed, then points the
     * shared names at the images of the screen the activity builds next.
     */
    public static void load(TankSingleActivity activity)
    {
        if (loadedBy != activity || loadedLanguage != GameSettings.language)
        {
            loadedBy = activity;
            loadedLanguage = GameSettings.language;

            backgroundTexture = atlas(activity, "background.png", 1298, 1476);
            menuIconButtons = languageAtlas(activity, "btn_on_off.png", 112, 448);
            menuMainButtons = languageAtlas(activity, "btn_mainmenu.png", 1372, 336);
            menuTitle = languageAtlas(activity, "logo.png", 886, 108);
            dialogTexture = languageAtlas(activity, "dialog_ok.png", 1202, 713);
            menuIcons = atlas(activity, "icons.png", 498, 158);
            userTexture = atlas(activity, "btn_user.png", 402, 102);

            continueButtonRegion = org.andengine.opengl.c.c.e.a(menuIcons, 0, 0, 79, 79);

            toggleTexture = atlas(activity, "setting_toggle.png", 270, 110);
            smallToggleTexture = atlas(activity, "setting_check.png", 134, 136);
            sliderTexture = atlas(activity, "setting_slider.png", 400, 240);
            resetTexture = atlas(activity, "setting_reset.png", 1202, 458);
            stageTexture = org.andengine.opengl.c.c.e.a(atlas(activity, "setting_flags.png", 960, 160), 0, 0, 960, 160, 4, 1);

            buttonRegion = org.andengine.opengl.c.c.e.a(atlas(activity, "language_flags.png", 576, 144), 0, 0, 576, 144, 4, 1);
            languageTexture = atlas(activity, "dialog_language.png", 1202, 458);

            titleFont = new Font(Typeface.DEFAULT_BOLD, 48);
            textFont = new Font(Typeface.DEFAULT, 30);
            captionFont = new Font(Typeface.DEFAULT, 24);
            bodyFont = new Font(Typeface.DEFAULT, 32);
            font = new Font(Typeface.DEFAULT, 30);
            buttonFont = new Font(Typeface.DEFAULT_BOLD, 30);
            percentFont = new Font(Typeface.DEFAULT_BOLD, 40);
            loadBattle(activity);
            loadCampaign(activity);
            loadResults(activity);
            loadTwoPlayers(activity);
            loadEditor(activity);
            loadRankings(activity);
        }
        loadScreen(activity, activity.nextSceneId);
    }

    /**
     * Points buttonTexture, titleTexture, iconTexture and menuButtonsTexture at the images of screen
     * sceneId (the menu's unless the screen has its own) and loads the pictures only that screen
     * shows.
     */
    public static void loadScreen(TankSingleActivity activity, int sceneId)
    {
        buttonTexture = menuIconButtons;
        titleTexture = menuTitle;
        iconTexture = menuIcons;
        menuButtonsTexture = sceneId == 2 ? singleMenuButtons : menuMainButtons;
        dialogAtlas = sceneId == 15 ? editorDialogAtlas : battleDialogAtlas;
        controlAtlas = sceneId == 15 ? editorControlAtlas : battleControlAtlas;
        switch (sceneId)
        {
        case 3:
            buttonTexture = languageAtlas(activity, "btn_setting.png", 686, 336);
            titleTexture = languageAtlas(activity, "setting_logo.png", 422, 66);
            iconTexture = atlas(activity, "setting_controls.png", 392, 260);
            break;
        case 7:
            buttonTexture = atlas(activity, "btn_result.png", 419, 158);
            break;
        case 9:
            buttonTexture = multiMenuButtons;
        case 18:
            iconTexture = rankingIcons;
            break;
        case 16:
            buttonTexture = languageAtlas(activity, "btn_about.png", 686, 252);
            break;
        case 20:
        case 21:
            iconTexture = coinTexture;
            break;
        case 17:
            for (int i = 0; i < helpPageTextures.length; i++)
            {
                helpPageTextures[i] = languageAtlas(activity, "screen_help_full_" + (i + 1) + ".png", 1298, 738);
            }
            break;
        }
    }

    /**
     * The single-player menu's buttons, the stage select and everything the classic battle shows.
     */
    private static void loadBattle(TankSingleActivity activity)
    {
        // The two styles' buttons, one image each, one above the other.
        singleMenuButtons = new org.andengine.opengl.c.a.a.a_2(activity.N(), 686, 672, org.andengine.opengl.c.f.b);
        addImage(singleMenuButtons, activity, "btn_single_menu_s1.png", 0, 0, true);
        addImage(singleMenuButtons, activity, "btn_single_menu_s2.png", 0, 336, true);
        singleMenuButtons.f();
        arrowTexture = atlas(activity, "arrows.png", 300, 100);
        backgroundAtlas = atlas(activity, "background.png", 1298, 1476);
        battleDialogAtlas = atlas(activity, "dialog_game.png", 1202, 611);
        pauseMenuAtlas = atlas(activity, "pause_menu.png", 480, 320);
        battleControlAtlas = atlas(activity, "controls.png", 392, 260);
        hudButtonAtlas = atlas(activity, "hud_buttons.png", 110, 50);
        enemyIconAtlas = atlas(activity, "enemy_icon.png", 28, 28);
        sidebarIconAtlas = atlas(activity, "sidebar_icons.png", 116, 56);
        powerUpBoundsAtlas = atlas(activity, "bounds.png", 64, 64);
        bulletBoundsAtlas = atlas(activity, "bounds.png", 64, 64);
        

        org.andengine.opengl.c.a.a.a_2 board = atlas(activity, "board.png", 280, 163);
        brickRegion = org.andengine.opengl.c.c.e.a(board, 0, 0, 28, 28);
        steelRegion = org.andengine.opengl.c.c.e.a(board, 28, 0, 28, 28);
        brickTopRegion = org.andengine.opengl.c.c.e.a(board, 56, 0, 28, 28);
        brickBottomRegion = org.andengine.opengl.c.c.e.a(board, 84, 0, 28, 28);
        brickLeftRegion = org.andengine.opengl.c.c.e.a(board, 112, 0, 28, 28);
        brickRightRegion = org.andengine.opengl.c.c.e.a(board, 140, 0, 28, 28);
        brickTopLeftRegion = org.andengine.opengl.c.c.e.a(board, 168, 0, 28, 28);
        brickTopRightRegion = org.andengine.opengl.c.c.e.a(board, 196, 0, 28, 28);
        brickBottomLeftRegion = org.andengine.opengl.c.c.e.a(board, 224, 0, 28, 28);
        brickBottomRightRegion = org.andengine.opengl.c.c.e.a(board, 252, 0, 28, 28);
        baseRegion = org.andengine.opengl.c.c.e.a(board, 0, 28, 112, 56, 2, 1);
        bulletRegion = org.andengine.opengl.c.c.e.a(board, 112, 28, 64, 16, 4, 1);
        starRegion = org.andengine.opengl.c.c.e.a(board, 176, 28, 80, 40, 2, 1);
        particleRegion = org.andengine.opengl.c.c.e.a(board, 256, 28, 8, 8);
        lockRegion = org.andengine.opengl.c.c.e.a(board, 0, 84, 60, 60);
        extraButtonRegion = org.andengine.opengl.c.c.e.a(board, 60, 84, 79, 79);

        org.andengine.opengl.c.a.a.a_2 effects = atlas(activity, "effects.png", 648, 222);
        explosionRegion = org.andengine.opengl.c.c.e.a(effects, 0, 0, 648, 108, 6, 1);
        spawnRegion = org.andengine.opengl.c.c.e.a(effects, 0, 108, 224, 56, 4, 1);
        invincibleRegion = org.andengine.opengl.c.c.e.a(effects, 224, 108, 112, 56, 2, 1);
        shieldRegion = org.andengine.opengl.c.c.e.a(effects, 336, 108, 216, 54, 4, 1);
        powerUpRegion = org.andengine.opengl.c.c.e.a(effects, 0, 164, 464, 58, 8, 1);

        // Player tanks: a row of 8 frames (2 per direction) per level. Enemies: two rows per type,
        // the second for a tank carrying a power-up.
        org.andengine.opengl.c.a.a.a_2 tanks = atlas(activity, "tanks.png", 416, 728);
        playerTankRegions = new ArrayList<org.andengine.opengl.c.c.f>();
        for (int level = 0; level < 4; level++)
        {
            playerTankRegions.add(org.andengine.opengl.c.c.e.a(tanks, 0, level * 52, 416, 52, 8, 1));
        }
        enemyTankRegions = new ArrayList<org.andengine.opengl.c.c.f>();
        for (int type = 0; type < 5; type++)
        {
            enemyTankRegions.add(org.andengine.opengl.c.c.e.a(tanks, 0, 208 + type * 104, 416, 104, 8, 2));
        }

        menuFont = new Font(Typeface.DEFAULT_BOLD, 48);
        messageFont = new Font(Typeface.DEFAULT, 30);
        hudFont = new Font(Typeface.DEFAULT_BOLD, 36);
        scorePopupFont = new Font(Typeface.DEFAULT_BOLD, 24);
    }

    /**
     * The campaign's stage list with its rank panels and help, the shop, whose items and counters
     * share one image, and the campaign battle's buttons.
     */
    private static void loadCampaign(TankSingleActivity activity)
    {
        cornerTexture = atlas(activity, "corners.png", 268, 268);
        panelTexture = atlas(activity, "rank_panel.png", 612, 408);
        loadingRegion = org.andengine.opengl.c.c.e.a(panelTexture, 0, 0, 128, 128);
        helpTexture = atlas(activity, "help_panel.png", 601, 407);
        coinTexture = atlas(activity, "coin.png", 580, 58);
        shopTexture = atlas(activity, "shop.png", 1474, 268);
        upgradeTexture = atlas(activity, "shop.png", 1474, 268);
        campaignHudTexture = atlas(activity, "campaign_hud.png", 300, 100);

        stageFont = new Font(Typeface.DEFAULT_BOLD, 48);
        badgeFont = new Font(Typeface.DEFAULT_BOLD, 36);
        helpFont = new Font(Typeface.DEFAULT_BOLD, 30);
        smallFont = new Font(Typeface.DEFAULT, 20);
        countFont = new Font(Typeface.DEFAULT_BOLD, 36);
        counterFont = new Font(Typeface.DEFAULT_BOLD, 48);
        scoreFont = new Font(Typeface.DEFAULT_BOLD, 36);
    }

    /**
     * The results screen's stars, tanks and vote panel, and the save slots' card and buttons.
     */
    private static void loadResults(TankSingleActivity activity)
    {
        votePanelTexture = atlas(activity, "setting_reset.png", 1202, 458);
        saveLoadTexture = languageAtlas(activity, "dialog_save_load.png", 1202, 713);
        org.andengine.opengl.c.a.a.a_2 result = atlas(activity, "result.png", 148, 40);
        starTiles = org.andengine.opengl.c.c.e.a(result, 0, 0, 120, 40, 3, 1);
        gunRegion = org.andengine.opengl.c.c.e.a(result, 120, 0, 28, 28);
        tankTiles = enemyTanks(activity, 4);
    }

    /**
     * The high scores' bars, icons and tanks, and the leaderboard's header, rows and buttons.
     */
    private static void loadRankings(TankSingleActivity activity)
    {
        decorTexture = atlas(activity, "ranking_bars.png", 1298, 1476);
        rankingIcons = atlas(activity, "ranking_icons.png", 577, 158);
        headerTexture = atlas(activity, "leaderboard_header.png", 1298, 90);
        leaderboardTexture = languageAtlas(activity, "leaderboard.png", 610, 408);
        tankTextures = enemyTanks(activity, 5);
        fontLarge = new Font(Typeface.DEFAULT_BOLD, 40);
        fontSmall = new Font(Typeface.DEFAULT, 30);
    }

    /**
     * The enemy tanks of types 0 to count - 1, two frames each.
     */
    private static ArrayList<org.andengine.opengl.c.c.f> enemyTanks(TankSingleActivity activity, int count)
    {
        org.andengine.opengl.c.a.a.a_2 tanks = atlas(activity, "tanks.png", 416, 728);
        ArrayList<org.andengine.opengl.c.c.f> tiles = new ArrayList<org.andengine.opengl.c.c.f>();
        for (int type = 0; type < count; type++)
        {
            tiles.add(org.andengine.opengl.c.c.e.a(tanks, 0, 208 + type * 104, 104, 52, 2, 1));
        }
        return tiles;
    }

    /**
     * The two-player screens' images: the link menu's buttons, the mode buttons, the stage picker's
     * arrows, stars and lock, and their fonts.
     */
    private static void loadTwoPlayers(TankSingleActivity activity)
    {
        multiMenuButtons = atlas(activity, "btn_multi_link.png", 616, 616);
        smallButtonTexture = atlas(activity, "btn_multi_join.png", 112, 112);
        modeButtonTexture = languageAtlas(activity, "btn_multi_menu.png", 1372, 252);
        playerButtonTexture = atlas(activity, "arrows.png", 300, 100);
        org.andengine.opengl.c.a.a.a_2 board = atlas(activity, "board.png", 280, 163);
        starTexture = org.andengine.opengl.c.c.e.a(board, 176, 28, 80, 40, 2, 1);
        lockTexture = org.andengine.opengl.c.c.e.a(board, 0, 84, 60, 60);
        nameFont = new Font(Typeface.DEFAULT, 30);
        primaryFont = new Font(Typeface.DEFAULT_BOLD, 36);
        secondaryFont = new Font(Typeface.DEFAULT_BOLD, 36);
    }

    /**
     * The map editor's borders, buttons, cells, dialog and fonts.
     */
    private static void loadEditor(TankSingleActivity activity)
    {
        borderAtlas = atlas(activity, "background.png", 1298, 1476);
        terrainAtlas = atlas(activity, "editor_menu.png", 419, 158);
        unitAtlas = atlas(activity, "editor_buttons.png", 344, 172);
        iconAtlas = atlas(activity, "editor_icons.png", 336, 112);
        buttonAtlas = atlas(activity, "editor_arrows.png", 300, 100);
        barAtlas = atlas(activity, "editor_sort.png", 804, 336);
        shareAtlas = languageAtlas(activity, "btn_share_manage.png", 686, 168);
        editorDialogAtlas = atlas(activity, "editor_dialog.png", 1202, 611);
        editorControlAtlas = atlas(activity, "editor_tools.png", 240, 360);
        // The base at 0, 0 and below it the cells by the type the battle gives them: brick (1),
        // steel (5), grass (2), sand (4) and water (3)
        baseTile = atlas(activity, "editor_cells.png", 140, 84);
        brickTile = org.andengine.opengl.c.c.e.a(baseTile, 0, 56, 28, 28);
        iceTile = org.andengine.opengl.c.c.e.a(baseTile, 28, 56, 28, 28);
        steelTile = org.andengine.opengl.c.c.e.a(baseTile, 56, 56, 28, 28);
        grassTile = org.andengine.opengl.c.c.e.a(baseTile, 84, 56, 28, 28);
        waterTile = org.andengine.opengl.c.c.e.a(baseTile, 112, 56, 28, 28);
        textFontAlt = new Font(Typeface.DEFAULT, 30);
        dialogFont = new Font(Typeface.DEFAULT_BOLD, 36);
    }

    /**
     * An image that a language pack brings in its own words: in English the bundled one, else the
     * copy in the chosen language's installed pack.
     */
    private static org.andengine.opengl.c.a.a.a_2 languageAtlas(TankSingleActivity activity, String file, int width, int height)
    {
        org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(activity.N(), width, height,
                org.andengine.opengl.c.f.b);
        addImage(texture, activity, file, 0, 0, true);
        texture.f();
        return texture;
    }

    private static org.andengine.opengl.c.a.a.a_2 atlas(TankSingleActivity activity, String file, int width, int height)
    {
        org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(activity.N(), width, height,
                org.andengine.opengl.c.f.b);
        addImage(texture, activity, file, 0, 0, false);
        texture.f();
        return texture;
    }

    /**
     * Puts an image into a texture at (x, y): a translated one from the chosen language's pack
     * unless English is chosen, else the bundled one.
     */
    private static void addImage(org.andengine.opengl.c.a.a.a_2 texture, TankSingleActivity activity, String file, int x, int y,
            boolean translated)
    {
        if (translated && GameSettings.language != 1)
        {
            org.andengine.opengl.c.a.a.b.a(texture,
                    FileBitmapTextureAtlasSource.create(new File(GameUtils.languagePack(GameSettings.language), file)), x, y);
        }
        else
        {
            org.andengine.opengl.c.a.a.b.a(texture, activity, "gfx/" + file, x, y);
        }
    }
}
