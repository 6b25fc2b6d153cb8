/*
 * Runnable that LargeNameInput.show posts to the UI thread to make the field visible again; it
 * does nothing if createInput has not yet set editText.
 */
package com.ng92.games.tank90hd.scene;

import android.widget.EditText;

class ShowLargeInputRunnable implements Runnable {
    final LargeNameInput input;

    ShowLargeInputRunnable(LargeNameInput input) {
        this.input = input;
    }
    @Override
    public void run() {
        if (input.editText != null) {
            input.editText.setVisibility(EditText.VISIBLE);
        }
    }
}
