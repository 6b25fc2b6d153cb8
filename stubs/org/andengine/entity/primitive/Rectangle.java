// Stand-in for AndEngine's Rectangle under its real name: the obfuscated Rectangle with the real-typed constructor.
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends org.andengine.c.c.b {

    public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbo) {
        super(x, y, width, height, vbo);
    }
}
