// Stand-in for AndEngine's RotationParticleInitializer (obfuscated name org.andengine.c.b.b.i): a random rotation.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class i<T extends c_2> implements h<T> {

    private final float mMin;
    private final float mMax;

    public i(float minRotation, float maxRotation) {
        mMin = minRotation;
        mMax = maxRotation;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.a().d(a.random(mMin, mMax));
    }
}
