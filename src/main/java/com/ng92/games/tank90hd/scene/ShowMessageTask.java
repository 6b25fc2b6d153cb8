package com.ng92.games.tank90hd.scene;

/**
 * Shows a message of the shared-map list on the UI thread. It comes with the shared-map list,
 * not written yet.
 */
class ShowMessageTask implements Runnable
{
    final MapEditorScene scene;
    final int messageId;

    ShowMessageTask(MapEditorScene scene, int messageId)
    {
        this.scene = scene;
        this.messageId = messageId;
    }

    @Override
    public void run()
    {
    }
}
