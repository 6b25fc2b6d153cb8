package com.ng92.games.tank90hd.scene;

/**
 * Asks, on the UI thread, whether to delete one of my maps. The list goes while the dialog shows
 * and is built again when it closes.
 */
class ShowDeleteDialogTask implements Runnable
{
    final MapEditorScene scene;
    private final int mapId;

    ShowDeleteDialogTask(MapEditorScene scene, int mapId)
    {
        this.scene = scene;
        this.mapId = mapId;
    }

    @Override
    public void run()
    {
        scene.unloadCurrentState();
        scene.showActionDialog(3, mapId);
    }
}
