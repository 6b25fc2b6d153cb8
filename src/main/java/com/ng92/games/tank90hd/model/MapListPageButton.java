package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.scene.EditorButton;
import com.ng92.games.tank90hd.scene.MapEditorScene;

/**
 * A button on a card of my maps: 0 asks to open the map in the editor, 1 picks it for a swap (or
 * swaps it with the map picked before), 2 asks to delete it, 3 asks for the name to share it under.
 */
class MapListPageButton extends EditorButton
{
    private final int action, mapId;

    MapListPageButton(MapEditorScene scene, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vboManager, int action, int mapId)
    {
        super(scene, x, y, region, vboManager);
        this.action = action;
        this.mapId = mapId;
    }

    @Override
    protected void act()
    {
        switch (action)
        {
        case 0:
            scene.unloadCurrentState();
            scene.showActionDialog(2, mapId);
            break;
        case 1:
            scene.swapOrSelectMap(mapId);
            break;
        case 2:
            scene.showDeleteDialog(mapId);
            break;
        case 3:
            scene.unloadCurrentState();
            scene.showActionDialog(5, mapId);
            break;
        }
    }
}
