/*
 * Runnable that, when the dialog's suggestionList exists, clears its adapter and then sets
 * owner.adapter again, so the list binds to it afresh.
 */
package com.ng92.games.tank90hd.scene;

class LanguageAdapterRefresher implements Runnable{
	final PlayerNameDialog owner;
	LanguageAdapterRefresher(final PlayerNameDialog owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.suggestionList!=null){
			owner.suggestionList.setAdapter(null);
			owner.suggestionList.setAdapter(owner.adapter);
		}
	}
}
