package com.ng92.games.tank90hd.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.andengine.c.f.a_2;

/**
 * An enemy tank of type 0 to 4 (4 the strongest). Its armor is the number of extra hits it takes;
 * one with armor 3 carries a power-up and shows in its second colour (frames 8 to 15). It drives
 * straight on and turns at random when something stops it, and fires one shell at a time once it
 * was told to.
 */
public class EnemyTank extends Tank
{
    private static final Random RANDOM = new Random();
    // Seconds an enemy waits after running into something
    private static final float STOP_TIME = 0.3f;
    // One chance in this many per update to turn without being stopped
    private static final int TURN_CHANCE = 100;

    public Bullet bullet;
    public boolean killedByBonus;
    // Seconds before a stopped enemy drives on
    public float stopTimer;

    private int type;
    private int armor;
    private float speed;
    private boolean active;
    private boolean readyToFire;
    private int trackFrame;

    public EnemyTank(a_2 sprite, a_2 effect, int type, int armor, float speed, int difficulty)
    {
        super(sprite, effect, 2);
        this.type = type;
        this.armor = armor;
        this.speed = speed;
        setMoving(true);
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getArmor()
    {
        return armor;
    }

    /**
     * Sets the armor, and the sprite too when one is given.
     */
    public void setArmor(a_2 sprite, int armor)
    {
        if (sprite != null)
        {
            setSprite(sprite);
        }
        this.armor = armor;
    }

    public float getSpeed()
    {
        return speed;
    }

    public void setSpeed(float speed)
    {
        this.speed = speed;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Drives one step ahead. When something is in the way the tank stops for a moment and picks a
     * new direction; now and then it turns anyway.
     */
    public void update(SpriteSlot[][] tiles, PlayerTank player, LinkedList<EnemyTank> enemies)
    {
        if (!isMoving())
        {
            return;
        }
        List<a_2> others = new ArrayList<a_2>();
        if (player != null)
        {
            others.add(player.getSprite());
        }
        for (EnemyTank enemy : enemies)
        {
            others.add(enemy.getSprite());
        }
        drive(tiles, others);
    }

    /**
     * One step ahead; when the given sprites or the board stop the tank it waits a moment and
     * picks a new direction, and now and then it turns anyway.
     */
    private void drive(SpriteSlot[][] tiles, List<a_2> others)
    {
        if (!step(speed, tiles, others))
        {
            setMoving(false);
            stopTimer = STOP_TIME;
            direction = 1 + RANDOM.nextInt(4);
        }
        else if (RANDOM.nextInt(TURN_CHANCE) == 0)
        {
            direction = 1 + RANDOM.nextInt(4);
        }
    }

    /**
     * Shows the frame for the tank's direction and colour, the two track frames taking turns while
     * it drives.
     */
    public void move()
    {
        if (isMoving() && active)
        {
            trackFrame = 1 - trackFrame;
        }
        getSprite().b((armor == 3 ? 8 : 0) + (direction - 1) * 2 + trackFrame);
    }

    /**
     * Counts the freeze down; a frozen enemy wakes up when it ends.
     */
    public void updateTimers()
    {
        if (freezeTime > 0)
        {
            freezeTime -= 0.02f;
            if (freezeTime <= 0)
            {
                freezeTime = 0;
                active = true;
            }
        }
    }

    /**
     * Tells the tank to fire its next shell.
     */
    public void fire()
    {
        readyToFire = true;
    }

    /**
     * True when the tank was told to fire and has no shell in flight.
     */
    public boolean isReadyToFire()
    {
        return readyToFire && bullet == null && active;
    }

    /**
     * Fires a shell, faster on the harder difficulties.
     */
    public void fire(a_2 bulletSprite, int difficulty)
    {
        bullet = newBullet(bulletSprite, 5 + difficulty, 1);
        readyToFire = false;
    }

    /**
     * The shell becomes the given explosion at (x, y).
     */
    public void explodeBullet(a_2 explosion, float x, float y)
    {
        bullet.explode(explosion, x, y);
    }

    public void dispose()
    {
        if (bullet != null && bullet.getSprite() != null)
        {
            bullet.getSprite().E();
        }
        bullet = null;
        disposeSprites();
    }

    /**
     * Drives like update, with both players' tanks in the way (the two-player battle).
     */
    public void move(SpriteSlot[][] tiles, PlayerTank[] players, List<EnemyTank> enemies)
    {
        if (isMoving())
        {
            List<a_2> others = new ArrayList<a_2>();
            for (Tank tank : players)
            {
                others.add(tank == null ? null : tank.getSprite());
            }
            for (EnemyTank enemy : enemies)
            {
                others.add(enemy.getSprite());
            }
            drive(tiles, others);
        }
    }
}
