// Stand-in for AndEngine's MoveModifier (obfuscated name org.andengine.c.a.f): position, linear from start to end.
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.util.modifier.BaseModifier;

public class f extends BaseModifier {

    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public f(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
    }

    @Override
    protected void onManagedInitialize(c_2 entity) {
        entity.c(mFromX, mFromY);
    }

    @Override
    protected void onManagedUpdate(float seconds, c_2 entity) {
        float percentageDone = getDuration() > 0 ? getSecondsElapsed() / getDuration() : 1f;
        entity.c(mFromX + (mToX - mFromX) * percentageDone, mFromY + (mToY - mFromY) * percentageDone);
    }
}
