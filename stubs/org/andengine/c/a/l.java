// Stand-in for AndEngine's SingleValueSpanEntityModifier (obfuscated name org.andengine.c.a.l): one value, linear from start to end.
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.util.modifier.BaseModifier;

public abstract class l extends BaseModifier {

    private final float mFromValue;
    private final float mToValue;

    public l(float duration, float fromValue, float toValue) {
        super(duration);
        mFromValue = fromValue;
        mToValue = toValue;
    }

    @Override
    protected void onManagedInitialize(c_2 entity) {
        a(entity, mFromValue);
    }

    @Override
    protected void onManagedUpdate(float seconds, c_2 entity) {
        float percentageDone = getDuration() > 0 ? getSecondsElapsed() / getDuration() : 1f;
        a(entity, percentageDone, mFromValue + (mToValue - mFromValue) * percentageDone);
    }

    /** onSetInitialValue. */
    protected abstract void a(c_2 entity, float value);

    /** onSetValue. */
    protected abstract void a(c_2 entity, float percentageDone, float value);
}
