/*
 * Runnable that starts a fresh SaveTask3 on each run, because one AsyncTask instance can only be
 * executed once; any exception raised while starting it is discarded.
 */
package com.ng92.games.tank90hd.scene;

class SaveRunnable2 implements Runnable {
    final UserMenuScene menu;

    SaveRunnable2(UserMenuScene menu) {this.menu = menu;}
    @Override
    public void run() {
        try {

            new SaveTask3(menu).execute("Saving");
        } catch (Exception e){}
    }
}
