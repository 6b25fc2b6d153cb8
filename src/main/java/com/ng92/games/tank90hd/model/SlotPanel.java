package com.ng92.games.tank90hd.model;

import android.graphics.Canvas;
import android.graphics.Color;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.scene.SaveLoadScene2;

import org.andengine.c.c.b;

/**
 * One map on the map-exchange screen: a picture of its board, its title and its author, with the
 * buttons for it. Flag 0 is one of my maps (SHARE sends it to the other player); flag 1 is a map
 * the other player sent (OK adds it to my maps, CANCEL goes back to my maps).
 */
public class SlotPanel
{
    private static final int WIDTH = 600, HEIGHT = 454, CELL = 12, CELLS = 26;
    // Board cell colours by cell type: 0 empty, 1 brick, 2 grass, 3 water, 4 sand, 5 steel, 9 base
    private static final int[] CELL_COLOURS = { Color.BLACK, 0xffb05020, 0xff30a030, 0xff2060c0, 0xffd0c080,
            0xffb0b0b0, Color.BLACK, Color.BLACK, Color.BLACK, 0xffe0c040 };

    public b root;
    private final SaveLoadScene2 owner;
    private final ServerConfig map;
    private final org.andengine.opengl.c.a.a.a_2 picture;
    private final PanelButton[] buttons;

    public SlotPanel(SaveLoadScene2 owner, float x, float y, ServerConfig map, int index, int flag)
    {
        this.owner = owner;
        this.map = map;
        org.andengine.opengl.d.e vbo = owner.activity.getVertexBufferObjectManager();
        root = new b(x, y, WIDTH, HEIGHT, vbo);
        root.a(0.2f, 0.2f, 0.2f);

        picture = new org.andengine.opengl.c.a.a.a_2(owner.activity.N(), CELL * CELLS, CELL * CELLS, org.andengine.opengl.c.f.b);
        org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(picture,
                new org.andengine.opengl.c.a.a.a.a.a(new org.andengine.opengl.c.a.a.a.b(CELL * CELLS, CELL * CELLS))
                {
                    @Override
                    protected void a(Canvas canvas)
                    {
                        paintBoard(canvas, SlotPanel.this.map.getImageUrl());
                    }
                }, 0, 0);
        picture.f();
        root.b(new org.andengine.c.f.e(20, 20, region, vbo));

        String title = flag == 0 ? owner.activity.getResources().getString(R.string.mymap) + "   " + (index + 1) : "";
        root.b(new org.andengine.c.g.b_2(352, 40, owner.textures.nameFont, title, 30, vbo));
        root.b(new org.andengine.c.g.b_2(352, 90, owner.textures.nameFont, map.getDescription(), 30, vbo));

        int column = GameSettings.style == 0 ? 0 : 601;
        if (flag == 0)
        {
            buttons = new PanelButton[] { new PanelButton(this, 379, 383, owner.textures.dialogAtlas, column, 560, 0) };
        }
        else
        {
            buttons = new PanelButton[] { new PanelButton(this, 20, 383, owner.textures.dialogTexture, column, 407, 1),
                    new PanelButton(this, 379, 383, owner.textures.dialogTexture, column, 662, 2) };
        }
        for (PanelButton button : buttons)
        {
            root.b(button);
            owner.scene.a(button);
        }
    }

    /**
     * Paints a 676-digit map, row by row, one square per cell.
     */
    private static void paintBoard(Canvas canvas, String data)
    {
        android.graphics.Paint paint = new android.graphics.Paint();
        for (int cell = 0; cell < CELLS * CELLS && cell < data.length(); cell++)
        {
            int type = Character.digit(data.charAt(cell), 10);
            paint.setColor(type >= 0 ? CELL_COLOURS[type] : Color.BLACK);
            float left = cell % CELLS * CELL, top = cell / CELLS * CELL;
            canvas.drawRect(left, top, left + CELL, top + CELL, paint);
        }
    }

    /**
     * The button with the given action was tapped: 0 share, 1 cancel, 2 accept.
     */
    void onButton(int action)
    {
        if (GameSettings.soundEnabled)
        {
            owner.resourceManager.clickSound.d();
        }
        if (action == 0)
        {
            owner.sendSelectedSlot();
        }
        else if (action == 1)
        {
            owner.refreshSlots();
        }
        else
        {
            owner.addSharedEntry(map);
        }
    }

    /**
     * Takes the buttons off the screen and frees the panel and its picture.
     */
    public void release()
    {
        for (PanelButton button : buttons)
        {
            owner.scene.b((org.andengine.c.d.d) button);
        }
        root.E();
        picture.l();
    }

    /**
     * A two-frame button of a dialog image: frame 1 while pressed, the action on a release on it.
     */
    private static class PanelButton extends org.andengine.c.f.a_2
    {
        private final SlotPanel panel;
        private final int action;

        PanelButton(SlotPanel panel, float x, float y, org.andengine.opengl.c.a.a.a_2 image, int column, int row, int action)
        {
            super(x, y, org.andengine.opengl.c.c.e.a(image, column, row, 402, 51, 2, 1),
                    panel.owner.activity.getVertexBufferObjectManager());
            this.panel = panel;
            this.action = action;
        }

        @Override
        public boolean a(org.andengine.input.a.a_2 event, float x, float y)
        {
            if (event.e() == 0)
            {
                b(1);
            }
            else if (event.e() == 1)
            {
                b(0);
                if (x >= 0 && x <= c() && y >= 0 && y <= d())
                {
                    panel.onButton(action);
                }
            }
            return true;
        }
    }
}
