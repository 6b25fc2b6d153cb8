// Stand-in for AndEngine's PhysicsHandler (never named by the game): moves an entity by velocity and acceleration.
package org.andengine.engine.handler.physics;

import org.andengine.c.c_2;
import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsHandler implements IUpdateHandler {

    private final c_2 mEntity;
    private float mVelocityX;
    private float mVelocityY;
    private float mAccelerationX;
    private float mAccelerationY;

    public PhysicsHandler(c_2 entity) {
        mEntity = entity;
    }

    /** setVelocity. */
    public void a(float velocityX, float velocityY) {
        mVelocityX = velocityX;
        mVelocityY = velocityY;
    }

    /** getVelocityX. */
    public float a() {
        return mVelocityX;
    }

    /** getVelocityY. */
    public float b() {
        return mVelocityY;
    }

    public void accelerate(float accelerationX, float accelerationY) {
        mAccelerationX += accelerationX;
        mAccelerationY += accelerationY;
    }

    @Override
    public void onUpdate(float seconds) {
        // AndEngine's version also turns the entity by an angular velocity here; this stub moves
        // position only.
        mVelocityX += mAccelerationX * seconds;
        mVelocityY += mAccelerationY * seconds;
        if (mVelocityX != 0 || mVelocityY != 0) {
            mEntity.c(mEntity.k() + mVelocityX * seconds, mEntity.m() + mVelocityY * seconds);
        }
    }

    @Override
    public void reset() {
        mVelocityX = 0;
        mVelocityY = 0;
        mAccelerationX = 0;
        mAccelerationY = 0;
    }
}
