// Stand-in for AndEngine's MoveXModifier (obfuscated name org.andengine.c.a.g).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class g extends l {

    public g(float duration, float fromValue, float toValue) {
        super(duration, fromValue, toValue);
    }

    @Override
    protected void a(c_2 entity, float value) {
        entity.b(value);
    }

    @Override
    protected void a(c_2 entity, float percentageDone, float value) {
        entity.b(value);
    }
}
