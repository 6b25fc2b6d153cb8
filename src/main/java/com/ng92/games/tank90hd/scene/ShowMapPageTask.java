package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;

/**
 * Shows the shared-map cards from mapEntries[page] on the UI thread, or says the list is empty.
 * Nothing happens once the online list was left.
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
        if (scene.viewState != 2)
        {
            return;
        }
        scene.hideMapCards();
        if (scene.mapEntries == null)
        {
            scene.emptyMessage.a(scene.activity.getResources().getString(R.string.save_load_empty));
            scene.emptyMessage.c(649 - scene.emptyMessage.c() / 2, 369 - scene.emptyMessage.d() / 2);
            scene.emptyMessage.a(true);
            return;
        }
        scene.emptyMessage.a(false);
        scene.cardIndex = page;
        scene.showMapCards();
    }
}
