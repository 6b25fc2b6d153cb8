package com.ng92.games.tank90hd.model;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.scene.GameTextures;
import com.ng92.games.tank90hd.scene.SaveLoadScene;

import org.andengine.c.g.b_2;
import org.andengine.entity.sprite.TiledSprite;

/**
 * One save slot of the save/load screen: a card with the saved game's stage, score, lives and tank
 * level (nothing when the slot is empty), the box that selects it as the player's slot, and its
 * buttons: save (mode 0) or load (mode 1, only when the slot holds a game), and delete (only then).
 */
public class SlotButton
{
    public org.andengine.c.f.e container;
    public TiledSprite selectBox;
    public TiledSprite actionButton;
    public TiledSprite deleteButton;

    private final SaveLoadScene owner;
    private final int mode;

    public SlotButton(SaveLoadScene owner, float x, float y, GameSession slot, int mode)
    {
        this.owner = owner;
        this.mode = mode;
        int column = GameSettings.style == 0 ? 0 : 601;
        org.andengine.opengl.d.e vbo = owner.activity.getVertexBufferObjectManager();
        container = new org.andengine.c.f.e(x, y,
                org.andengine.opengl.c.c.e.a(GameTextures.saveLoadTexture, column, 0, 360, 354), vbo);
        selectBox = button(230, 10,
                org.andengine.opengl.c.c.e.a(GameTextures.saveLoadTexture, column, 458, 240, 60, 2, 1));
        if (slot != null)
        {
            String[] lines = { owner.activity.getResources().getString(R.string.stt_stage) + "   " + slot.stage,
                    "Score :  " + (slot.score - 21), "Lives :  " + slot.lives, "Level :  " + (slot.level + 1) };
            for (int i = 0; i < lines.length; i++)
            {
                b_2 text = new b_2(20, 90 + 60 * i, GameTextures.hudFont, lines[i], vbo);
                text.a(0, 0, 0);
                container.b(text);
            }
            deleteButton = button(80, 440,
                    org.andengine.opengl.c.c.e.a(GameTextures.saveLoadTexture, column, 560, 402, 51, 2, 1));
        }
        if (mode == 0 || slot != null)
        {
            actionButton = button(80, 370, org.andengine.opengl.c.c.e.a(GameTextures.saveLoadTexture, column,
                    mode == 0 ? 407 : 662, 402, 51, 2, 1));
        }
    }

    /**
     * Releases the card and its buttons.
     */
    public void dispose()
    {
        for (org.andengine.c.f.e part : new org.andengine.c.f.e[] { container, selectBox, actionButton, deleteButton })
        {
            if (part != null)
            {
                part.E();
            }
        }
        container = null;
    }

    /**
     * A button on the card, taking touches.
     */
    private TiledSprite button(float x, float y, org.andengine.opengl.c.c.c region)
    {
        TiledSprite button = new SlotTouchButton(x, y, region);
        container.b(button);
        owner.scene.a((org.andengine.c.d.d) button);
        return button;
    }

    /**
     * A button of the slot: a release inside selects the slot, deletes it, or saves or loads it. It
     * shows its second tile while pressed (the select box shows the selection instead). After the
     * screen replaced the slot's card (container null) it takes no touches.
     */
    private class SlotTouchButton extends TiledSprite
    {
        SlotTouchButton(float x, float y, org.andengine.opengl.c.c.c region)
        {
            super(x, y, region, owner.activity.getVertexBufferObjectManager());
        }

        @Override
        public boolean a(org.andengine.input.a.a_2 event, float x, float y)
        {
            if (container == null)
            {
                return false;
            }
            boolean inside = x >= 0 && x <= c() && y >= 0 && y <= d();
            if (this != selectBox)
            {
                b(event.e() == 0 || event.e() == 2 && inside ? 1 : 0);
            }
            if (event.e() == 1 && inside)
            {
                if (GameSettings.soundEnabled)
                {
                    owner.resourceManager.clickSound.d();
                }
                if (this == selectBox)
                {
                    owner.toggleSlotSelection(this);
                }
                else if (this == deleteButton)
                {
                    owner.onSlotDeleted(this);
                }
                else if (mode == 0)
                {
                    owner.onSlotSaved(this);
                }
                else
                {
                    owner.onSlotLoaded(this);
                }
            }
            return true;
        }
    }
}
