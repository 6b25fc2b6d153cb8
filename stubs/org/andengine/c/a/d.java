// Stand-in for AndEngine's IEntityModifier (obfuscated name org.andengine.c.a.d): what an entity needs to run a modifier.
package org.andengine.c.a;

import org.andengine.c.c_2;

public interface d {

    /** Advances the modifier; returns the seconds it used. */
    float onUpdate(float seconds, c_2 entity);

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    float getDuration();

    /** reset. */
    void c();
}
