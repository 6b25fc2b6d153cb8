/*
 * Runnable that NameInput.hide posts to the UI thread to make the text field invisible; it does
 * nothing while createInput has not built the field.
 */
package com.ng92.games.tank90hd.scene;

import android.widget.EditText;

class HideInputRunnable implements Runnable {
    final NameInput input;

    HideInputRunnable(NameInput input) {
        this.input = input;
    }
    @Override
    public void run() {
        if (input.editText != null) {
            input.editText.setVisibility(EditText.INVISIBLE);
        }
    }
}
