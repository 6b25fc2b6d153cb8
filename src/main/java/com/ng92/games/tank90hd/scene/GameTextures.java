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
    public static org.andengine.opengl.c.a.a.a_2 userTexture;

    public static org.andengine.opengl.c.c.b continueButtonRegion;

    public static Font titleFont;
    public static Font textFont;
    public static Font captionFont;

    private static TankSingleActivity loadedBy;
    private static int loadedLanguage;

    /**
     * Loads the textures for a new activity, and again after the language changed.
     */
    public static void load(TankSingleActivity activity)
    {
        if (loadedBy == activity && loadedLanguage == GameSettings.selectedSlot)
        {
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
        userTexture = atlas(activity, "btn_user.png", 402, 102);

        continueButtonRegion = org.andengine.opengl.c.c.e.a(iconTexture, 0, 0, 79, 79);

        titleFont = new Font(Typeface.DEFAULT_BOLD, 48);
        textFont = new Font(Typeface.DEFAULT, 30);
        captionFont = new Font(Typeface.DEFAULT, 24);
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
