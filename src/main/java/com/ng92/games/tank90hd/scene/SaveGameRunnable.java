/*
 * A Runnable that starts a LoadLevelTask for the scene with the single argument "Saving"; any
 * exception raised while creating or executing it is ignored.
 */
package com.ng92.games.tank90hd.scene;

class SaveGameRunnable implements Runnable
{
    final GameScene game;

    SaveGameRunnable(final GameScene game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        try {
            new LoadLevelTask(game).execute(new String[] { "Saving" });
        }
        catch (Exception ex) {}
    }
}
