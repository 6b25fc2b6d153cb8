package com.ng92.games.tank90hd.scene;

/**
 * The results menu's home button: back to the main menu.
 */
class ActionButton4TouchListener extends ResultButton
{
    ActionButton4TouchListener(StageHudScene owner, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vbo)
    {
        super(owner, x, y, region, vbo);
    }

    @Override
    void act()
    {
        owner.activity.unloadCurrentScene();
        owner.activity.nextSceneId = 1;
        owner.activity.loadNextScene();
    }
}
