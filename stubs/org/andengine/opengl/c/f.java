// Stand-in for AndEngine's TextureOptions (obfuscated name org.andengine.opengl.c.f): filtering has no effect without drawing.
package org.andengine.opengl.c;

public class f {

    /** BILINEAR. */
    public static final f b = new f();

    private f() {
    }
}
