// Stand-in for AndEngine's BlendFunctionParticleInitializer (obfuscated name org.andengine.c.b.b.e): blending means nothing without drawing.
package org.andengine.c.b.b;

import org.andengine.c.c_2;

public class e<T extends c_2> implements h<T> {

    public e(int sourceBlendFunction, int destinationBlendFunction) {
    }

    @Override
    public void a(org.andengine.c.b.d<T> particle) {
    }
}
