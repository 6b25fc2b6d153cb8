/*
 * Shows the current player's three save slots and routes their actions. The one-argument
 * constructor sets Load. The constructor that takes a GameSession sets Save and keeps that session
 * as pendingSave. Both then build the slots, passing 0 for Save and 1 for Load to each SlotButton.
 * Saving writes a new session with the next stage into the touched slot and opens scene 7. Loading
 * puts a slot's copy() into activity.gameSession and opens scene 6. Deleting clears one slot and
 * rebuilds only its button. The player is looked up by upper-cased name in GameSettings.players.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.SlotButton;

import org.andengine.b.a_2;
import org.andengine.c.c_2;

public class SaveLoadScene extends BaseScene
{
    private SlotButton slotButton0;
    private SlotButton slotButton1;
    private SlotButton slotButton2;
    /**
     * This default is overwritten by both constructors before buildScene reads it.
     */
    public SaveLoadMode mode = SaveLoadMode.Save;
    /**
     * Set only by the save constructor and stays null in Load mode; onSlotSaved reads it.
     */
    private GameSession pendingSave = null;


    public SaveLoadScene(c_2 pCamera, a_2 pEngine, TankSingleActivity activity)
    {
        super(pCamera, pEngine, activity);
        mode = SaveLoadMode.Load;
        this.activity.onSceneCreated();
        buildScene();
    }

    public SaveLoadScene(c_2 pCamera, a_2 pEngine, TankSingleActivity activity, GameSession pendingSave)
    {
        super(pCamera, pEngine, activity);
        mode = SaveLoadMode.Save;
        this.pendingSave = pendingSave;
        // mode and pendingSave are set before buildScene, because buildScene reads mode for every
        // slot.
        this.activity.onSceneCreated();
        buildScene();
    }

    /**
     * Opens the scene for the loaded session
     */
    private void startLoadedGame() {
        // Scene id 6 is set between unloadCurrentScene and loadNextScene. activity.gameSession is
        // already filled, because onSlotLoaded sets it before calling this.
        this.activity.unloadCurrentScene();
        this.activity.nextSceneId = 6;
        this.activity.loadNextScene();
    }

    //==========================================================
    // PUBLIC METHODS
    //==========================================================

    public void buildScene()
    {
        //Now build slots
        this.slotButton0 = new SlotButton(this, 44f, 75f, GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(0), mode == SaveLoadMode.Save ? 0 : 1);
        // Slots sit 400 apart at x 44, 444 and 844, all at y 75. A slot entry can be null after
        // onSlotDeleted.
        this.slotButton1 = new SlotButton(this, 444f, 75f, GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(1), mode == SaveLoadMode.Save ? 0 : 1);
        this.slotButton2 = new SlotButton(this, 844f, 75f, GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(2), mode == SaveLoadMode.Save ? 0 : 1);

        //Add to layer
        this.layer.b(slotButton0.container);
        this.layer.b(slotButton1.container);
        this.layer.b(slotButton2.container);

        //Mark the selected slot
        int slot = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).getSelectedSlot();
        // A selection of -1, left by toggleSlotSelection, or any value outside 0..2 marks no box.
        if(slot == 0) {
            this.slotButton0.selectBox.b(1);
        }
        else if(slot == 1) {
            this.slotButton1.selectBox.b(1);
        }
        else if(slot == 2) {
            this.slotButton2.selectBox.b(1);
        }
    }

    /**
     * Rebuilds one slot button after its stored session changed. The old container is removed from
     * the layer and disposed while this.camera.d() is locked. A new SlotButton is then built from
     * the current slot data and added after unlocking. An index outside 0..2 does nothing.
     */
    public void refreshSlot(int slotIndex) {
        this.camera.d().lock();

        if(slotIndex == 0) {
            this.layer.c(slotButton0.container);      //Remove slot button 0 from layer
            this.slotButton0.container.E();
            this.slotButton0.container = null;
        }
        else if(slotIndex == 1) {
            this.layer.c(slotButton1.container);      //Remove slot button 1 from layer
            this.slotButton1.container.E();
            this.slotButton1.container = null;
        }
        else if(slotIndex == 2) {
            this.layer.c(slotButton2.container);      //Remove slot button 2 from layer
            this.slotButton2.container.E();
            this.slotButton2.container = null;
        }

        this.camera.d().unlock();

        // The new button takes the same x, y and Save/Load flag as in buildScene, so it lines up
        // with the other two.
        if(slotIndex == 0){
            this.slotButton0 = new SlotButton(this, 44f, 75f, GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(0), mode == SaveLoadMode.Save ? 0 : 1);
            this.layer.b(slotButton0.container);
        }
        else if(slotIndex == 1) {
            this.slotButton1 = new SlotButton(this, 444f, 75f, GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(1), mode == SaveLoadMode.Save ? 0 : 1);
            this.layer.b(slotButton1.container);
        }
        else if(slotIndex == 2) {
            this.slotButton2 = new SlotButton(this, 844f, 75f, GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(2), mode == SaveLoadMode.Save ? 0 : 1);
            this.layer.b(slotButton2.container);
        }
    }

    /**
     * Every box first gets b(0). The touched box then becomes the selection and gets b(1), unless
     * it was already selected; in that case the selection becomes -1 and no box is marked.
     * Example: with selection 1, touching box 1 gives -1 and touching box 2 gives 2. An entity
     * that is none of the boxes leaves all boxes at b(0) and the stored selection unchanged.
     */
    public void toggleSlotSelection(org.andengine.c.f.e pEntity) {
        // Read before any change, so the toggle compares against the old selection.
        int slot = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).getSelectedSlot();

        this.slotButton0.selectBox.b(0);
        this.slotButton1.selectBox.b(0);
        this.slotButton2.selectBox.b(0);

        if(pEntity.equals(slotButton0.selectBox)) {
            if(slot == 0) {
                GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setSelectedSlot(-1);
            }
            else {
                GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setSelectedSlot(0);
                this.slotButton0.selectBox.b(1);
            }
        }
        else if(pEntity.equals(slotButton1.selectBox)) {
            if(slot == 1) {
                GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setSelectedSlot(-1);
            }
            else {
                GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setSelectedSlot(1);
                this.slotButton1.selectBox.b(1);
            }
        }
        else if(pEntity.equals(slotButton2.selectBox)) {
            if(slot == 2) {
                GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setSelectedSlot(-1);
            }
            else {
                GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).setSelectedSlot(2);
                this.slotButton2.selectBox.b(1);
            }
        }
    }

    /**
     * The buttons are disposed under the d() lock only when slotButton0 exists. activity.saveGame
     * is called in either case.
     */
    public void disposeScene()
    {
        if(this.slotButton0 != null) {
            this.camera.d().lock();

            this.layer.u();
            this.scene.G();      //Remove listener
            this.slotButton0.dispose();
            this.slotButton1.dispose();
            this.slotButton2.dispose();

            this.camera.d().unlock();
        }

        this.activity.saveGame();
    }

    /**
     * The stage goes up by one and wraps to 1 once it passes the stage count. With 30 stages,
     * stage 30 is stored as 1 and stage 12 as 13. The player entry here comes from
     * pendingSave.playerName, not currentPlayer.
     */
    public void onSlotSaved(org.andengine.c.f.e pEntity) {
        int nextStage = pendingSave.stage + 1;
        if(nextStage > GameSettings.stages.size()) {
            nextStage = 1;
        }

        // The score, lives, difficulty, loop count, tank level and mode are copied unchanged; only
        // the stage differs from pendingSave.
        GameSession gameSession = new GameSession(nextStage, pendingSave.score,pendingSave.lives,pendingSave.difficulty, pendingSave.loopCount,pendingSave.level,pendingSave.mode, pendingSave.playerName);

        // An entity that matches no action button stores nothing, but scene 7 still opens.
        if(pEntity.equals(this.slotButton0.actionButton)) {
            GameSettings.players.get(pendingSave.playerName.toUpperCase()).slots.set(0, gameSession);
        }
        else if(pEntity.equals(this.slotButton1.actionButton)) {
            GameSettings.players.get(pendingSave.playerName.toUpperCase()).slots.set(1, gameSession);
        }
        else if(pEntity.equals(this.slotButton2.actionButton)) {
            GameSettings.players.get(pendingSave.playerName.toUpperCase()).slots.set(2, gameSession);
        }

        this.activity.unloadCurrentScene();
        this.activity.nextSceneId = 7;
        this.activity.loadNextScene();
    }

    /**
     * Puts copy() of the touched slot into activity.gameSession, then starts scene 6. An entity
     * that matches no action button still starts scene 6 with the previous gameSession.
     */
    public void onSlotLoaded(org.andengine.c.f.e pEntity) {
        if(pEntity.equals(this.slotButton0.actionButton)) {
            activity.gameSession = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(0).copy();
        }
        else if(pEntity.equals(this.slotButton1.actionButton)) {
            activity.gameSession = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(1).copy();
        }
        else if(pEntity.equals(this.slotButton2.actionButton)) {
            activity.gameSession = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.get(2).copy();
        }

        this.startLoadedGame();
    }

    /**
     * Sets the touched slot to null and rebuilds only that button through refreshSlot. The stored
     * selected slot is not changed, and an entity that matches no delete button does nothing.
     */
    public void onSlotDeleted(org.andengine.c.f.e pEntity) {
        if(pEntity.equals(this.slotButton0.deleteButton)) {
            GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.set(0, null);
            refreshSlot(0);
        }
        else if(pEntity.equals(this.slotButton1.deleteButton)) {
            GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.set(1, null);
            refreshSlot(1);
        }
        else if(pEntity.equals(this.slotButton2.deleteButton)) {
            GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).slots.set(2, null);
            refreshSlot(2);
        }
    }
}
