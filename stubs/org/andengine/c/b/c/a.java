// Stand-in for AndEngine's AlphaParticleModifier (obfuscated name org.andengine.c.b.c.a): alpha, linear over a span of the particle's life.
package org.andengine.c.b.c;

import org.andengine.c.c_2;

public class a<T extends c_2> implements d<T> {

    private final float mFromTime;
    private final float mToTime;
    private final float mFromAlpha;
    private final float mToAlpha;

    public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        mFromTime = fromTime;
        mToTime = toTime;
        mFromAlpha = fromAlpha;
        mToAlpha = toAlpha;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.a().h(mFromAlpha);
    }

    @Override
    public void b(org.andengine.c.b.d<T> particle) {
        float lifeTime = particle.getLifeTime();
        if (lifeTime < mFromTime) {
            return;
        }
        float span = mToTime - mFromTime;
        // Past toTime this sets toAlpha; AndEngine changes alpha only strictly inside the span.
        float percentageDone = span > 0 ? Math.min(1f, (lifeTime - mFromTime) / span) : 1f;
        particle.a().h(mFromAlpha + (mToAlpha - mFromAlpha) * percentageDone);
    }
}
