// Stand-in for AndEngine's RectangleParticleEmitter (the menus' snow uses it): random points in a rectangle, along a line when its height is 0.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements org.andengine.c.b.a.e {

    private final float mCenterX;
    private final float mCenterY;
    private final float mWidth;
    private final float mHeight;

    public RectangleParticleEmitter(float centerX, float centerY, float width, float height) {
        mCenterX = centerX;
        mCenterY = centerY;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void getPositionOffset(float[] offset) {
        offset[0] = mCenterX + ((float) Math.random() - 0.5f) * mWidth;
        offset[1] = mCenterY + ((float) Math.random() - 0.5f) * mHeight;
    }
}
