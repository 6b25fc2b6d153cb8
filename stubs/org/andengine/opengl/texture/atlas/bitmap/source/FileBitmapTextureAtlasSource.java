// Stand-in for AndEngine's FileBitmapTextureAtlasSource: an image file from the device's storage.
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.File;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FileBitmapTextureAtlasSource implements org.andengine.opengl.c.a.a.a.d {

    private final File mFile;
    private final int mWidth;
    private final int mHeight;

    private FileBitmapTextureAtlasSource(File file, int width, int height) {
        mFile = file;
        mWidth = width;
        mHeight = height;
    }

    /** Reads the file's image size; a missing or unreadable file throws IllegalArgumentException. */
    public static FileBitmapTextureAtlasSource create(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            // An unreadable file throws here, whereas AndEngine logs the failure and keeps
            // whatever size it read.
            throw new IllegalArgumentException("Cannot decode file: " + file);
        }
        return new FileBitmapTextureAtlasSource(file, options.outWidth, options.outHeight);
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
        return BitmapFactory.decodeFile(mFile.getPath());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + mFile + ")";
    }
}
