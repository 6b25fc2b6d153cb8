// Stand-in for AndEngine's Rectangle (obfuscated name org.andengine.c.c.b): no drawing, a sized touchable entity.
package org.andengine.c.c;

import org.andengine.entity.shape.RectangularShape;

public class b extends RectangularShape {

    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vbo) {
        super(x, y, width, height);
    }
}
