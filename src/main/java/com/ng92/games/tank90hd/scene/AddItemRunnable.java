/*
 * Runnable that appends one name to the dialog's names list and then calls notifyDataSetChanged on
 * its adapter; when names is null it does nothing.
 */
package com.ng92.games.tank90hd.scene;

class AddItemRunnable implements Runnable {

    final PlayerNameDialog owner;
    private final String item;

    AddItemRunnable(PlayerNameDialog dialog, String name) {
        owner = dialog;
        item = name;
    }

    @Override
    public void run() {
        if (owner.names != null) {
            owner.names.add(item);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
