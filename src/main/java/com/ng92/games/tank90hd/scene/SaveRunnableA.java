/*
 * Runnable that starts a new SaveTask on each run. Any exception from creating or starting the
 * task is discarded, so run returns normally.
 */
package com.ng92.games.tank90hd.scene;

/**
 * saves the high scores / level progress
 */
class SaveRunnableA implements Runnable {
	final BattleScene owner;

	SaveRunnableA(final BattleScene owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			new SaveTask(this.owner).execute("Saving");
		} catch (final Exception e) {
		}
	}
}
