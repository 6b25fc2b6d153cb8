package com.ng92.games.tank90hd.scene;

import android.view.MotionEvent;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.g.b_2;

/**
 * A campaign battle button for one of the items bought in the shop, showing how many are left
 * (dimmed at none). A release on it while the battle runs uses one; with none left, or with the
 * tank not on the board, it only plays the error sound.
 */
class ItemButton extends org.andengine.c.f.a_2
{
    private final BattleScene owner;
    private final int item;
    private final int powerUp;
    private final b_2 countText;

    /**
     * item is the shop's number of the item, powerUp the kind of power-up it works as.
     */
    ItemButton(BattleScene owner, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
            int item, int powerUp, int count)
    {
        super(x, y, region, vbo);
        this.owner = owner;
        this.item = item;
        this.powerUp = powerUp;
        countText = new b_2(96, 84, GameTextures.countFont, "", 2, vbo);
        b(countText);
        showCount(count);
    }

    private void showCount(int count)
    {
        countText.a(String.valueOf(count));
        h(count > 0 ? 1f : 0.4f);
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float x, float y)
    {
        if (owner.state != GameState3.Running)
        {
            return false;
        }
        if (event.e() == MotionEvent.ACTION_UP && x >= 0 && x <= c() && y >= 0 && y <= d())
        {
            int left = owner.useItem(item, powerUp);
            if (left >= 0)
            {
                showCount(left);
            }
            else if (GameSettings.soundEnabled)
            {
                owner.resourceManager.clickErrorSound.d();
            }
        }
        return true;
    }
}
