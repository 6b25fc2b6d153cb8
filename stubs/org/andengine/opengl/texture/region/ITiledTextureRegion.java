// Stand-in for AndEngine's ITiledTextureRegion under its real name: the same contract as org.andengine.opengl.c.c.c.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends org.andengine.opengl.c.c.c, ITextureRegion {
}
