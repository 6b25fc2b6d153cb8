/*
 * Works through cardOffsetA and cardOffsetB, shared with PageControlsTimer: a press records the
 * hold, the timer counts held ticks in cardOffsetA, and the release decides whether a single flip
 * still happens.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.input.a.a_2;

/**
 * The online list's next-page arrow: a tap turns the page; held, it asks PageControlsTimer to keep
 * turning (cardOffsetB 1), and its release ends that (3) without turning once more.
 */
class PageRightButton extends org.andengine.c.f.e
{
    final MapEditorScene scene;
    private final boolean forward;

    PageRightButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vboManager)
    {
        this(scene, x, y, region, vboManager, true);
    }

    PageRightButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vboManager, boolean forward)
    {
        super(x, y, region, vboManager);
        this.scene = scene;
        this.forward = forward;
    }

    @Override
    public boolean a(a_2 touchEvent, float localX, float localY)
    {
        boolean inside = localX >= 0 && localX <= c() && localY >= 0 && localY <= d();
        int action = touchEvent.e();
        if (action == 0)
        {
            f(0.9f);
            scene.cardOffsetB = forward ? 1 : 2;
            return true;
        }
        // A drag inside keeps the hold; a drag outside falls through and ends it like a release.
        if (action == 2 && inside)
        {
            return true;
        }
        // cardOffsetA at 3 means the timer already turned pages while held, so no extra flip.
        if (action == 1 && inside && scene.cardOffsetA != 3)
        {
            PageControlsTimer.flip(scene, forward);
        }
        f(0.7f);
        // The timer resets both counters to 0 on its next tick.
        scene.cardOffsetB = 3;
        return true;
    }
}
