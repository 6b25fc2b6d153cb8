package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

/**
 * The map editor's editing area over its 26x26 cells. With a tool chosen, a touch and a drag paint
 * the cells under the finger; without one, a drag moves the zoomed grid within its bounds.
 */
class MapGrid extends org.andengine.c.c.b
{
    final MapEditorScene scene;
    private float lastX, lastY;

    MapGrid(MapEditorScene scene, float x, float y, float width, float height, org.andengine.opengl.d.e vboManager)
    {
        super(x, y, width, height, vboManager);
        this.scene = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY)
    {
        if (touchEvent.e() == 2 && scene.toolSelection == -1)
        {
            b(Math.max(scene.minX, Math.min(scene.maxX, k() + touchEvent.b() - lastX)));
            c(Math.max(scene.minY, Math.min(scene.maxY, m() + touchEvent.c() - lastY)));
        }
        else if (touchEvent.e() != 1)
        {
            scene.handleGridTap(localX, localY);
        }
        lastX = touchEvent.b();
        lastY = touchEvent.c();
        return true;
    }
}
