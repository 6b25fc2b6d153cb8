// Stand-in for AndEngine's GravityParticleInitializer (obfuscated name org.andengine.c.b.b.g): accelerates downwards by earth gravity.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class g<T extends c_2> implements h<T> {

    private static final float GRAVITY_EARTH = 9.80665f;

    public g() {
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
        particle.c().accelerate(0, GRAVITY_EARTH);
    }
}
