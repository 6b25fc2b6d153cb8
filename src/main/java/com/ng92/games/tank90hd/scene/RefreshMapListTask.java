package com.ng92.games.tank90hd.scene;

/**
 * Builds the list of my maps again on the UI thread, after a map was deleted.
 */
class RefreshMapListTask implements Runnable
{
    final MapEditorScene scene;

    RefreshMapListTask(MapEditorScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
        scene.setSceneVisible(true);
    }
}
