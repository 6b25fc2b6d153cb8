// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (obfuscated name org.andengine.opengl.c.a.a.b): places sources on an atlas.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public final class b {

    private static String sAssetBasePath = "";

    private b() {
    }

    public static void setAssetBasePath(String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    /** createFromAsset: a region of the image's size; a missing asset throws IllegalArgumentException. */
    public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String assetPath, int x, int y) {
        return a(atlas, AssetBitmapTextureAtlasSource.create(context, sAssetBasePath + assetPath), x, y);
    }

    /** createFromSource: a region of the source's size. */
    public static org.andengine.opengl.c.c.d a(a_2 atlas, org.andengine.opengl.c.a.a.a.d source, int x, int y) {
        atlas.addTextureAtlasSource(source, x, y);
        return new org.andengine.opengl.c.c.d(atlas, x, y, source.getTextureWidth(), source.getTextureHeight());
    }
}
