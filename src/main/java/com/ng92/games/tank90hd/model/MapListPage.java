package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.MapEditorScene;

import org.andengine.c.g.b_2;

/**
 * One of my maps on the map editor's list: a card with its number and author, and buttons to
 * open it, to move it (swap it with the map picked next), to delete it and to share it online.
 */
public class MapListPage
{
    public org.andengine.c.f.e root;
    private final MapEditorScene scene;
    private final MapListPageButton[] buttons = new MapListPageButton[4];

    /**
     * The card of map mapId (from 1) at x, y.
     */
    public MapListPage(MapEditorScene scene, int x, int y, int mapId)
    {
        this.scene = scene;
        int column = GameSettings.style == 0 ? 0 : 601;
        root = new org.andengine.c.f.e(x, y,
                org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, column, 0, 601, 354),
                scene.activity.getVertexBufferObjectManager());
        addText(scene, root, scene.activity.getResources().getString(R.string.mymap) + "   " + mapId, 40);
        addText(scene, root, GameSettings.savedMaps.get(mapId - 1).getAuthor(), 120);
        for (int action = 0; action < 3; action++)
        {
            buttons[action] = new MapListPageButton(scene, 20 + 200 * action, 270,
                    org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, column, 458 + 51 * action, 320, 51, 2, 1),
                    scene.activity.getVertexBufferObjectManager(), action, mapId);
        }
        buttons[3] = new MapListPageButton(scene, 129, 180,
                org.andengine.opengl.c.c.e.a(GameTextures.shareAtlas, 0, 0, 686, 84, 2, 1),
                scene.activity.getVertexBufferObjectManager(), 3, mapId);
        for (MapListPageButton button : buttons)
        {
            root.b(button);
            scene.scene.a((org.andengine.c.d.d) button);
        }
    }

    /**
     * A line of black text centred across a 601-wide card, at y; the card shows it.
     */
    static void addText(MapEditorScene scene, org.andengine.c.f.e card, String text, float y)
    {
        b_2 label = new b_2(0, y, GameTextures.dialogFont, text, scene.activity.getVertexBufferObjectManager());
        label.b(300 - label.c() / 2);
        label.a(0, 0, 0);
        card.b(label);
    }

    /**
     * Takes the card's buttons off the touch areas and disposes the card.
     */
    public void release()
    {
        for (MapListPageButton button : buttons)
        {
            scene.scene.b((org.andengine.c.d.d) button);
        }
        root.E();
    }
}
