// Stand-in for AndEngine's AlphaModifier (obfuscated name org.andengine.c.a.a).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class a extends l {

    public a(float duration, float fromValue, float toValue) {
        super(duration, fromValue, toValue);
    }

    @Override
    protected void a(c_2 entity, float value) {
        entity.h(value);
    }

    @Override
    protected void a(c_2 entity, float percentageDone, float value) {
        entity.h(value);
    }
}
