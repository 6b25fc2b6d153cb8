// Stand-in for AndEngine's IParticleModifier (obfuscated name org.andengine.c.b.c.d): initialises a particle, then updates it every frame.
package org.andengine.c.b.c;

import org.andengine.c.c_2;
import org.andengine.c.b.b.h;

public interface d<T extends c_2> extends h<T> {

    /** onUpdateParticle. */
    void b(org.andengine.c.b.d<T> particle);
}
