/*
 * The two constructors build different layouts. The large one sits at a fixed spot with a
 * SpinOnceAction on the placeholder. The small one is offset by slot, uses a SpinLoopAction and
 * adds rank, name and score labels. Either one posts a Runnable to the UI thread that, while
 * background is still set, stores a PictureLoadTask in loader and starts it. That loader calls
 * downloadPicture and loadTexture in doInBackground, then replaces picture using textureRegion, so
 * these package-visible fields are shared across threads.
 */
package com.ng92.games.tank90hd.scene.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ng92.games.tank90hd.model.ScoreEntry;
import com.ng92.games.tank90hd.scene.StageScene2;

import java.io.InputStream;
import java.net.URL;

import org.andengine.c.g.b_2;
import org.andengine.opengl.c.a.a.a_2;

/**
 * Friend picture tile. A spinning placeholder shows until the downloaded profile picture replaces
 * it. dispose() frees everything it owns.
 */
public class FriendAvatar {

	/**
	 * Set only by LoadAvatarTask or RefreshAvatarTask; stays null if dispose ran before they did.
	 */
	PictureLoadTask loader;
	
	// Graphics
	public org.andengine.c.c.b background;
	org.andengine.c.f.e picture;
	private b_2 nameLabel;
	private b_2 scoreLabel;
	
	// Textures
	private a_2 texture;
	
	// Textures
	org.andengine.opengl.c.c.b textureRegion;
	
	// Area
	boolean large = false;
	
	// Data
	StageScene2 game;
	
	private ScoreEntry friend;
	/**
	 * Only the small constructor sets slot; the large one leaves it 0.
	 */
	private int slot;
	
	public FriendAvatar(StageScene2 game, ScoreEntry friend) {
		this.game = game;
		this.friend = friend;
		large = true;
		
		initLarge();
	}
	
	public FriendAvatar(StageScene2 game, ScoreEntry friend, int slot) {
		this.game = game;
		this.friend = friend;
		this.slot = slot;
		
		initSmall();
	}
	
	/**
	 * Runs on the loader's background thread; a non-null textureRegion afterwards is what lets the
	 * loader swap in the downloaded picture.
	 */
	final void loadTexture(Bitmap bitmap) {
		texture = new a_2(
				game.activity.N(), 
				bitmap.getWidth(), bitmap.getHeight(), org.andengine.opengl.c.f.b);
		
		org.andengine.opengl.c.a.a.a.b builder = 
				new org.andengine.opengl.c.a.a.a.b(bitmap.getWidth(), bitmap.getHeight());
		BitmapPainter painter = new BitmapPainter(this, builder, bitmap);
		
		textureRegion = org.andengine.opengl.c.a.a.b.a(texture, painter, 0, 0);
		texture.f();
	}
	
	private void initLarge() {
		// The integer divisions are exact: position (27, 10) and size 100 by 100.
		background = new org.andengine.c.c.b(270 / 10, 100 / 10, 1000 / 10, 1000 / 10, game.activity.M());
		background.h(0.f);
		
		picture = new org.andengine.c.f.e(-140 / 10, -140 / 10, 
				game.textures.loadingRegion, game.activity.M());
		picture.f(0.5f);
		
		org.andengine.c.a.i spin = 
				new SpinOnceAction(this, 1, 0, 360);
		spin.a(false);
		
		picture.a(spin);
		
		// Finalize
		background.b(picture);
		game.activity.runOnUiThread(new LoadAvatarTask(this));
	}
	
	private void initSmall() {
		// x is 34 + 168 * slot, so slot 0 sits at 34 and slot 2 at 370; y is 30.
		background = new org.andengine.c.c.b(
				340 / 10 + 168 * slot, 
				300 / 10, 1000 / 10, 1000 / 10, game.activity.M());
		background.h(0.f);
		
		picture = new org.andengine.c.f.e(-140 / 10, -140 / 10, 
				game.textures.loadingRegion, game.activity.M());
		picture.f(0.5f);
		
		org.andengine.c.a.i spin = 
				new SpinLoopAction(this, 1, 0, 360);
		spin.a(false);
		
		picture.a(spin);
		
		String nameText = "" + friend.getIndex() + ". " + friend.getName();
		// Keeps the first ten characters, so "12. Commander" (13 characters) becomes "12. Comman".
		if (nameText.length() > 10)
			nameText = nameText.substring(0, 10);
		
		nameLabel = new b_2(0, 0, game.textures.smallFont, nameText, game.activity.M());
		scoreLabel = new b_2(0, 0, game.textures.smallFont, "" + friend.getScore(), game.activity.M());
		nameLabel.a(0.7373f, 0.0863f, 0.f);
		scoreLabel.a(0.9686f, 0.6823f, 0.f);
		// Both labels are centred around x = 50, the middle of the 100-wide background. The rank and
		// name go above at y -30, the score below at y 95.
		nameLabel.c(500 / 10 - nameLabel.c() / 2, -300 / 10);
		scoreLabel.c(500 / 10 - scoreLabel.c() / 2, 950 / 10);
		
		nameLabel.f(0.8f);
		scoreLabel.f(0.8f);
		
		// Finalize
		background.b(picture);
		background.b(nameLabel);
		background.b(scoreLabel);
		game.activity.runOnUiThread(new RefreshAvatarTask(this));
	}
	
	/**
	 * Returns null when fetching or decoding fails; exceptions are printed, not thrown, and
	 * PictureLoadTask keeps retrying while it gets null. try-with-resources closes the stream.
	 */
	final Bitmap downloadPicture() {
		String url = game.activity.pictureUrl(friend.getId());
		
		Bitmap bitmap = null;
		try (InputStream in = (InputStream)new URL(url).getContent()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * Every reference is checked and then nulled, so a second call does nothing. The loader is
	 * cancelled first, so its onLoaded skips the swap. A null background also stops a Runnable
	 * still queued on the UI thread from starting a loader.
	 */
	public void dispose() {
		// Cancel loading task if required
		if (loader != null) {
			if (!loader.isCancelled())
				loader.cancel(true);
			
			loader = null;
		}
		
		if (background != null) {
			background.E();
			background = null;
		}
		if (picture != null) {
			picture.E();
			picture = null;
		}
		if (nameLabel != null) {
			nameLabel.E();
			nameLabel = null;
		}
		if (scoreLabel != null) {
			scoreLabel.E();
			scoreLabel = null;
		}
		
		if (texture != null) {
			texture.l();
			texture = null;
			// textureRegion was cut from texture, so it is dropped along with it.
			textureRegion = null;
		}
	}
}
