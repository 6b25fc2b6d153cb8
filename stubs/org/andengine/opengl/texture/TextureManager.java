// Stand-in for AndEngine's TextureManager (never named by the game): keeps the set of loaded textures.
package org.andengine.opengl.texture;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class TextureManager {

    private final Set<ITexture> mLoaded = Collections.newSetFromMap(new IdentityHashMap<>());

    public synchronized boolean loadTexture(ITexture texture) {
        return mLoaded.add(texture);
    }

    public synchronized boolean unloadTexture(ITexture texture) {
        return mLoaded.remove(texture);
    }

    public synchronized boolean isTextureLoaded(ITexture texture) {
        return mLoaded.contains(texture);
    }
}
