/*
 * Puts text into the dialog's input field and moves the cursor to its end, but only while
 * host.names is non-null.
 */
package com.ng92.games.tank90hd.scene;

class SetTextRunnable implements Runnable {
	private final String text;
	PlayerNameDialog host;
	
	SetTextRunnable(PlayerNameDialog dialog, String text) {
		this.host = dialog;
		this.text = text;
	}
		
	@Override
	public void run() {
		if (host.names != null) {
			host.inputField.setText(text);
			host.inputField.setSelection(text.length());
		}
	}
}
