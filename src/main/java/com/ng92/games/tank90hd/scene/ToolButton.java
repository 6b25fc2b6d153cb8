package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * One of the map editor's six cell tools: a touch takes it, or puts it down when it is the tool in
 * hand. Its second tile shows it taken.
 */
abstract class ToolButton extends org.andengine.c.f.a_2
{
    final MapEditorScene scene;

    ToolButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY)
    {
        if (touchEvent.e() == 0)
        {
            if (GameSettings.soundEnabled)
            {
                scene.resourceManager.clickSound.d();
            }
            scene.selectTool(this);
        }
        return true;
    }
}
