package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.db.SharedMaps;
import com.ng92.games.tank90hd.model.ServerConfig;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fetches the shared-map list in the order and with the filter chosen into mapEntries, in the
 * background, then shows its first page. No maps, or no answer from the server, leave the list
 * empty (null); no answer also says the download failed.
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
        final String sort = scene.lastSort, filter = scene.nameFilter;
        SharedMaps.inBackground(() -> {
            try
            {
                ArrayList<ServerConfig> maps = SharedMaps.list(sort, filter);
                scene.mapEntries = maps.isEmpty() ? null : maps;
            }
            catch (IOException e)
            {
                scene.mapEntries = null;
                scene.showMessage(R.string.share_download_fail);
            }
            scene.showMapPage(0);
        });
    }
}
