package com.ng92.games.tank90hd.scene;

/**
 * The map editor's sand tool (cell type 4).
 */
class SaveToolButton extends ToolButton
{
    SaveToolButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(scene, x, y, region, vboManager);
    }
}
