package com.ng92.games.tank90hd.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.f.a_2;

/**
 * The player's tank. Its level (0 to 3) sets its shells: level 1 and up fire faster ones, level 2
 * and up two at a time, level 3 shells break steel. A hit costs a level, and at level 0 the tank.
 */
public class PlayerTank extends Tank
{
    // Pixels the tank moves per update
    private static final float STEP = 3;
    // Seconds a new tank cannot be hurt
    private static final float SPAWN_PROTECTION = 3;

    public ArrayList<Bullet> bullets = new ArrayList<Bullet>();

    private int level;
    private int lives;
    private float invincibleTime = SPAWN_PROTECTION;

    public PlayerTank(a_2 sprite, a_2 effect)
    {
        super(sprite, effect, 1);
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public int getLives()
    {
        return lives;
    }

    public void setLives(int lives)
    {
        this.lives = lives;
    }

    public float getInvincibleTime()
    {
        return invincibleTime;
    }

    public void setInvincibleTime(float invincibleTime)
    {
        this.invincibleTime = invincibleTime;
    }

    /**
     * Pixels the tank moves per update, also while it slides on sand.
     */
    public float getFrameDelta()
    {
        return STEP;
    }

    /**
     * Faces the tank the given way (1 up, 2 down, 3 left, 4 right), showing the first track frame
     * of that direction when it turns.
     */
    public void setDirection(int direction)
    {
        if (direction != this.direction)
        {
            getSprite().b((direction - 1) * 2);
        }
        this.direction = direction;
    }

    /**
     * One step ahead, unless walls, the board's edge or an enemy stop it.
     */
    public void update(SpriteSlot[][] tiles, LinkedList<EnemyTank> enemies)
    {
        List<a_2> others = new ArrayList<a_2>();
        for (EnemyTank enemy : enemies)
        {
            others.add(enemy.getSprite());
        }
        step(STEP, tiles, others);
    }

    public boolean canFire()
    {
        return getState() == 2 && bullets.size() < (level >= 2 ? 2 : 1);
    }

    public void fire(a_2 bulletSprite)
    {
        bullets.add(newBullet(bulletSprite, level >= 1 ? 9 : 6, level == 3 ? 3 : 1));
    }

    /**
     * Bullet i becomes the given explosion at (x, y).
     */
    public void explodeBullet(a_2 explosion, int i, float x, float y)
    {
        bullets.get(i).explode(explosion, x, y);
    }

    /**
     * An enemy shell hit the tank. Returns false when it does no harm (the tank is invincible).
     * Otherwise a shield takes the hit, or the tank loses a level; level -1 means it is destroyed.
     */
    public boolean takeHit()
    {
        if (invincibleTime > 0)
        {
            return false;
        }
        if (!hasShield())
        {
            level--;
        }
        return true;
    }

    public void dispose()
    {
        for (Bullet bullet : bullets)
        {
            if (bullet.getSprite() != null)
            {
                bullet.getSprite().E();
            }
        }
        bullets.clear();
        disposeSprites();
    }

    // The two-player battle (screen 12): who steers the tank, 1 this run's pad, 2 the other run's
    private int controlMode = 1;

    public int getControlMode()
    {
        return controlMode;
    }

    public void setControlMode(int controlMode)
    {
        this.controlMode = controlMode;
    }

    /**
     * True while the tank is on the board and not destroyed.
     */
    public boolean isActive()
    {
        return getState() == 2;
    }

    /**
     * One step ahead, unless walls, the board's edge, the given enemy or the other player stop it.
     */
    public void update(SpriteSlot[][] tiles, EnemyTank enemy, PlayerTank other)
    {
        step(STEP, tiles, Arrays.asList(enemy == null ? null : enemy.getSprite(), other == null ? null : other.getSprite()));
    }

    /**
     * One step ahead while the tank moves and is not frozen, unless walls, the board's edge, an
     * enemy or the other player stop it: the other run's pad steers it.
     */
    public void autoMove(SpriteSlot[][] tiles, List<EnemyTank> enemies, PlayerTank other)
    {
        if (isMoving() && freezeTime <= 0)
        {
            List<a_2> others = new ArrayList<a_2>();
            for (EnemyTank enemy : enemies)
            {
                others.add(enemy.getSprite());
            }
            others.add(other == null ? null : other.getSprite());
            step(STEP, tiles, others);
        }
    }
}
