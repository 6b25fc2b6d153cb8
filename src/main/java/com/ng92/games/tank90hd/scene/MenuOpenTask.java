package com.ng92.games.tank90hd.scene;

/**
 * Fetches the shared-map list in the order and with the filter chosen, on the UI thread. It
 * comes with the shared-map list, not written yet.
 */
class MenuOpenTask implements Runnable
{
    final MapEditorScene scene;

    MenuOpenTask(MapEditorScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
    }
}
