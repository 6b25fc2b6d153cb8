// Stand-in for AndEngine's BitmapTextureAtlas (obfuscated name org.andengine.opengl.c.a.a.a_2): holds its sources and builds their bitmaps on load.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class a_2 implements ITexture {

    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;
    private final List<org.andengine.opengl.c.a.a.a.d> mSources = new ArrayList<>();
    private boolean mLoaded;

    public a_2(TextureManager textureManager, int width, int height, org.andengine.opengl.c.f options) {
        mTextureManager = textureManager;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Ignores the position and checks no bounds, unlike AndEngine, which throws
     * IllegalArgumentException for a source placed outside the atlas.
     */
    public void addTextureAtlasSource(org.andengine.opengl.c.a.a.a.d source, int x, int y) {
        mSources.add(source);
    }

    /** load. */
    public void f() {
        load();
    }

    /** unload. */
    public void l() {
        unload();
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    /** Builds every source's bitmap now (asset sources decode their file, decorators paint). */
    @Override
    public void load() {
        for (org.andengine.opengl.c.a.a.a.d source : new ArrayList<>(mSources)) {
            Bitmap bitmap = source.onLoadBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Marked loaded at once here, whereas AndEngine only queues the texture and uploads it
        // later on the GL thread.
        mLoaded = true;
        if (mTextureManager != null) {
            mTextureManager.loadTexture(this);
        }
    }

    @Override
    public void unload() {
        mLoaded = false;
        if (mTextureManager != null) {
            mTextureManager.unloadTexture(this);
        }
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }

    /** The atlas and the sources placed on it. */
    @Override
    public String toString() {
        return getClass().getSimpleName() + mSources;
    }
}
