// Stand-in for AndEngine's ScaleParticleInitializer (obfuscated name org.andengine.c.b.b.j): a random scale.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class j<T extends c_2> implements h<T> {

    private final float mMin;
    private final float mMax;

    public j(float minScale, float maxScale) {
        mMin = minScale;
        mMax = maxScale;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.a().f(a.random(mMin, mMax));
    }
}
