// Stand-in for AndEngine's Text under its real name: the obfuscated Text with the real-typed constructor and setText.
package org.andengine.entity.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends org.andengine.c.g.b_2 {

    public Text(float x, float y, Font font, CharSequence text, int maxCharacters, VertexBufferObjectManager vbo) {
        super(x, y, font, text, maxCharacters, vbo);
    }

    public void setText(CharSequence text) {
        a(text);
    }
}
