// Stand-in for AndEngine's Line under its real name: the obfuscated Line with the real-typed constructor.
package org.andengine.entity.primitive;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends org.andengine.c.c.a_2 {

    public Line(float x1, float y1, float x2, float y2, float lineWidth, VertexBufferObjectManager vbo) {
        super(x1, y1, x2, y2, lineWidth, vbo);
    }
}
