// Stand-in for AndEngine's Particle (obfuscated name org.andengine.c.b.d): an entity with its physics and lifetime.
package org.andengine.c.b;

import org.andengine.c.c_2;
import org.andengine.engine.handler.physics.PhysicsHandler;

public class d<T extends c_2> {

    private final T mEntity;
    private final PhysicsHandler mPhysicsHandler;
    private float mLifeTime;
    private float mExpireTime = -1;

    public d(T entity) {
        mEntity = entity;
        mPhysicsHandler = new PhysicsHandler(entity);
    }

    /** getEntity. */
    public T a() {
        return mEntity;
    }

    /** getPhysicsHandler. */
    public PhysicsHandler c() {
        return mPhysicsHandler;
    }

    public float getLifeTime() {
        return mLifeTime;
    }

    /** Seconds after which the particle is removed; negative for never. */
    public void setExpireTime(float expireTime) {
        mExpireTime = expireTime;
    }

    public boolean isExpired() {
        return mExpireTime >= 0 && mLifeTime >= mExpireTime;
    }

    void onUpdate(float seconds) {
        mLifeTime += seconds;
        mPhysicsHandler.onUpdate(seconds);
    }
}
