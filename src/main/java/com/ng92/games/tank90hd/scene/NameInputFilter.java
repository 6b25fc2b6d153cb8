/*
 * Input filter for NameInput that drops an entire insertion when any of its characters is a single
 * quote, @ or double quote. An empty string removes the whole chunk, and null accepts it as typed.
 */
package com.ng92.games.tank90hd.scene;

import android.text.InputFilter;
import android.text.Spanned;

class NameInputFilter implements InputFilter {
    final NameInput input;

    NameInputFilter(NameInput input) {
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
