// Stand-in for AndEngine's TextureRegionFactory (obfuscated name org.andengine.opengl.c.c.e): cuts regions out of a texture.
package org.andengine.opengl.c.c;

import org.andengine.opengl.texture.ITexture;

public final class e {

    private e() {
    }

    /** extractFromTexture. */
    public static d a(ITexture texture, int x, int y, int width, int height) {
        return new d(texture, x, y, width, height);
    }

    /** extractTiledFromTexture. */
    public static f a(ITexture texture, int x, int y, int width, int height, int columns, int rows) {
        return new f(texture, x, y, width, height, columns, rows);
    }
}
