// Stand-in for AndEngine's CircleOutlineParticleEmitter (obfuscated name org.andengine.c.b.a.d): random points on a circle.
package org.andengine.c.b.a;

public class d implements e {

    private final float mCenterX;
    private final float mCenterY;
    private final float mRadius;

    public d(float centerX, float centerY, float radius) {
        mCenterX = centerX;
        mCenterY = centerY;
        mRadius = radius;
    }

    @Override
    public void getPositionOffset(float[] offset) {
        double angle = Math.random() * 2 * Math.PI;
        offset[0] = mCenterX + (float) Math.cos(angle) * mRadius;
        offset[1] = mCenterY + (float) Math.sin(angle) * mRadius;
    }
}
