// Stand-in for AndEngine's ITiledTextureRegion (obfuscated name org.andengine.opengl.c.c.c): a region cut into tiles; b()/c() give one tile's size.
package org.andengine.opengl.c.c;

public interface c extends b {

    int getTileCount();
}
