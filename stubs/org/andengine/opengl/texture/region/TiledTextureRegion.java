// Stand-in for AndEngine's TiledTextureRegion under its real name: the obfuscated one, typed as the real interface.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends org.andengine.opengl.c.c.f implements ITiledTextureRegion {

    public TiledTextureRegion(ITexture texture, float x, float y, float width, float height, int columns,
            int rows) {
        super(texture, x, y, width, height, columns, rows);
    }
}
