package com.ng92.games.tank90hd.scene;

/**
 * Shows a page of the shared-map list's cards on the UI thread. It comes with the shared-map
 * list, not written yet.
 */
class ShowMapPageTask implements Runnable
{
    final MapEditorScene scene;
    final int page;

    ShowMapPageTask(MapEditorScene scene, int page)
    {
        this.scene = scene;
        this.page = page;
    }

    @Override
    public void run()
    {
    }
}
