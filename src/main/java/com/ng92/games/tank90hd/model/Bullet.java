package com.ng92.games.tank90hd.model;

import org.andengine.c.f.a_2;

/**
 * A shell flying in one of the four directions (1 up, 2 down, 3 left, 4 right). Once it hit
 * something its sprite is the short explosion that replaces it.
 */
public class Bullet
{
    private a_2 sprite;
    private final int direction;
    private final float speed;
    // 3 breaks steel and whole bricks at once
    private final int power;
    private boolean exploding;

    public Bullet(a_2 sprite, int direction, float speed, int power)
    {
        this.sprite = sprite;
        this.direction = direction;
        this.speed = speed;
        this.power = power;
        sprite.b(direction - 1);
    }

    public a_2 getSprite()
    {
        return sprite;
    }

    public void setSprite(a_2 sprite)
    {
        this.sprite = sprite;
    }

    public float getX()
    {
        return sprite.k();
    }

    public float getY()
    {
        return sprite.m();
    }

    public int getWidth()
    {
        return (int) sprite.c();
    }

    public int getHeight()
    {
        return (int) sprite.d();
    }

    /**
     * Where the bullet will be after its next step.
     */
    public float getNextX()
    {
        return sprite.k() + stepX();
    }

    public float getNextY()
    {
        return sprite.m() + stepY();
    }

    public int getDirection()
    {
        return direction;
    }

    public float getSpeed()
    {
        return speed;
    }

    public int getPower()
    {
        return power;
    }

    public boolean isExploding()
    {
        return exploding;
    }

    /**
     * Moves the bullet one step.
     */
    public void advance()
    {
        sprite.c(getNextX(), getNextY());
    }

    /**
     * Replaces the bullet with its explosion, centred on the bullet at (x, y).
     */
    void explode(a_2 explosion, float x, float y)
    {
        exploding = true;
        explosion.c(x + 8 - explosion.c() / 2, y + 8 - explosion.d() / 2);
        sprite = explosion;
    }

    private float stepX()
    {
        return direction == 3 ? -speed : direction == 4 ? speed : 0;
    }

    private float stepY()
    {
        return direction == 1 ? -speed : direction == 2 ? speed : 0;
    }
}
