// Stand-in for AndEngine's BaseAudioEntity (never named by the game): play state only, no sound output.
package org.andengine.audio;

public abstract class BaseAudioEntity {

    private boolean mPlaying;
    private boolean mLooping;
    private int mPlayCount;
    private int mPosition;

    /** play. */
    public void d() {
        mPlaying = true;
        mPlayCount++;
    }

    /** pause. */
    public void e() {
        mPlaying = false;
    }

    /** resume. */
    public void f() {
        mPlaying = true;
    }

    /** isPlaying. */
    public boolean i() {
        return mPlaying;
    }

    public boolean isPlaying() {
        return i();
    }

    /** seekTo, in milliseconds. */
    public void a(int milliseconds) {
        mPosition = milliseconds;
    }

    /** setLooping. */
    public void a(boolean looping) {
        mLooping = looping;
    }

    /** How many times {@link #d()} was called. */
    public int getPlayCount() {
        return mPlayCount;
    }
}
