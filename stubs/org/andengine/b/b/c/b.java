// Stand-in for AndEngine's TimerHandler (obfuscated name org.andengine.b.b.c.b): calls its callback after a period, once or repeatedly.
package org.andengine.b.b.c;

import org.andengine.engine.handler.IUpdateHandler;

public class b implements IUpdateHandler {

    private final float mSeconds;
    private final boolean mAutoReset;
    private final a mCallback;
    private float mElapsed;
    private boolean mFired;

    public b(float seconds, boolean autoReset, a callback) {
        mSeconds = seconds;
        mAutoReset = autoReset;
        mCallback = callback;
    }

    /**
     * With auto-reset the callback runs once per whole period elapsed; without it, once in all.
     */
    @Override
    public void onUpdate(float seconds) {
        if (mAutoReset) {
            mElapsed += seconds;
            if (mSeconds <= 0) {
                mElapsed = 0;
                mCallback.a(this);
                return;
            }
            while (mElapsed >= mSeconds) {
                mElapsed -= mSeconds;
                mCallback.a(this);
            }
        } else if (!mFired) {
            mElapsed += seconds;
            if (mElapsed >= mSeconds) {
                mFired = true;
                mCallback.a(this);
            }
        }
    }

    @Override
    public void reset() {
        mElapsed = 0;
        mFired = false;
    }
}
