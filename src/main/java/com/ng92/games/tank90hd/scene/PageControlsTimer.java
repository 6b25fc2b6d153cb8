package com.ng92.games.tank90hd.scene;

/**
 * Shows or hides the shared-map list's page and sort buttons as the list changes. Its rule comes
 * with the shared-map list, not written yet.
 */
class PageControlsTimer implements org.andengine.b.b.c.a
{
    final MapEditorScene scene;

    PageControlsTimer(MapEditorScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void a(org.andengine.b.b.c.b timerHandler)
    {
    }
}
