// Stand-in for AndEngine's SequenceEntityModifier (obfuscated name org.andengine.c.a.k): runs its modifiers one after another.
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.util.modifier.BaseModifier;

public class k extends BaseModifier {

    private final d[] mModifiers;
    private int mCurrent;

    public k(d... modifiers) {
        super(totalDuration(modifiers));
        mModifiers = modifiers.clone();
    }

    private static float totalDuration(d[] modifiers) {
        float total = 0;
        for (d modifier : modifiers) {
            total += modifier.getDuration();
        }
        return total;
    }

    /**
     * Time left over when a modifier ends goes to the next one. Each modifier calls its own
     * onModifierFinished as it ends; this one calls its own after the last.
     */
    @Override
    public float onUpdate(float seconds, c_2 entity) {
        if (isFinished()) {
            return 0;
        }
        float remaining = seconds;
        while (mCurrent < mModifiers.length) {
            d current = mModifiers[mCurrent];
            remaining -= current.onUpdate(remaining, entity);
            if (!current.isFinished()) {
                break;
            }
            mCurrent++;
        }
        if (mCurrent >= mModifiers.length) {
            finish(entity);
        }
        return seconds - remaining;
    }

    @Override
    public void c() {
        super.c();
        mCurrent = 0;
        for (d modifier : mModifiers) {
            modifier.c();
        }
    }
}
