// Stand-in for AndEngine's ColorParticleInitializer (obfuscated name org.andengine.c.b.b.f): a random colour between two.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class f<T extends c_2> implements h<T> {

    private final org.andengine.f.d.a mMin;
    private final org.andengine.f.d.a mMax;

    public f(org.andengine.f.d.a minColor, org.andengine.f.d.a maxColor) {
        mMin = minColor;
        mMax = maxColor;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.a().a(a.random(mMin.getRed(), mMax.getRed()), a.random(mMin.getGreen(), mMax.getGreen()),
                a.random(mMin.getBlue(), mMax.getBlue()));
    }
}
