// Stand-in for AndEngine's BaseModifier/BaseDurationModifier (never named by the game): duration, elapsed time, finish and reset.
package org.andengine.util.modifier;

import org.andengine.c.c_2;

public abstract class BaseModifier implements org.andengine.c.a.d {

    private final float mDuration;
    private float mElapsed;
    private boolean mStarted;
    private boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;

    protected BaseModifier(float duration) {
        mDuration = duration;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    protected float getSecondsElapsed() {
        return mElapsed;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return mAutoUnregisterWhenFinished;
    }

    /** setAutoUnregisterWhenFinished. */
    public void a(boolean autoUnregister) {
        mAutoUnregisterWhenFinished = autoUnregister;
    }

    /** reset: runs again from the start. */
    @Override
    public void c() {
        mElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    /**
     * The first update initialises; the time used is capped at what is left of the duration; when
     * the duration is reached the modifier finishes and {@link #a(c_2)} runs.
     */
    @Override
    public float onUpdate(float seconds, c_2 entity) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onManagedInitialize(entity);
        }
        float used = Math.max(0, Math.min(mDuration - mElapsed, seconds));
        mElapsed += used;
        onManagedUpdate(used, entity);
        if (mElapsed >= mDuration) {
            mElapsed = mDuration;
            finish(entity);
        }
        return used;
    }

    /** Marks the modifier finished and calls {@link #a(c_2)}, which may reset it. */
    protected final void finish(c_2 entity) {
        mFinished = true;
        a(entity);
    }

    protected void onManagedInitialize(c_2 entity) {
    }

    protected void onManagedUpdate(float seconds, c_2 entity) {
    }

    /** onModifierFinished. */
    protected void a(c_2 entity) {
    }
}
