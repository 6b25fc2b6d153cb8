package com.ng92.games.tank90hd.db;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Static helpers the screens share.
 */
public class GameUtils
{
    // Language packs: the folders of languages 2 (Russian), 3 (Vietnamese) and 4 (Hungarian) under
    // external storage, each holding the pack's 20 images once installed.
    private static final String[] LANGUAGE_FOLDERS = { "ru", "vi", "hu" };
    private static final int LANGUAGE_PACK_FILES = 20;

    /**
     * The folder name of language lang's pack: its language code (2 ru, 3 vi, 4 hu).
     */
    public static String languageFolder(int lang)
    {
        return LANGUAGE_FOLDERS[lang - 2];
    }

    /**
     * The folder language lang's pack is saved in, under external storage.
     */
    public static File languagePack(int lang)
    {
        return new File(Environment.getExternalStorageDirectory(), ".tank1990hd/" + languageFolder(lang));
    }

    /**
     * True when language lang's pack is installed: its folder holds all the pack's images.
     */
    public static boolean isSlotUnlocked(int lang)
    {
        String[] files = languagePack(lang).list();
        return files != null && files.length >= LANGUAGE_PACK_FILES;
    }

    /**
     * True when a downloaded pack image could be read as an image.
     */
    public static boolean verifyImage(Bitmap image, String fileName)
    {
        return image != null;
    }
}
