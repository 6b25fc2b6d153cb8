// Stand-in for AndEngine's TextureRegionFactory under its real name: cuts regions out of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {

    private TextureRegionFactory() {
    }

    public static org.andengine.opengl.c.c.d extractFromTexture(ITexture texture, int x, int y, int width,
            int height) {
        return org.andengine.opengl.c.c.e.a(texture, x, y, width, height);
    }

    public static TiledTextureRegion extractTiledFromTexture(ITexture texture, int x, int y, int width, int height,
            int columns, int rows) {
        return new TiledTextureRegion(texture, x, y, width, height, columns, rows);
    }
}
