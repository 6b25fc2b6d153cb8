package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

/**
 * A button of the results screen's menu: it grows while pressed and acts, with a click, on a
 * release inside it.
 */
abstract class ResultButton extends org.andengine.c.f.e
{
    final StageHudScene owner;

    ResultButton(StageHudScene owner, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo)
    {
        super(x, y, region, vbo);
        this.owner = owner;
    }

    /**
     * What the button does.
     */
    abstract void act();

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float x, float y)
    {
        boolean inside = x >= 0 && x <= c() && y >= 0 && y <= d();
        if (event.e() == 0)
        {
            f(1.2f);
        }
        else if (event.e() == 1 || !inside)
        {
            f(1f);
        }
        if (event.e() == 1 && inside)
        {
            if (GameSettings.soundEnabled)
            {
                owner.resourceManager.clickSound.d();
            }
            act();
        }
        return true;
    }
}
