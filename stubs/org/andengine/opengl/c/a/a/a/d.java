// Stand-in for AndEngine's IBitmapTextureAtlasSource (obfuscated name org.andengine.opengl.c.a.a.a.d): a bitmap to place on an atlas.
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public interface d {

    int getTextureWidth();

    int getTextureHeight();

    /** Builds the bitmap; may return null when there is nothing to load. */
    Bitmap onLoadBitmap();
}
