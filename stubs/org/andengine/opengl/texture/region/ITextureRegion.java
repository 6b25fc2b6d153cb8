// Stand-in for AndEngine's ITextureRegion under its real name: the same contract as org.andengine.opengl.c.c.b.
package org.andengine.opengl.texture.region;

public interface ITextureRegion extends org.andengine.opengl.c.c.b {
}
