// Stand-in for AndEngine's TickerText (obfuscated name org.andengine.c.g.d): a text whose characters appear over time.
package org.andengine.c.g;

import org.andengine.opengl.font.Font;

public class d extends b_2 {

    private final float mCharactersPerSecond;
    private float mSecondsElapsed;

    public d(float x, float y, Font font, CharSequence text, e tickerTextOptions, org.andengine.opengl.d.e vbo) {
        super(x, y, font, text, tickerTextOptions, vbo);
        mCharactersPerSecond = tickerTextOptions.getCharactersPerSecond();
    }

    /** How many characters of the text are revealed so far. */
    public int getCharactersVisible() {
        int total = L().length();
        if (mCharactersPerSecond <= 0) {
            return total;
        }
        return (int) Math.min(total, Math.floor(mSecondsElapsed * mCharactersPerSecond));
    }

    @Override
    protected void onManagedUpdate(float seconds) {
        super.onManagedUpdate(seconds);
        mSecondsElapsed += seconds;
    }
}
