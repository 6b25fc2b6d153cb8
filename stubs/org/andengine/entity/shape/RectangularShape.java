// Stand-in for AndEngine's RectangularShape (never named by the game): a sized, touchable entity.
package org.andengine.entity.shape;

import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends org.andengine.c.a_2 implements org.andengine.c.d.d {

    protected RectangularShape(float x, float y, float width, float height) {
        super(x, y);
        setSize(width, height);
    }

    /** getWidth. */
    public float c() {
        return mWidth;
    }

    public float getWidth() {
        return c();
    }

    /** getHeight. */
    public float d() {
        return mHeight;
    }

    public float getHeight() {
        return d();
    }

    public void setScale(float scale) {
        f(scale);
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    /** onAreaTouched under the obfuscated event type; by default forwards to the real-named method. */
    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        if (event instanceof TouchEvent) {
            return onAreaTouched((TouchEvent) event, localX, localY);
        }
        return false;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
