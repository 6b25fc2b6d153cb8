package com.ng92.games.tank90hd.scene;

/**
 * The map editor's grass tool (cell type 2).
 */
class LowerRightButton extends ToolButton
{
    LowerRightButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager);
    }
}
