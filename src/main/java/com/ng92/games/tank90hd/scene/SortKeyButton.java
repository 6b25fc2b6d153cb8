package com.ng92.games.tank90hd.scene;

/**
 * What the shared-map list's search looks at, author or name, one tile each. Its touch comes
 * with the shared-map list, not written yet.
 */
class SortKeyButton extends org.andengine.c.f.a_2
{
    final MapEditorScene scene;

    SortKeyButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
    }
}
