package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.db.SharedMaps;
import com.ng92.games.tank90hd.scene.EditorButton;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.MapEditorScene;

import org.andengine.c.g.b_2;

/**
 * A card of the map editor's online list showing one shared map: its name, its author and its
 * votes, with buttons to download it into my maps and to vote for it. A map this device voted for
 * shows VOTED and takes no second vote.
 */
public class GameScene
{
    public org.andengine.c.f.e root;
    private final MapEditorScene scene;
    private final ServerConfig map;
    private final int index;
    private final CardButton download, vote;
    private final b_2 votes;

    /**
     * The card of mapEntries[index] at x, y.
     */
    public GameScene(MapEditorScene scene, int x, int y, ServerConfig map, int index)
    {
        this.scene = scene;
        this.map = map;
        this.index = index;
        int column = GameSettings.style == 0 ? 0 : 601;
        root = new org.andengine.c.f.e(x, y,
                org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, column, 0, 601, 354),
                scene.activity.getVertexBufferObjectManager());
        MapListPage.addText(scene, root, map.getTitle(), 40);
        MapListPage.addText(scene, root, map.getAuthor(), 120);
        download = new CardButton(this, 129, 180,
                org.andengine.opengl.c.c.e.a(GameTextures.shareAtlas, 0, 84, 343, 84, 1, 1));
        vote = new CardButton(this, 330, 270,
                org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, column + 320, 509, 280, 51, 2, 1));
        votes = new b_2(150, 0, GameTextures.dialogFont, "", 10, scene.activity.getVertexBufferObjectManager());
        votes.a(0, 0, 0);
        vote.b(votes);
        showVotes();
        for (CardButton button : new CardButton[] { download, vote })
        {
            root.b(button);
            scene.scene.a((org.andengine.c.d.d) button);
        }
    }

    /**
     * Shows the map's count of votes, and VOTED once this device voted for it.
     */
    void showVotes()
    {
        votes.a(map.getLink());
        vote.b(map.isEnabled() ? 1 : 0);
    }

    /**
     * A button was tapped: download adds the map to my maps; vote asks the server to count this
     * device's vote (in the background) and shows the answer, or refuses a second vote.
     */
    void onButton(CardButton button)
    {
        if (button == download)
        {
            click(scene.resourceManager.clickSound);
            scene.downloadMap(index);
        }
        else if (map.isEnabled())
        {
            click(scene.resourceManager.clickErrorSound);
        }
        else
        {
            click(scene.resourceManager.clickSound);
            SharedMaps.inBackground(() -> {
                int result = scene.voteForMap(index, SharedMaps.vote(map));
                if (result != 1 && result != 2)
                {
                    scene.showMessage(R.string.error);
                }
                scene.activity.runOnUiThread(this::showVotes);
            });
        }
    }

    private static void click(org.andengine.a.c.a_2 sound)
    {
        if (GameSettings.soundEnabled)
        {
            sound.d();
        }
    }

    /**
     * Takes the card's buttons off the touch areas and disposes the card.
     */
    public void release()
    {
        scene.scene.b((org.andengine.c.d.d) download);
        scene.scene.b((org.andengine.c.d.d) vote);
        root.E();
    }

    /**
     * A card button: it grows while pressed and acts on a release over it.
     */
    private static class CardButton extends org.andengine.c.f.a_2
    {
        private final GameScene card;

        CardButton(GameScene card, float x, float y, org.andengine.opengl.c.c.c region)
        {
            super(x, y, region, card.scene.activity.getVertexBufferObjectManager());
            this.card = card;
        }

        @Override
        public boolean a(org.andengine.input.a.a_2 event, float x, float y)
        {
            if (EditorButton.released(this, event, x, y))
            {
                card.onButton(this);
            }
            return true;
        }
    }
}
