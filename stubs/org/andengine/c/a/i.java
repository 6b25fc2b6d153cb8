// Stand-in for AndEngine's RotationModifier (obfuscated name org.andengine.c.a.i).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class i extends l {

    public i(float duration, float fromValue, float toValue) {
        super(duration, fromValue, toValue);
    }

    @Override
    protected void a(c_2 entity, float value) {
        entity.d(value);
    }

    @Override
    protected void a(c_2 entity, float percentageDone, float value) {
        entity.d(value);
    }
}
