// Stand-in for AndEngine's TiledSprite: a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

/**
 * Stores the tile index as a bare number; AndEngine's setter also updates the sprite's texture
 * coordinates, but nothing is drawn here.
 */
public class TiledSprite extends org.andengine.c.f.e {

    private final int mTileCount;
    private int mCurrentTileIndex;

    public TiledSprite(float x, float y, org.andengine.opengl.c.c.c tiledTextureRegion,
            org.andengine.opengl.d.e vbo) {
        super(x, y, tiledTextureRegion, vbo);
        mTileCount = tiledTextureRegion.getTileCount();
    }

    public int getTileCount() {
        return mTileCount;
    }

    /** setCurrentTileIndex. */
    public void b(int tileIndex) {
        mCurrentTileIndex = tileIndex;
    }

    public void setCurrentTileIndex(int tileIndex) {
        b(tileIndex);
    }

    /** getCurrentTileIndex. */
    public int S() {
        return mCurrentTileIndex;
    }

    public int getCurrentTileIndex() {
        return S();
    }
}
