// Stand-in for AndEngine's ScaleModifier (obfuscated name org.andengine.c.a.j).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class j extends l {

    public j(float duration, float fromValue, float toValue) {
        super(duration, fromValue, toValue);
    }

    @Override
    protected void a(c_2 entity, float value) {
        entity.f(value);
    }

    @Override
    protected void a(c_2 entity, float percentageDone, float value) {
        entity.f(value);
    }
}
