// Stand-in for AndEngine's Sprite (obfuscated name org.andengine.c.f.e): no drawing, real entity behaviour.
package org.andengine.c.f;

import org.andengine.entity.shape.RectangularShape;

public class e extends RectangularShape {

    private boolean mFlippedHorizontal;

    public e(float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vbo) {
        super(x, y, textureRegion.b(), textureRegion.c());
    }

    /** setFlippedHorizontal. */
    public void c(boolean flipped) {
        mFlippedHorizontal = flipped;
    }

    public boolean isFlippedHorizontal() {
        return mFlippedHorizontal;
    }

    /** collidesWith: the scene-space bounding boxes of the two sprites overlap. */
    public boolean a(e other) {
        float[] mine = sceneBounds(this);
        float[] theirs = sceneBounds(other);
        return mine[0] <= theirs[2] && theirs[0] <= mine[2] && mine[1] <= theirs[3] && theirs[1] <= mine[3];
    }

    /** {minX, minY, maxX, maxY} of the shape's four corners in scene coordinates. */
    private static float[] sceneBounds(e shape) {
        float[][] corners = {
            shape.convertLocalToSceneCoordinates(0, 0),
            shape.convertLocalToSceneCoordinates(shape.c(), 0),
            shape.convertLocalToSceneCoordinates(0, shape.d()),
            shape.convertLocalToSceneCoordinates(shape.c(), shape.d())
        };
        float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (float[] corner : corners) {
            bounds[0] = Math.min(bounds[0], corner[0]);
            bounds[1] = Math.min(bounds[1], corner[1]);
            bounds[2] = Math.max(bounds[2], corner[0]);
            bounds[3] = Math.max(bounds[3], corner[1]);
        }
        return bounds;
    }
}
