// Stand-in for AndEngine's TouchEvent under its real name: the event the engine creates and the scene dispatches.
package org.andengine.input.touch;

public class TouchEvent extends org.andengine.input.a.a_2 {

    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;

    private final int mPointerId;

    public TouchEvent(int action, float x, float y) {
        this(action, x, y, 0);
    }

    public TouchEvent(int action, float x, float y, int pointerId) {
        super(action, x, y);
        mPointerId = pointerId;
    }

    public int getAction() {
        return e();
    }

    public float getX() {
        return b();
    }

    public float getY() {
        return c();
    }

    public int getPointerID() {
        return mPointerId;
    }
}
