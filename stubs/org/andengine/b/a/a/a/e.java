// Stand-in for AndEngine's DigitalOnScreenControl (obfuscated name org.andengine.b.a.a.a.e): reports -1/0/+1 on the dominant axis only.
package org.andengine.b.a.a.a;

public class e extends a {

    /** Offsets shorter than this (relative to the base radius) report (0, 0). */
    private static final float DEAD_ZONE = 0.1f;

    public e(float x, float y, org.andengine.b.a.a_2 camera, org.andengine.opengl.c.c.b baseRegion,
            org.andengine.opengl.c.c.b knobRegion, float timeBetweenUpdates, org.andengine.opengl.d.e vbo,
            d listener) {
        super(x, y, camera, baseRegion, knobRegion, timeBetweenUpdates, vbo, listener);
    }

    @Override
    protected float[] toValues(float relativeX, float relativeY) {
        if (Math.abs(relativeX) < DEAD_ZONE && Math.abs(relativeY) < DEAD_ZONE) {
            return new float[] {0, 0};
        }
        if (Math.abs(relativeX) >= Math.abs(relativeY)) {
            return new float[] {Math.signum(relativeX), 0};
        }
        return new float[] {0, Math.signum(relativeY)};
    }
}
