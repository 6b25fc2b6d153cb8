// Stand-in for AndEngine's TextOptions (obfuscated name org.andengine.c.g.c): how lines are aligned.
package org.andengine.c.g;

public class c {

    private final org.andengine.f.c_2 mHorizontalAlign;

    public c(org.andengine.f.c_2 horizontalAlign) {
        mHorizontalAlign = horizontalAlign;
    }

    public org.andengine.f.c_2 getHorizontalAlign() {
        return mHorizontalAlign;
    }
}
