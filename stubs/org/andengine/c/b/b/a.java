// Stand-in for AndEngine's AccelerationParticleInitializer (obfuscated name org.andengine.c.b.b.a): adds a random acceleration.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class a<T extends c_2> implements h<T> {

    private final float mMinX;
    private final float mMaxX;
    private final float mMinY;
    private final float mMaxY;

    public a(float minAccelerationX, float maxAccelerationX, float minAccelerationY, float maxAccelerationY) {
        mMinX = minAccelerationX;
        mMaxX = maxAccelerationX;
        mMinY = minAccelerationY;
        mMaxY = maxAccelerationY;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.c().accelerate(random(mMinX, mMaxX), random(mMinY, mMaxY));
    }

    /** A uniform random value in [min, max); shared by this package's initializers. */
    static float random(float min, float max) {
        return min + (float) Math.random() * (max - min);
    }
}
