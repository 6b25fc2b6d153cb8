package com.ng92.games.tank90hd.scene;

/**
 * The results menu's retry button: the stage just played starts again with the session as it is.
 */
class ActionButton3TouchListener extends ResultButton
{
    ActionButton3TouchListener(StageHudScene owner, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vbo)
    {
        super(owner, x, y, region, vbo);
    }

    @Override
    void act()
    {
        owner.restart();
    }
}
