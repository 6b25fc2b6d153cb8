package com.ng92.games.tank90hd.scene;

/**
 * The map editor's eraser: cells painted with it become empty (type 0).
 */
class UpperLeftButton extends ToolButton
{
    UpperLeftButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager);
    }
}
