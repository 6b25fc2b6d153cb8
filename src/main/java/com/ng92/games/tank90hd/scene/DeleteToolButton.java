package com.ng92.games.tank90hd.scene;

/**
 * The map editor's water tool (cell type 3).
 */
class DeleteToolButton extends ToolButton
{
    DeleteToolButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager);
    }
}
