/*
 * A Runnable that removes the given name from the dialog's names and then calls
 * notifyDataSetChanged on the adapter; it does nothing when names is null.
 */
package com.ng92.games.tank90hd.scene;

class RemoveItemTask implements Runnable
{
	final PlayerNameDialog owner;
    private final String name;

    RemoveItemTask(final PlayerNameDialog owner, final String name) {
        super();
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void run() {
		if (this.owner.names != null) {
	        this.owner.names.remove(name);
	        this.owner.adapter.notifyDataSetChanged();
        }
    }
}
