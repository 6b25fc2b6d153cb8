/*
 * Input filter for LargeNameInput that rejects a whole insertion if it contains a single quote, @
 * or double quote. Returning an empty string drops the entire chunk, and null keeps it unchanged,
 * so pasting "a@b" inserts nothing rather than "ab".
 */
package com.ng92.games.tank90hd.scene;

import android.text.InputFilter;
import android.text.Spanned;

class LargeNameInputFilter implements InputFilter {
    final LargeNameInput input;

    LargeNameInputFilter(LargeNameInput input) {
        this.input = input;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd)  {
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '\'' || source.charAt(i) == '@' || source.charAt(i) == '"') {
                return "";
            }
        }
        return null;
    }
}
