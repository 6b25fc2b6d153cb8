// Stand-in for AndEngine's Line (obfuscated name org.andengine.c.c.a_2): no drawing, an entity at the first point sized to reach the second.
package org.andengine.c.c;

public class a_2 extends org.andengine.c.a_2 {

    public a_2(float x1, float y1, float x2, float y2, float lineWidth, org.andengine.opengl.d.e vbo) {
        super(x1, y1);
        setSize(x2 - x1, y2 - y1);
    }
}
