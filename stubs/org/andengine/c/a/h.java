// Stand-in for AndEngine's MoveYModifier (obfuscated name org.andengine.c.a.h).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class h extends l {

    public h(float duration, float fromValue, float toValue) {
        super(duration, fromValue, toValue);
    }

    @Override
    protected void a(c_2 entity, float value) {
        entity.c(value);
    }

    @Override
    protected void a(c_2 entity, float percentageDone, float value) {
        entity.c(value);
    }
}
