// Stand-in for AndEngine's SoundFactory (obfuscated name org.andengine.a.c.b): checks the asset exists and creates the sound.
package org.andengine.a.c;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.andengine.audio.sound.SoundManager;

public final class b {

    private static String sAssetBasePath = "";

    private b() {
    }

    /** setAssetBasePath. */
    public static void a(String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    /** createSoundFromAsset: a missing asset throws the IOException. */
    public static a_2 a(SoundManager soundManager, Context context, String assetPath) throws IOException {
        InputStream in = context.getAssets().open(sAssetBasePath + assetPath);
        in.close();
        a_2 sound = new a_2();
        soundManager.add(sound);
        return sound;
    }
}
