// Stand-in for AndEngine's MusicFactory (obfuscated name org.andengine.a.b.b): checks the asset exists and creates the music.
package org.andengine.a.b;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.andengine.audio.music.MusicManager;

public final class b {

    private static String sAssetBasePath = "";

    private b() {
    }

    /** setAssetBasePath. */
    public static void a(String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    /** createMusicFromAsset: a missing asset throws the IOException. */
    public static a_2 a(MusicManager musicManager, Context context, String assetPath) throws IOException {
        InputStream in = context.getAssets().open(sAssetBasePath + assetPath);
        in.close();
        a_2 music = new a_2();
        musicManager.add(music);
        return music;
    }
}
