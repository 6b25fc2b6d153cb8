// Stand-in for AndEngine's Font: measures text with android.graphics.Paint; builds no glyph texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

    /** Width of one character, as a share of the size, when Paint gives no real measure. */
    private static final float FALLBACK_CHAR_WIDTH = 0.55f;

    private final float mSize;
    private final Paint mPaint = new Paint();

    public Font(Typeface typeface, float size) {
        mSize = size;
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(size);
        mPaint.setAntiAlias(true);
    }

    public float getLineHeight() {
        return Math.round(mSize * 1.2f);
    }

    /**
     * The width of one line. Where Paint returns no more than one unit per character (Robolectric's
     * legacy graphics), each character counts as 0.55 of the size.
     */
    public synchronized float measureText(CharSequence line) {
        String text = line.toString();
        float width = mPaint.measureText(text);
        if (width <= text.length()) {
            width = mSize * FALLBACK_CHAR_WIDTH * text.length();
        }
        return width;
    }
}
