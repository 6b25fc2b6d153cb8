/*
 * Runnable that NameInput.show posts to the UI thread to make the text field visible; a null
 * editText, before createInput, makes it a no-op.
 */
package com.ng92.games.tank90hd.scene;

import android.widget.EditText;

class ShowInputRunnable implements Runnable {
    final NameInput input;

    ShowInputRunnable(NameInput input) {
        this.input = input;
    }
    @Override
    public void run() {
        if (input.editText != null) {
            input.editText.setVisibility(EditText.VISIBLE);
        }
    }
}
