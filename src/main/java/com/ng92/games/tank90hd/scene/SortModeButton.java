package com.ng92.games.tank90hd.scene;

/**
 * The shared-map list's sort order, new, hot or search, one tile each. Its touch comes with
 * the shared-map list, not written yet.
 */
class SortModeButton extends org.andengine.c.f.a_2
{
    final MapEditorScene scene;

    SortModeButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
    }
}
