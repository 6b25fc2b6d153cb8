// Stand-in for AndEngine's VelocityParticleInitializer (obfuscated name org.andengine.c.b.b.k): a random velocity.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class k<T extends c_2> implements h<T> {

    private final float mMinX;
    private final float mMaxX;
    private final float mMinY;
    private final float mMaxY;

    public k(float minVelocityX, float maxVelocityX, float minVelocityY, float maxVelocityY) {
        mMinX = minVelocityX;
        mMaxX = maxVelocityX;
        mMinY = minVelocityY;
        mMaxY = maxVelocityY;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        a(particle, a.random(mMinX, mMaxX), a.random(mMinY, mMaxY));
    }

    /** Sets the chosen velocity. */
    public void a(org.andengine.c.b.d<T> particle, float velocityX, float velocityY) {
        particle.c().a(velocityX, velocityY);
    }
}
