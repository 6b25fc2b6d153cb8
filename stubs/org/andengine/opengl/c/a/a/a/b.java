// Stand-in for AndEngine's EmptyBitmapTextureAtlasSource (obfuscated name org.andengine.opengl.c.a.a.a.b): a transparent bitmap of a given size.
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public class b implements d {

    private final int mWidth;
    private final int mHeight;

    public b(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getTextureWidth() {
        return mWidth;
    }

    @Override
    public int getTextureHeight() {
        return mHeight;
    }

    @Override
    public Bitmap onLoadBitmap() {
        // A size at or below zero gives null here, whereas Bitmap.createBitmap throws
        // IllegalArgumentException.
        if (mWidth <= 0 || mHeight <= 0) {
            return null;
        }
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }
}
