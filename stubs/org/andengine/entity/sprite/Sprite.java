// Stand-in for AndEngine's Sprite under its real name: the obfuscated Sprite with the real-typed constructor.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends org.andengine.c.f.e {

    public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
        super(x, y, textureRegion, vbo);
    }
}
