package com.ng92.games.tank90hd.scene;

/**
 * Cancel in the map editor's dialog: closes it as the back key does.
 */
class DialogCancelButton extends EditorButton
{
    DialogCancelButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager, int type)
    {
        super(scene, x, y, region, vboManager);
    }

    @Override
    protected void act()
    {
        scene.onBack();
    }
}
