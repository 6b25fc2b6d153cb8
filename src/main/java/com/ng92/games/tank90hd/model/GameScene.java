package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.scene.MapEditorScene;

/**
 * A card of the shared-map list showing one shared map. What it shows comes with the shared-map
 * list, not written yet: for now the card is an empty entity at its place.
 */
public class GameScene
{
    public org.andengine.c.a_2 root;

    public GameScene(MapEditorScene scene, int x, int y, ServerConfig map, int index)
    {
        root = new org.andengine.c.a_2();
        root.c(x, y);
    }

    public void release()
    {
        root.E();
    }
}
