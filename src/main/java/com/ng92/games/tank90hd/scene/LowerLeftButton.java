package com.ng92.games.tank90hd.scene;

/**
 * The map editor's steel tool (cell type 5).
 */
class LowerLeftButton extends ToolButton
{
    LowerLeftButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager);
    }
}
