// Stand-in for AndEngine's Color (obfuscated name org.andengine.f.d.a): red, green and blue in [0, 1].
package org.andengine.f.d;

public class a {

    /** WHITE. */
    public static final a a = new a(1f, 1f, 1f);
    /** BLACK. */
    public static final a b_3 = new a(0f, 0f, 0f);
    /** YELLOW. */
    public static final a d = new a(1f, 1f, 0f);
    /** BLUE. */
    public static final a g = new a(0f, 0f, 1f);

    private final float mRed;
    private final float mGreen;
    private final float mBlue;

    public a(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }
}
