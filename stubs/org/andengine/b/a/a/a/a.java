// Stand-in for AndEngine's BaseOnScreenControl (obfuscated name org.andengine.b.a.a.a.a): a base and a knob on a HUD, driven by one bound pointer.
package org.andengine.b.a.a.a;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.input.touch.TouchEvent;

public abstract class a extends HUD {

    private static final int NO_POINTER = -1;

    private final org.andengine.c.f.e mBase;
    private final org.andengine.c.f.e mKnob;
    private final d mListener;
    private int mPointerId = NO_POINTER;
    private float mValueX;
    private float mValueY;

    public a(float x, float y, org.andengine.b.a.a_2 camera, org.andengine.opengl.c.c.b baseRegion,
            org.andengine.opengl.c.c.b knobRegion, float timeBetweenUpdates, org.andengine.opengl.d.e vbo,
            d listener) {
        super(camera);
        mListener = listener;
        mBase = new org.andengine.c.f.e(x, y, baseRegion, vbo);
        mKnob = new org.andengine.c.f.e(0, 0, knobRegion, vbo);
        attachChild(mBase);
        attachChild(mKnob);
        placeKnob(0, 0);
        a(new org.andengine.b.b.c.b(timeBetweenUpdates, true, new org.andengine.b.b.c.a() {
            @Override
            public void a(org.andengine.b.b.c.b timerHandler) {
                notifyListener();
            }
        }));
    }

    /** getControlBase. */
    public org.andengine.c.f.e a() {
        return mBase;
    }

    /** getControlKnob. */
    public org.andengine.c.f.e b() {
        return mKnob;
    }

    /**
     * Turns the finger's offset from the base centre (each axis in [-1, 1], length at most 1) into
     * the reported values.
     */
    protected abstract float[] toValues(float relativeX, float relativeY);

    /**
     * A down on the base binds its pointer; the bound pointer moves the knob until it is released
     * anywhere. Those events are consumed; the others go to this scene's own touch areas.
     */
    @Override
    public boolean onSceneTouchEvent(TouchEvent event) {
        int pointerId = event.getPointerID();
        if (mPointerId != NO_POINTER && pointerId == mPointerId) {
            if (event.getAction() == TouchEvent.ACTION_UP) {
                release();
            } else {
                follow(event.getX(), event.getY());
            }
            return true;
        }
        if (mPointerId == NO_POINTER && event.getAction() == TouchEvent.ACTION_DOWN
                && mBase.contains(event.getX(), event.getY())) {
            mPointerId = pointerId;
            follow(event.getX(), event.getY());
            return true;
        }
        return super.onSceneTouchEvent(event);
    }

    private void follow(float sceneX, float sceneY) {
        float[] local = mBase.convertSceneToLocalCoordinates(sceneX, sceneY);
        float halfWidth = mBase.c() * 0.5f;
        float halfHeight = mBase.d() * 0.5f;
        float relativeX = halfWidth > 0 ? (local[0] - halfWidth) / halfWidth : 0;
        float relativeY = halfHeight > 0 ? (local[1] - halfHeight) / halfHeight : 0;
        float length = (float) Math.sqrt(relativeX * relativeX + relativeY * relativeY);
        if (length > 1) {
            relativeX /= length;
            relativeY /= length;
        }
        placeKnob(relativeX, relativeY);
        float[] values = toValues(relativeX, relativeY);
        mValueX = values[0];
        mValueY = values[1];
    }

    private void release() {
        mPointerId = NO_POINTER;
        mValueX = 0;
        mValueY = 0;
        placeKnob(0, 0);
        notifyListener();
    }

    /** Centres the knob on the base point at the given offset from the base centre. */
    private void placeKnob(float relativeX, float relativeY) {
        float halfWidth = mBase.c() * 0.5f;
        float halfHeight = mBase.d() * 0.5f;
        float[] centre = mBase.convertLocalToSceneCoordinates(halfWidth + relativeX * halfWidth,
                halfHeight + relativeY * halfHeight);
        mKnob.c(centre[0] - mKnob.c() * 0.5f, centre[1] - mKnob.d() * 0.5f);
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.a(this, mValueX, mValueY);
        }
    }
}
