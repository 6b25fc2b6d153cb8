/*
 * Loads every sound effect and both music tracks when constructed, and keeps them in public fields
 * that scenes read, such as the clickSound the menu buttons use. The constructor stores the
 * activity and engine before calling loadSounds, which needs both: effects are created with
 * activity.P() and music with engine.l(). Effects and music load in two separate try blocks, so an
 * IOException in one group does not stop the other. In both groups the exception is handed to
 * org.andengine.f.e.a.b.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;

import java.io.IOException;

import org.andengine.a.c.a_2;
import org.andengine.a.c.b;

public class SoundManager
{

    //---------------------------------------------
    // SOUNDS
    //---------------------------------------------

    public a_2 clickSound;
    /**
     * Each effect field stays null if its own load, or any earlier load in loadSounds, threw.
     */
    public a_2 clickErrorSound;
    // 1000 plus
    public a_2 bonusSound;
    public a_2 bossBuzzSound;
    public a_2 brickBuzzSound;
    public a_2 enemyBuzzSound;
    public a_2 steelBuzzSound;
    // eat item
    public a_2 eatBonusSound;
    // life
    public a_2 lifeSound;
    // pause
    public a_2 pauseSound;
    // gameover
    public a_2 gameOverSound;
    // shoot
    public a_2 shootSound;
    // bonus
    public a_2 showBonusSound;
    // slippery
    public a_2 slipierySound;
    // startgame
    public a_2 startGameSound;
    // statistic
    public a_2 statisticSound;
    //star
    public a_2 starSound1;
    public a_2 starSound2;
    public a_2 starSound3;
    // snapshot
    public a_2 snapshotSound;
    // typewriter
    public a_2 typewriterSound;
    // clock
    public a_2 clockSound;
    //protect
    public a_2 protectSound;
    // shovel
    public a_2 shovelSound;
	//---------------------------------------------
    // MUSICS
    //---------------------------------------------


    public  org.andengine.a.b.a_2 gameMusic;
    /**
     * moveMusic is the second music load, so a failure in gameMusic leaves it null as well.
     */
    public  org.andengine.a.b.a_2 moveMusic;

	//---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    //Activity
    private TankSingleActivity activity;

    /**
     * Used only to get engine.l() when creating the music tracks.
     */
    private org.andengine.b.a_2 engine;


	/**
	 * Loading runs inside the constructor, so activity.P() and engine.l() must already be usable
	 * when this object is built.
	 */
	public SoundManager(TankSingleActivity _activity, org.andengine.b.a_2 _engine) {
        this.activity = _activity;
        this.engine = _engine;
		this.loadSounds();
	}
	
	/**
	 * Public and callable again; each call reassigns every field it reaches before any exception.
	 */
	public void loadSounds() {
		try {

            // The "mfx/" prefix goes to b.a before any file, and the loads below then name only
            // the file, for example "click.ogg".
            b.a("mfx/");
            // All 24 effects share one try. If buzz_boss.mp3 fails, for example, clickSound
            // through bonusSound are set, while bossBuzzSound and every later field down to
            // shovelSound stay null, or keep the value from an earlier call.
            this.clickSound = b.a(this.activity.P(), this.activity, "click.ogg");
            this.clickErrorSound = b.a(this.activity.P(), this.activity, "click_error.mp3");
            this.bonusSound = b.a(this.activity.P(), this.activity, "1000plus.wav");
            this.bossBuzzSound = b.a(this.activity.P(), this.activity, "buzz_boss.mp3");
            this.brickBuzzSound = b.a(this.activity.P(), this.activity, "buzz_brick.mp3");
            this.enemyBuzzSound = b.a(this.activity.P(), this.activity, "buzz_enemy.mp3");
            this.steelBuzzSound = b.a(this.activity.P(), this.activity, "buzz_steel.mp3");
            this.eatBonusSound = b.a(this.activity.P(), this.activity, "eat_bonus.mp3");
            this.lifeSound = b.a(this.activity.P(), this.activity, "life.wav");
            this.pauseSound = b.a(this.activity.P(), this.activity, "pause.mp3");
            this.gameOverSound = b.a(this.activity.P(), this.activity, "gameover.mp3");
            this.shootSound = b.a(this.activity.P(), this.activity, "shoot.mp3");
            this.showBonusSound = b.a(this.activity.P(), this.activity, "show_bonus.mp3");
            this.slipierySound = b.a(this.activity.P(), this.activity, "slippery.wav");
            this.startGameSound = b.a(this.activity.P(), this.activity, "startgame.mp3");
            this.statisticSound = b.a(this.activity.P(), this.activity, "statistic.ogg");
            this.starSound1 = b.a(this.activity.P(), this.activity, "star_1.ogg");
            this.starSound2 = b.a(this.activity.P(), this.activity, "star_2.ogg");
            this.starSound3 = b.a(this.activity.P(), this.activity, "star_3.ogg");
            this.snapshotSound = b.a(this.activity.P(), this.activity, "snapshot.ogg");
            this.typewriterSound = b.a(this.activity.P(), this.activity, "typewriter.mp3");
            this.clockSound = b.a(this.activity.P(), this.activity, "clock.mp3");
            this.protectSound = b.a(this.activity.P(), this.activity, "protect.mp3");
            this.shovelSound = b.a(this.activity.P(), this.activity, "shovel.mp3");

        } catch (final IOException e) {
            org.andengine.f.e.a.b(e);
		}

        try
        {
            // The same prefix is passed to the music-side b.a before the two tracks load.
            org.andengine.a.b.b.a("mfx/");

            this.gameMusic = org.andengine.a.b.b.a(this.engine.l(), this.activity, "game.mp3");
            this.moveMusic = org.andengine.a.b.b.a(this.engine.l(), this.activity, "move.mp3");
            // a(true) is reached only if both tracks load. If move.mp3 fails, gameMusic is set but
            // a(true) is never called on it.
            this.gameMusic.a(true);
            this.moveMusic.a(true);
        }
        catch (final IOException e) {
            org.andengine.f.e.a.b(e);
        }
	}
}
