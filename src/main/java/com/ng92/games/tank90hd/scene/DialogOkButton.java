package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.db.SharedMaps;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;

import java.io.IOException;

/**
 * OK in the map editor's dialog: does what the dialog of its type asked, for the map it names, and
 * shows the view again. Type 0 leaves the editor for the main menu, 1 starts a new map, 2 opens a
 * map, 3 deletes one, 4 saves the map being edited and 5 shares one online under the name typed.
 */
class DialogOkButton extends EditorButton
{
    private final int type, mapId;

    DialogOkButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager, int type, int mapId)
    {
        super(scene, x, y, region, vboManager);
        this.type = type;
        this.mapId = mapId;
    }

    @Override
    protected void act()
    {
        scene.closeDialog();
        switch (type)
        {
        case 0:
            scene.activity.unloadCurrentScene();
            scene.activity.nextSceneId = 1;
            scene.activity.loadNextScene();
            break;
        case 1:
            scene.clearGridState();
            scene.setSceneVisible(true);
            break;
        case 2:
            scene.openMap(mapId);
            break;
        case 3:
            scene.deleteMap(mapId);
            break;
        case 4:
            scene.saveMapToList();
            scene.setSceneVisible(true);
            break;
        case 5:
            upload(scene.activity.mapNameInput.getText(), GameSettings.savedMaps.get(mapId - 1));
            scene.setSceneVisible(true);
            break;
        }
    }

    /**
     * Sends the map to the shared-maps server in the background; a failure is shown.
     */
    private void upload(final String name, final MapEntry map)
    {
        SharedMaps.inBackground(() -> {
            try
            {
                SharedMaps.upload(name, map);
            }
            catch (IOException e)
            {
                scene.showMessage(R.string.error);
            }
        });
    }
}
