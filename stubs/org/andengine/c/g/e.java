// Stand-in for AndEngine's TickerText.TickerTextOptions (obfuscated name org.andengine.c.g.e): alignment and reveal speed.
package org.andengine.c.g;

public class e extends c {

    private final float mCharactersPerSecond;

    public e(org.andengine.f.c_2 horizontalAlign, float charactersPerSecond) {
        super(horizontalAlign);
        mCharactersPerSecond = charactersPerSecond;
    }

    public float getCharactersPerSecond() {
        return mCharactersPerSecond;
    }
}
