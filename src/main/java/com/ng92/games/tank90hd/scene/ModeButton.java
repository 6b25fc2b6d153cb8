package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

/**
 * The online list's search button, shown with the name filter: a tap searches for the text typed.
 */
class ModeButton extends org.andengine.c.f.e
{
    final MapEditorScene scene;

    ModeButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vboManager)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY)
    {
        if (EditorButton.clicked(scene, this, touchEvent, localX, localY))
        {
            scene.readNameInput();
        }
        return true;
    }
}
