package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

/**
 * The online list's controls, every 0.15 s: the page arrows show while more than two shared maps
 * are shown; a held arrow turns a page each tick once it was held three ticks (cardOffsetB 1
 * forward, 2 back, 3 released, as for my maps); and the search key and filter go when the sort
 * leaves search.
 */
class PageControlsTimer implements org.andengine.b.b.c.a
{
    final MapEditorScene scene;
    private boolean arrowsShown;

    PageControlsTimer(MapEditorScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void a(org.andengine.b.b.c.b timerHandler)
    {
        boolean arrows = scene.cardLeft != null && scene.mapEntries != null && scene.mapEntries.size() > 2;
        if (arrows != arrowsShown)
        {
            scene.setPageButtonsVisible(arrows);
            arrowsShown = arrows;
        }
        if (scene.refreshList)
        {
            scene.refreshList = false;
            if (scene.sortMode != 2)
            {
                scene.setSortButtonsVisible(false);
            }
        }
        if (scene.cardOffsetB == 1 || scene.cardOffsetB == 2)
        {
            if (scene.cardOffsetA == 3)
            {
                flip(scene, scene.cardOffsetB == 1);
            }
            else
            {
                scene.cardOffsetA++;
            }
        }
        else if (scene.cardOffsetB == 3)
        {
            scene.cardOffsetB = 0;
            scene.cardOffsetA = 0;
        }
    }

    /**
     * Turns the online list's page, forward or back, wrapping round at either end.
     */
    static void flip(MapEditorScene scene, boolean forward)
    {
        if (GameSettings.soundEnabled)
        {
            scene.resourceManager.clickSound.d();
        }
        int last = scene.mapEntries.size() - 1;
        if (forward)
        {
            scene.showMapPage(scene.cardIndex + 2 > last ? 0 : scene.cardIndex + 2);
        }
        else
        {
            scene.showMapPage(scene.cardIndex - 2 < 0 ? last - last % 2 : scene.cardIndex - 2);
        }
    }
}
