// Stand-in for AndEngine's TextureRegion (obfuscated name org.andengine.opengl.c.c.d): a rectangle of a texture.
package org.andengine.opengl.c.c;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;

public class d implements ITextureRegion {

    private final float mWidth;
    private final float mHeight;

    public d(ITexture texture, float x, float y, float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public float b() {
        return mWidth;
    }

    @Override
    public float c() {
        return mHeight;
    }
}
