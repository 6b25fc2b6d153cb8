package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * Mode choice screen tied to activity.connection. It shows three buttons and runs a 50-call
 * countdown that sends MENU to the peer and then acts on its reply.
 */
public class GameModeScene extends BaseScene
{
    private a_2 newGameButton;
    private a_2 myMapButton;
    private a_2 shareButton;
    private b_2 bottomLabel;
    private b_2 topLabel;
    public boolean keepConnection = true;
    public int mode = 1;    //Mode = 1: buttons send the selection, Mode = 2: buttons only play the error sound

    public GameModeScene(c_2 pCamera, org.andengine.b.a_2 pEngine, TankSingleActivity activity, int mode)
    {
        super(pCamera, pEngine, activity);
        this.mode = mode;
        this.activity.onSceneCreated();
        // buildScene reads activity.connection with no null check, so a connection must exist
        // before this scene is constructed.
        buildScene();
    }

    //==========================================================
    // PRIVATE METHODS
    //==========================================================

    /**
     * Back to Menu
     */
    private void resetToMenu() {
        // Drop the activity's reference first, since the close and menu reopen below leave this
        // scene unused.
        activity.gameModeScene = null;

        activity.unloadCurrentScene();
        // State 1 is the menu. The connection is closed and cleared before loadNextScene, so the menu
        // starts without one.
        activity.nextSceneId = 1;
        if(activity.connection != null){
            activity.connection.close();
            activity.connection = null;
        }
        activity.loadNextScene();
    }

    /**
     * New Game: the stage picker
     */
    private void launchNewGame() {
        activity.a(new ShowModeTask(this));  //Show the stage picker
    }

    /**
     * Share game map
     */
    private void launchShare() {
        activity.a(new ShowShareTask(this));  //Share game map
    }

    //==========================================================
    // PUBLIC METHODS
    //==========================================================

    /**
     * Send the MENU request while the countdown runs
     */
    final void requestMenu()
    {
        if((this.activity.connection != null) && (this.activity.connection.isConnected()))       //Check if current connection is open
        {
            // Runs on countdown calls 1 to 49, so MENU goes out up to 49 times. It is skipped
            // while the connection is down.
            this.activity.connection.send("MENU");
        }
    }

    /**
     * Handle the reply once the countdown ends, or go back to the menu when the connection is gone
     */
    final void handleReply()
    {
        if((this.activity.connection != null) && (this.activity.connection.isConnected()))       //Check if current connection is open
        {
            String response = this.activity.connection.pollMessage();
            // Clear the stored response right after reading it, so the same reply is never handled
            // twice.
            this.activity.connection.setMessage("");
            if(response != null && !response.equalsIgnoreCase(""))
            {
                // Mode 1 acts on the peer's acknowledgements of choices this side sent. Mode 2
                // acts on the peer's letters C, M and S and answers with OKOR or OKSH. All
                // comparisons ignore case.
                if(mode == 1){
                    // gameType is not set here. NewGameButton or MyMapButton set it when they sent
                    // C or M.
                    if(response.equalsIgnoreCase("OKOR")){  //New game
                        launchNewGame();
                    }
                    else if(response.equalsIgnoreCase("OKSH")
                            || response.equalsIgnoreCase("SH")){
                        launchShare();
                    }
                }
                else{
                    if(response.equalsIgnoreCase("C")){
                        // C and M both lead to the same stage picker (screen 11); only gameType
                        // tells them apart.
                        this.activity.gameMode = 1;   //New game
                        launchNewGame();
                        this.activity.connection.send("OKOR");
                    }
                    else if(response.equalsIgnoreCase("M")){ //My map
                        this.activity.gameMode = 2;   //My map
                        launchNewGame();
                        this.activity.connection.send("OKOR");
                    }
                    else if(response.equalsIgnoreCase("S")){     //Share map
                        launchShare();
                        this.activity.connection.send("OKSH");
                    }
                }
            }
        }
        else
        {
            // A missing or closed connection at any reply check sends the player back to the menu.
            resetToMenu();
        }
    }

    public void buildScene()
    {
        //Add message
        this.topLabel = new b_2(0, 20.f, this.textures.font, this.activity.connection.getDeviceName(), 100, this.activity.M());
        // Place at 1278 minus the label's c(); a c() of 400 gives x 878.
        this.topLabel.b((1278.0F - this.topLabel.c()));
        //Add explain
        this.bottomLabel = new b_2(0, 60.f, this.textures.font, this.activity.connection.getStatusText(), 100, this.activity.M());
        this.bottomLabel.b((1278.0F - this.bottomLabel.c()));

        //Create buttons
        org.andengine.opengl.c.c.f newGameButtonTextureRegion;
        org.andengine.opengl.c.c.f myMapButtonTextureRegion;
        org.andengine.opengl.c.c.f shareButtonTextureRegion;
        // Style 0 takes regions starting at x 0, every other style at x 686. Rows step by
        // 84: 0, 84 and 168.
        if (GameSettings.style == 0) {
            newGameButtonTextureRegion = org.andengine.opengl.c.c.e.a(this.textures.modeButtonTexture, 0, 0, 686, 84, 2, 1);
            myMapButtonTextureRegion = org.andengine.opengl.c.c.e.a(this.textures.modeButtonTexture, 0, 84, 686, 84, 2, 1);
            shareButtonTextureRegion = org.andengine.opengl.c.c.e.a(this.textures.modeButtonTexture, 0, 168, 686, 84, 2, 1);
        }
        else {
            newGameButtonTextureRegion = org.andengine.opengl.c.c.e.a(this.textures.modeButtonTexture, 686, 0, 686, 84, 2, 1);
            myMapButtonTextureRegion = org.andengine.opengl.c.c.e.a(this.textures.modeButtonTexture, 686, 84, 686, 84, 2, 1);
            shareButtonTextureRegion = org.andengine.opengl.c.c.e.a(this.textures.modeButtonTexture, 686, 168, 686, 84, 2, 1);
        }
        // Centred on x 649 by subtracting half the region's b(); a b() of 686 gives 306. The y
        // values 280, 364 and 448 also step by 84.
        this.newGameButton = new NewGameButton(this, 649.0F - newGameButtonTextureRegion.b() / 2.0F, 280.f, newGameButtonTextureRegion, this.activity.M());

        this.newGameButton.h(0.f);
        this.newGameButton.a(new org.andengine.c.a.a(0.5f, 0, 0.8f));
        this.newGameButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1.0f));

        this.myMapButton = new MyMapButton(this, 649.0F - myMapButtonTextureRegion.b() / 2.0F, 364.f, myMapButtonTextureRegion, this.activity.M());
        this.myMapButton.h(0f);
        this.myMapButton.a(new org.andengine.c.a.a(0.5f, 0, 0.8f));
        this.myMapButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1f));

        this.shareButton = new ShareButton3(this, 649.0F - shareButtonTextureRegion.b() / 2.0F, 448.f, shareButtonTextureRegion, this.activity.M());
        this.shareButton.h(0f);
        this.shareButton.a(new org.andengine.c.a.a(0.5f, 0, 0.8f));
        this.shareButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1f));

        //Add in layer
        this.layer.b(this.topLabel);
        this.layer.b(this.bottomLabel);
        this.layer.b(this.newGameButton);
        this.layer.b(this.myMapButton);
        this.layer.b(this.shareButton);

        //Animation and touch logic
        this.scene.a((org.andengine.c.d.d) this.newGameButton);
        this.scene.a((org.andengine.c.d.d) this.myMapButton);
        this.scene.a((org.andengine.c.d.d) this.shareButton);
        // Each buildScene creates a new CountdownCallback, so a rebuild restarts the count at 50.
        this.scene.a(new org.andengine.b.b.c.b(0.01f, true, new CountdownCallback(this)));
    }

    public void disposeScene()
    {
        //Call dispose on main thread
        this.camera.d().lock();
        this.scene.G();
        this.scene.v();        //Remove listener
        this.layer.u();

        this.topLabel.E();
        this.bottomLabel.E();
        this.newGameButton.E();
        this.myMapButton.E();
        this.shareButton.E();

        // With the fields nulled, disposeScene must be preceded by a buildScene, or the E() calls
        // above fail.
        this.topLabel = null;
        this.bottomLabel = null;
        this.newGameButton = null;
        this.myMapButton = null;
        this.shareButton = null;

        // The connection is closed here only when keepConnection is false. The default true leaves it
        // open for the next scene.
        if(this.keepConnection == false && this.activity.connection != null){
            this.activity.connection.close();
            this.activity.connection = null;
        }

        this.camera.d().unlock();
    }
}
