// Stand-in for AndEngine's TiledTextureRegion (obfuscated name org.andengine.opengl.c.c.f): a rectangle of a texture cut into columns x rows tiles.
package org.andengine.opengl.c.c;

import org.andengine.opengl.texture.ITexture;

public class f implements c {

    private final float mWidth;
    private final float mHeight;
    private final int mColumns;
    private final int mRows;

    public f(ITexture texture, float x, float y, float width, float height, int columns, int rows) {
        mWidth = width;
        mHeight = height;
        mColumns = columns;
        mRows = rows;
    }

    /** One tile's width. */
    @Override
    public float b() {
        return mWidth / mColumns;
    }

    /** One tile's height. */
    @Override
    public float c() {
        return mHeight / mRows;
    }

    @Override
    public int getTileCount() {
        return mColumns * mRows;
    }
}
