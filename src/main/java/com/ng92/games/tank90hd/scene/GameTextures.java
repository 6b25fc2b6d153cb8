package com.ng92.games.tank90hd.scene;

import android.graphics.Typeface;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.opengl.font.Font;

/**
 * The textures, regions and fonts every screen reads. The images are loaded from the assets, and
 * loaded again when the language changes.
 */
public class GameTextures
{
    public static org.andengine.opengl.c.a.a.a_2 backgroundTexture;
    public static org.andengine.opengl.c.a.a.a_2 buttonTexture;
    public static org.andengine.opengl.c.a.a.a_2 menuButtonsTexture;
    public static org.andengine.opengl.c.a.a.a_2 titleTexture;
    public static org.andengine.opengl.c.a.a.a_2 dialogTexture;
    public static org.andengine.opengl.c.a.a.a_2 iconTexture;

    public static org.andengine.opengl.c.c.b continueButtonRegion;

    public static Font titleFont;
    public static Font textFont;
    public static Font captionFont;

    // The settings screen's images. It reads its buttons, title and control icons under names that
    // mean the menu's images elsewhere, so useScreen points those names at its own while it builds.
    public static org.andengine.opengl.c.a.a.a_2 toggleTexture;
    public static org.andengine.opengl.c.a.a.a_2 smallToggleTexture;
    public static org.andengine.opengl.c.a.a.a_2 sliderTexture;
    public static org.andengine.opengl.c.a.a.a_2 resetTexture;
    public static org.andengine.opengl.c.c.c stageTexture;
    public static Font font;
    private static org.andengine.opengl.c.a.a.a_2[] menuImages;
    private static org.andengine.opengl.c.a.a.a_2[] settingsImages;

    private static TankSingleActivity loadedBy;
    private static int loadedLanguage;

    /**
     * Loads the textures for a new activity, and again after the language changed.
     */
    public static void load(TankSingleActivity activity)
    {
        if (loadedBy == activity && loadedLanguage == GameSettings.selectedSlot)
        {
            useScreen(activity.nextSceneId);
            return;
        }
        loadedBy = activity;
        loadedLanguage = GameSettings.selectedSlot;

        backgroundTexture = atlas(activity, "background.png", 1298, 1476);
        buttonTexture = atlas(activity, "btn_on_off.png", 112, 448);
        menuButtonsTexture = atlas(activity, "btn_mainmenu.png", 1372, 336);
        titleTexture = atlas(activity, "logo.png", 886, 108);
        dialogTexture = atlas(activity, "dialog_ok.png", 1202, 713);
        iconTexture = atlas(activity, "icons.png", 256, 256);

        continueButtonRegion = org.andengine.opengl.c.c.e.a(iconTexture, 0, 0, 79, 79);

        titleFont = new Font(Typeface.DEFAULT_BOLD, 48);
        textFont = new Font(Typeface.DEFAULT, 30);
        captionFont = new Font(Typeface.DEFAULT, 24);
        loadSettingsImages(activity);
        useScreen(activity.nextSceneId);
    }

    private static void loadSettingsImages(TankSingleActivity activity)
    {
        toggleTexture = atlas(activity, "setting_toggle.png", 270, 110);
        smallToggleTexture = atlas(activity, "setting_check.png", 134, 136);
        sliderTexture = atlas(activity, "setting_slider.png", 400, 240);
        resetTexture = atlas(activity, "setting_reset.png", 1202, 458);
        stageTexture = org.andengine.opengl.c.c.e.a(atlas(activity, "setting_flags.png", 960, 160), 0, 0, 960, 160, 4, 1);
        font = new Font(Typeface.DEFAULT, 30);
        menuImages = new org.andengine.opengl.c.a.a.a_2[] {buttonTexture, titleTexture, iconTexture};
        settingsImages = new org.andengine.opengl.c.a.a.a_2[] {atlas(activity, "btn_setting.png", 686, 336),
                atlas(activity, "setting_logo.png", 422, 66), atlas(activity, "setting_controls.png", 392, 260)};
    }

    /**
     * Points buttonTexture, titleTexture and iconTexture at the images of screen sceneId: the
     * settings screen (3) has its own under these names, every other screen the menu's.
     */
    public static void useScreen(int sceneId)
    {
        org.andengine.opengl.c.a.a.a_2[] images = sceneId == 3 ? settingsImages : menuImages;
        buttonTexture = images[0];
        titleTexture = images[1];
        iconTexture = images[2];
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
