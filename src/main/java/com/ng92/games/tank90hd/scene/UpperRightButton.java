package com.ng92.games.tank90hd.scene;

/**
 * The map editor's brick tool (cell type 1).
 */
class UpperRightButton extends ToolButton
{
    UpperRightButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager);
    }
}
