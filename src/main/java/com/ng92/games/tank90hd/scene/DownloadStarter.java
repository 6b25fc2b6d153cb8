/*
 * Posted to the UI thread by showProgress, so the new LanguageDownloadTask for the owning scene is
 * executed from that thread.
 */
package com.ng92.games.tank90hd.scene;

class DownloadStarter implements Runnable {
	final LanguageDownloadScene owner;
	
	DownloadStarter(final LanguageDownloadScene owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		new LanguageDownloadTask(owner).execute("Downloading");
	}

	
}
