// Stand-in for AndEngine's ITextureRegion (obfuscated name org.andengine.opengl.c.c.b): a region's size.
package org.andengine.opengl.c.c;

public interface b {

    /** getWidth. */
    float b();

    /** getHeight. */
    float c();
}
