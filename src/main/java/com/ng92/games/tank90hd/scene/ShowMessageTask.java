package com.ng92.games.tank90hd.scene;

/**
 * Shows the message of the string resource messageId, posted to the UI thread from background
 * work of the shared-map list.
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
        scene.activity.showMessage(scene.activity.getResources().getString(messageId));
    }
}
