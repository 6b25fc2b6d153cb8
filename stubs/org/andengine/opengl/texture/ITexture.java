// Stand-in for AndEngine's ITexture (never named by the game): a texture that can be loaded and unloaded.
package org.andengine.opengl.texture;

public interface ITexture {

    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoaded();
}
