// Stand-in for AndEngine's IParticleInitializer (obfuscated name org.andengine.c.b.b.h): runs once on each new particle.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public interface h<T extends c_2> {

    /** onInitializeParticle. */
    void a(org.andengine.c.b.d<T> particle);
}
