package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

/**
 * The online list's sort order, new, hot or search, one tile each: a tap takes the next one.
 */
class SortModeButton extends org.andengine.c.f.a_2
{
    final MapEditorScene scene;

    SortModeButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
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
            scene.cycleSortMode();
        }
        return true;
    }
}
