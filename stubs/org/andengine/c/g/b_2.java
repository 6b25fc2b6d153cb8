// Stand-in for AndEngine's Text (obfuscated name org.andengine.c.g.b_2): no drawing; its size comes from the font.
package org.andengine.c.g;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;

public class b_2 extends RectangularShape {

    private final Font mFont;
    private CharSequence mText;

    public b_2(float x, float y, Font font, CharSequence text, org.andengine.opengl.d.e vbo) {
        this(x, y, font, text, text.length(), new c(org.andengine.f.c_2.LEFT), vbo);
    }

    public b_2(float x, float y, Font font, CharSequence text, int maxCharacters, org.andengine.opengl.d.e vbo) {
        this(x, y, font, text, maxCharacters, new c(org.andengine.f.c_2.LEFT), vbo);
    }

    public b_2(float x, float y, Font font, CharSequence text, c textOptions, org.andengine.opengl.d.e vbo) {
        this(x, y, font, text, text.length(), textOptions, vbo);
    }

    /** The character capacity is not enforced: nothing is drawn, so any text fits. */
    public b_2(float x, float y, Font font, CharSequence text, int maxCharacters, c textOptions,
            org.andengine.opengl.d.e vbo) {
        super(x, y, 0, 0);
        mFont = font;
        a(text);
    }

    /** setText: width becomes the widest line's, height the line count times the line height. */
    public void a(CharSequence text) {
        mText = text;
        String[] lines = text.toString().split("\n", -1);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, mFont.measureText(line));
        }
        setSize(width, lines.length * mFont.getLineHeight());
    }

    /** getText. */
    public CharSequence L() {
        return mText;
    }

    public CharSequence getText() {
        return L();
    }
}
