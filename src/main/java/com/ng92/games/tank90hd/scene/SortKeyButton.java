package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

/**
 * What the online list's search looks at, author or name, one tile each: a tap takes the other.
 */
class SortKeyButton extends org.andengine.c.f.a_2
{
    final MapEditorScene scene;

    SortKeyButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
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
            scene.cycleSortKey();
        }
        return true;
    }
}
