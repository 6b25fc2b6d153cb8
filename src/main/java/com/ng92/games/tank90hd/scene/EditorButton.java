package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.input.a.a_2;

/**
 * A two-tile button of the map editor: pressed, it shows its second tile; released over it, it
 * clicks and acts.
 */
public abstract class EditorButton extends org.andengine.c.f.a_2
{
    protected final MapEditorScene scene;

    protected EditorButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY)
    {
        boolean inside = localX >= 0 && localX <= c() && localY >= 0 && localY <= d();
        switch (touchEvent.e())
        {
        case 0:
            b(1);
            break;
        case 1:
            b(0);
            if (inside)
            {
                if (GameSettings.soundEnabled)
                {
                    scene.resourceManager.clickSound.d();
                }
                act();
            }
            break;
        case 2:
            if (!inside)
            {
                b(0);
            }
            break;
        }
        return true;
    }

    /**
     * What a click does.
     */
    protected abstract void act();

    /**
     * Touch handling of a button that grows while pressed: true for a release over it.
     */
    public static boolean released(org.andengine.c.f.e button, a_2 touchEvent, float localX, float localY)
    {
        boolean inside = localX >= 0 && localX <= button.c() && localY >= 0 && localY <= button.d();
        if (touchEvent.e() == 0)
        {
            button.f(1.1f);
        }
        else if (touchEvent.e() == 1 || !inside)
        {
            button.f(1.0f);
        }
        return touchEvent.e() == 1 && inside;
    }

    /**
     * As released, with the click sound on a release over the button.
     */
    public static boolean clicked(MapEditorScene scene, org.andengine.c.f.e button, a_2 touchEvent, float localX,
            float localY)
    {
        boolean click = released(button, touchEvent, localX, localY);
        if (click && GameSettings.soundEnabled)
        {
            scene.resourceManager.clickSound.d();
        }
        return click;
    }
}
