// Stand-in for AndEngine's ExpireParticleInitializer (obfuscated name org.andengine.c.b.c.c): sets how long a particle lives.
package org.andengine.c.b.c;

import org.andengine.c.c_2;
import org.andengine.c.b.b.h;

public class c<T extends c_2> implements h<T> {

    private final float mLifeTime;

    public c(float lifeTime) {
        mLifeTime = lifeTime;
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.setExpireTime(mLifeTime);
    }
}
