// Stand-in for AndEngine's IParticleEmitter (obfuscated name org.andengine.c.b.a.e): where particles appear.
package org.andengine.c.b.a;

public interface e {

    /** Writes a spawn point (x, y) into the array. */
    void getPositionOffset(float[] offset);
}
