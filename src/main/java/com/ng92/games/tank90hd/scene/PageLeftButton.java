package com.ng92.games.tank90hd.scene;

/**
 * The online list's previous-page arrow: the next-page arrow turning back (cardOffsetB 2 while
 * held).
 */
class PageLeftButton extends PageRightButton
{
    PageLeftButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager, false);
    }
}
