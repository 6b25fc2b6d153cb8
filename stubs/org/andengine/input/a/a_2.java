// Stand-in for AndEngine's TouchEvent (obfuscated name org.andengine.input.a.a_2): action and scene coordinates; every instance is a real TouchEvent.
package org.andengine.input.a;

public abstract class a_2 {

    private final int mAction;
    private final float mX;
    private final float mY;

    protected a_2(int action, float x, float y) {
        mAction = action;
        mX = x;
        mY = y;
    }

    /** getAction: 0 down, 1 up, 2 move. */
    public int e() {
        return mAction;
    }

    /** getX, in scene coordinates. */
    public float b() {
        return mX;
    }

    /** getY, in scene coordinates. */
    public float c() {
        return mY;
    }
}
