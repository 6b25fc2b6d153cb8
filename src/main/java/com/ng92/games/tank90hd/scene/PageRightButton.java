package com.ng92.games.tank90hd.scene;

/**
 * The shared-map list's next-page arrow. Its touch comes with the shared-map list, not
 * written yet.
 */
class PageRightButton extends org.andengine.c.f.e
{
    final MapEditorScene scene;

    PageRightButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vboManager)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
    }
}
