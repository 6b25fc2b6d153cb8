package com.ng92.games.tank90hd.scene;

import android.graphics.Typeface;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.GameSettings;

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

    // The menu's images under the shared names.
    private static org.andengine.opengl.c.a.a.a_2 menuIconButtons;
    private static org.andengine.opengl.c.a.a.a_2 menuTitle;
    private static org.andengine.opengl.c.a.a.a_2 menuIcons;

    private static TankSingleActivity loadedBy;
    private static int loadedLanguage;

    /**
     * Loads the textures for a new activity, and again after the language changed, then points the
     * shared names at the images of the screen the activity builds next.
     */
    public static void load(TankSingleActivity activity)
    {
        if (loadedBy != activity || loadedLanguage != GameSettings.selectedSlot)
        {
            loadedBy = activity;
            loadedLanguage = GameSettings.selectedSlot;

            backgroundTexture = atlas(activity, "background.png", 1298, 1476);
            menuIconButtons = languageAtlas(activity, "btn_on_off.png", 112, 448);
            menuButtonsTexture = languageAtlas(activity, "btn_mainmenu.png", 1372, 336);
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
        }
        loadScreen(activity, activity.nextSceneId);
    }

    /**
     * Points buttonTexture, titleTexture and iconTexture at the images of screen sceneId (the menu's
     * unless the screen has its own) and loads the pictures only that screen shows.
     */
    public static void loadScreen(TankSingleActivity activity, int sceneId)
    {
        buttonTexture = menuIconButtons;
        titleTexture = menuTitle;
        iconTexture = menuIcons;
        switch (sceneId)
        {
        case 3:
            buttonTexture = languageAtlas(activity, "btn_setting.png", 686, 336);
            titleTexture = languageAtlas(activity, "setting_logo.png", 422, 66);
            iconTexture = atlas(activity, "setting_controls.png", 392, 260);
            break;
        case 16:
            buttonTexture = languageAtlas(activity, "btn_about.png", 686, 252);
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
     * An image that a language pack brings in its own words: in English the bundled one, else the
     * copy in the chosen language's installed pack.
     */
    private static org.andengine.opengl.c.a.a.a_2 languageAtlas(TankSingleActivity activity, String file, int width, int height)
    {
        if (GameSettings.selectedSlot == 1)
        {
            return atlas(activity, file, width, height);
        }
        org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(activity.N(), width, height,
                org.andengine.opengl.c.f.b);
        org.andengine.opengl.c.a.a.b.a(texture,
                FileBitmapTextureAtlasSource.create(new File(GameUtils.languagePack(GameSettings.selectedSlot), file)), 0, 0);
        texture.f();
        return texture;
    }

    private static org.andengine.opengl.c.a.a.a_2 atlas(TankSingleActivity activity, String file, int width, int height)
    {
        org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(activity.N(), width, height,
                org.andengine.opengl.c.f.b);
        org.andengine.opengl.c.a.a.b.a(texture, activity, "gfx/" + file, 0, 0);
        texture.f();
        return texture;
    }
}
