package com.ng92.games.tank90hd.model;

import java.util.List;

import org.andengine.c.f.a_2;

/**
 * What the player's and the enemies' tanks share: the sprite and the effect shown over it
 * (spawning, invincibility, explosion), the state (1 spawning, 2 active, 3 destroyed), the
 * direction (1 up, 2 down, 3 left, 4 right), a shield, and moving on the 26 by 26 board of 28 px
 * cells that starts at (360, 5).
 */
public abstract class Tank
{
    static final float BOARD_X = 360;
    static final float BOARD_Y = 5;
    static final float BOARD_SIZE = 728;
    // Tanks turn on a grid of quarter cells, so they fit through gaps of two cells.
    private static final float GRID = 14;

    public a_2 shieldSprite;
    // Seconds the tank stays frozen
    public float freezeTime;

    private a_2 sprite;
    private a_2 effect;
    private int state = 1;
    private boolean moving;
    private boolean shield;
    int direction;
    private int movedDirection;

    Tank(a_2 sprite, a_2 effect, int direction)
    {
        this.sprite = sprite;
        this.effect = effect;
        this.direction = direction;
        movedDirection = direction;
    }

    public a_2 getSprite()
    {
        return sprite;
    }

    public void setSprite(a_2 sprite)
    {
        this.sprite = sprite;
    }

    public a_2 getEffect()
    {
        return effect;
    }

    public void setEffect(a_2 effect)
    {
        this.effect = effect;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public boolean isMoving()
    {
        return moving;
    }

    public void setMoving(boolean moving)
    {
        this.moving = moving;
    }

    public boolean hasShield()
    {
        return shield;
    }

    public void setShield(boolean shield)
    {
        this.shield = shield;
    }

    /**
     * Moves the tank step pixels ahead, or as far as it gets when a wall, water, the base, the
     * board's edge or another tank is in the way. Returns whether it moved. A tank that turned
     * onto the other axis is first lined up with the quarter-cell grid, when that spot is free.
     */
    boolean step(float step, SpriteSlot[][] tiles, List<a_2> others)
    {
        if ((direction <= 2) != (movedDirection <= 2))
        {
            float snappedX = snap(sprite.k() - BOARD_X);
            float snappedY = snap(sprite.m() - BOARD_Y);
            if (!hitsWall(tiles, snappedX, snappedY))
            {
                sprite.c(snappedX + BOARD_X, snappedY + BOARD_Y);
            }
        }
        movedDirection = direction;
        for (float distance = step; distance > 0; distance--)
        {
            float x = sprite.k() + (direction == 3 ? -distance : direction == 4 ? distance : 0);
            float y = sprite.m() + (direction == 1 ? -distance : direction == 2 ? distance : 0);
            if (isFree(tiles, others, x, y))
            {
                sprite.c(x, y);
                return true;
            }
        }
        return false;
    }

    private boolean isFree(SpriteSlot[][] tiles, List<a_2> others, float x, float y)
    {
        if (hitsWall(tiles, x - BOARD_X, y - BOARD_Y))
        {
            return false;
        }
        for (a_2 other : others)
        {
            if (other != null && other != sprite && overlaps(other, x, y) && !overlaps(other, sprite.k(), sprite.m()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * A bullet leaving the front of the tank, in its direction.
     */
    Bullet newBullet(a_2 bulletSprite, float speed, int power)
    {
        float side = (sprite.c() - bulletSprite.c()) / 2;
        float x = sprite.k() + (direction == 3 ? 0 : direction == 4 ? sprite.c() - bulletSprite.c() : side);
        float y = sprite.m() + (direction == 1 ? 0 : direction == 2 ? sprite.d() - bulletSprite.d() : side);
        bulletSprite.c(x, y);
        return new Bullet(bulletSprite, direction, speed, power);
    }

    /**
     * Disposes the tank's sprites.
     */
    void disposeSprites()
    {
        if (shieldSprite != null)
        {
            shieldSprite.E();
            shieldSprite = null;
        }
        if (sprite != null)
        {
            sprite.E();
            sprite = null;
        }
        if (effect != null)
        {
            effect.E();
            effect = null;
        }
    }

    private boolean overlaps(a_2 other, float x, float y)
    {
        return x < other.k() + other.c() && other.k() < x + sprite.c() && y < other.m() + other.d()
                && other.m() < y + sprite.d();
    }

    /**
     * True when the tank's box at board position (x, y) leaves the board or covers a part of a
     * cell that stops tanks.
     */
    private boolean hitsWall(SpriteSlot[][] tiles, float x, float y)
    {
        if (x < 0 || y < 0 || x + sprite.c() > BOARD_SIZE || y + sprite.d() > BOARD_SIZE)
        {
            return true;
        }
        int lastColumn = (int) ((x + sprite.c() - 1) / GRID);
        int lastRow = (int) ((y + sprite.d() - 1) / GRID);
        for (int row = (int) (y / GRID); row <= lastRow; row++)
        {
            for (int column = (int) (x / GRID); column <= lastColumn; column++)
            {
                int quarter = 1 << ((row % 2) * 2 + column % 2);
                if ((solidQuarters(tiles[row / 2][column / 2].getIndex()) & quarter) != 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The quarters of a cell of the given type that stop tanks, one bit each: 1 top left, 2 top
     * right, 4 bottom left, 8 bottom right. Brick, water, steel and the base fill the cell; half
     * and quarter bricks (11 to 18) fill their part.
     */
    public static int solidQuarters(int type)
    {
        switch (type)
        {
        case 1:
        case 3:
        case 5:
        case 9:
            return 15;
        case 11:
            return 3;
        case 12:
            return 12;
        case 13:
            return 5;
        case 14:
            return 10;
        case 15:
            return 1;
        case 16:
            return 2;
        case 17:
            return 4;
        case 18:
            return 8;
        default:
            return 0;
        }
    }

    private static float snap(float value)
    {
        return Math.round(value / GRID) * GRID;
    }
}
