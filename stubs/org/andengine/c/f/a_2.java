// Stand-in for AndEngine's AnimatedSprite (obfuscated name org.andengine.c.f.a_2): steps through tiles as the engine updates.
package org.andengine.c.f;

import org.andengine.entity.sprite.TiledSprite;

public class a_2 extends TiledSprite {

    private static final int LOOP_FOREVER = -1;

    private long[] mFrameDurations;
    private int[] mFrames;
    private int mLoopsLeft;
    private int mFrame;
    private float mFrameMillis;
    private boolean mAnimationRunning;

    public a_2(float x, float y, org.andengine.opengl.c.c.c tiledTextureRegion, org.andengine.opengl.d.e vbo) {
        super(x, y, tiledTextureRegion, vbo);
    }

    /** isAnimationRunning. */
    public boolean a() {
        return mAnimationRunning;
    }

    /** animate: every tile in turn, each for the given milliseconds, forever. */
    public void a(long frameDurationEach) {
        a(frameDurationEach, LOOP_FOREVER);
    }

    /** animate: every tile in turn; loopCount + 1 passes, then it stops on the last tile. */
    public void a(long frameDurationEach, int loopCount) {
        int count = getTileCount();
        long[] durations = new long[count];
        int[] frames = new int[count];
        for (int i = 0; i < count; i++) {
            durations[i] = frameDurationEach;
            frames[i] = i;
        }
        start(durations, frames, loopCount);
    }

    /** animate: tiles first to last. */
    public void a(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
        int count = Math.max(0, lastTileIndex - firstTileIndex + 1);
        int[] frames = new int[count];
        for (int i = 0; i < count; i++) {
            frames[i] = firstTileIndex + i;
        }
        start(frameDurations, frames, loop ? LOOP_FOREVER : 0);
    }

    /** animate: the given tiles. */
    public void a(long[] frameDurations, int[] frames, boolean loop) {
        start(frameDurations, frames.clone(), loop ? LOOP_FOREVER : 0);
    }

    private void start(long[] frameDurations, int[] frames, int loopCount) {
        mFrameDurations = frameDurations.clone();
        mFrames = frames;
        mLoopsLeft = loopCount;
        mFrame = 0;
        mFrameMillis = 0;
        mAnimationRunning = frames.length > 0 && frameDurations.length > 0;
        if (mAnimationRunning) {
            setCurrentTileIndex(mFrames[0]);
        }
    }

    private long frameDuration(int frame) {
        // Durations wrap by modulo and rise to at least 1 ms, so any non-empty array works;
        // AndEngine requires one duration per frame and throws IllegalArgumentException otherwise.
        return Math.max(1, mFrameDurations[frame % mFrameDurations.length]);
    }

    @Override
    protected void onManagedUpdate(float seconds) {
        super.onManagedUpdate(seconds);
        if (!mAnimationRunning) {
            return;
        }
        mFrameMillis += seconds * 1000f;
        while (mAnimationRunning && mFrameMillis >= frameDuration(mFrame)) {
            mFrameMillis -= frameDuration(mFrame);
            mFrame++;
            if (mFrame >= mFrames.length) {
                if (mLoopsLeft == LOOP_FOREVER) {
                    mFrame = 0;
                } else if (mLoopsLeft > 0) {
                    mLoopsLeft--;
                    mFrame = 0;
                } else {
                    mFrame = mFrames.length - 1;
                    mAnimationRunning = false;
                    break;
                }
            }
            setCurrentTileIndex(mFrames[mFrame]);
        }
    }
}
