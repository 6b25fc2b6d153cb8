// Stand-in for AndEngine's Camera (obfuscated name org.andengine.b.a.a_2): the visible rectangle of the scene.
package org.andengine.b.a;

public class a_2 {

    private final float mX;
    private final float mY;
    private final float mWidth;
    private final float mHeight;

    public a_2(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public float getXMin() {
        return mX;
    }

    public float getYMin() {
        return mY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
