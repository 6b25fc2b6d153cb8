/*
 * Builds the language-download prompt: a panel with a heading, a message naming the chosen
 * language, and a DownloadButton and StartGameButton3 passed to scene.a. Pressing download calls
 * disposeLayout and then showProgress. showProgress adds a centred percent text and posts a
 * DownloadStarter to the UI thread. LanguageDownloadTask then rewrites that text and finally
 * leaves the scene. language chooses the message text and the download folder, and startStage
 * chooses the next scene after a skip or a failed download.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class LanguageDownloadScene extends BaseScene {

	private org.andengine.c.f.e menuLayer;
	
	/**
	 * 1 sends a skip or a failed download to scene 1; any other value sends it to scene 24.
	 */
	int startStage = 1;
	private a_2 downloadButton;
	private a_2 startButton;
	b_2 headText;
	private b_2 messageText;
	/**
	 * Only 2, 3 and 4 add a language name to the message; the task also passes this value to
	 * GameUtils.languageFolder to pick the folder.
	 */
	int language = 0;
	
	public LanguageDownloadScene(c_2 layer,
			org.andengine.b.a_2 engine, TankSingleActivity activity,
			int language, int startStage) {
		super(layer, engine, activity);
		activity.onSceneCreated();
		this.language = language;
		this.startStage = startStage;
		buildLayout();
	}
	
	/**
	 * Reuses headText for the percent label after disposeLayout has set the heading to null.
	 * updateProgress writes into this object, so it must exist before the download starts.
	 */
	final void showProgress(){
		headText = new b_2(0, 0, GameTextures.percentFont,
				"0 %", 10, activity.getVertexBufferObjectManager());
		headText.f(1.5f);
		// Centres the text on the point (649, 369) by subtracting half of c() and half of d();
		// updateProgress repeats this after each text change.
		headText.c(649f - headText.c()/ 2f , 369f - headText.d() /2f);
		headText.a(225 / 255f, 197 / 255f, 174 / 255f);
		layer.b(headText);
		
		
		// DownloadStarter starts the AsyncTask from the UI thread, as AsyncTask requires.
		activity.runOnUiThread(new DownloadStarter(LanguageDownloadScene.this));
	}

	public void buildLayout() {

		String head = activity.getResources().getString(R.string.language_download)+"\n";
		String message = head;
		message = message + activity.getResources().getString(R.string.language_head)+" : ";
		// Any other value leaves the message ending in the language label and its colon.
		switch (language) {
		case 2:
			// Russian
			message = message + activity.getResources().getString(R.string.language_ru);
			break;
		case 3:
			// viet nam
			message = message + activity.getResources().getString(R.string.language_vi);
			break;
		case 4:
			// hungary
			message = message + activity.getResources().getString(R.string.language_hu);
			break;
		default:
			break;
		}
		
		
		
		// The (630, 115) position is replaced right after scaling: x is centred on 300 using c(),
		// and y is set to 12.
		headText = new b_2(630f, 115f, GameTextures.textFont,
				activity.getResources().getString(R.string.language_head), activity.getVertexBufferObjectManager());
		headText.f(0.8f);
		headText.c(300f - headText.c() / 2f, 12f);
		headText.a(.0f, .0f, .0f);

		messageText = new b_2(630f, 115f, GameTextures.textFont,
				message, activity.getVertexBufferObjectManager());
		messageText.f(0.7f);
		messageText.c(300f - messageText.c() / 2f, 90f);
		messageText.a(.0f, .0f, .0f);

		org.andengine.opengl.c.c.d backTextureRegion;
		org.andengine.opengl.c.c.f loadTextureRegion1;
		org.andengine.opengl.c.c.f loadTextureRegion2;
		// Style 0 reads the regions starting at x 0 of languageTexture. Any other value
		// reads the same sizes starting at x 601.
		if (GameSettings.style==0){
			backTextureRegion = org.andengine.opengl.c.c.e.a(GameTextures.languageTexture, 0, 0, 601, 354);
			loadTextureRegion1 = org.andengine.opengl.c.c.e.a(GameTextures.languageTexture, 0, 356, 402, 51, 2, 1);
			loadTextureRegion2 = org.andengine.opengl.c.c.e.a(GameTextures.languageTexture, 0, 407, 402, 51, 2, 1);
		}else{
			backTextureRegion = org.andengine.opengl.c.c.e.a(GameTextures.languageTexture, 601, 0, 601, 354);
			loadTextureRegion1 = org.andengine.opengl.c.c.e.a(GameTextures.languageTexture, 601, 356, 402, 51, 2, 1);
			loadTextureRegion2 = org.andengine.opengl.c.c.e.a(GameTextures.languageTexture, 601, 407, 402, 51, 2, 1);
		}
		
		menuLayer = new org.andengine.c.f.e(349f, 191f, backTextureRegion,
				activity.getVertexBufferObjectManager());
		menuLayer.b(headText);
		menuLayer.b(messageText);
		
		// Both buttons sit at y 260, centred on x 150 and x 450 by subtracting half of their
		// region's b().
		downloadButton = new DownloadButton(this, 150 - loadTextureRegion1.b()/2f, 260f,
				loadTextureRegion1, activity.getVertexBufferObjectManager());
		
		
		startButton = new StartGameButton3(this, 450 - loadTextureRegion2.b()/2f, 260f,
				loadTextureRegion2, activity.getVertexBufferObjectManager());

		layer.a(new org.andengine.c.a.f(0.4f, 0, 0, -500f, 0));
		menuLayer.b(downloadButton);
		menuLayer.b(startButton);

		layer.b(menuLayer);
		scene.a((org.andengine.c.d.d) startButton);
		scene.a((org.andengine.c.d.d) downloadButton);
	}
	
	/**
	 * Everything up to the unlock runs under the lock returned by camera.d(). Each field is
	 * detached and nulled only if it is set, so a second call skips the fields already cleared.
	 */
	public void disposeLayout() {
		camera.d().lock();
		layer.u();
		scene.G();
		scene.v();
		
		if (menuLayer!=null){
			menuLayer.E();
			menuLayer = null;
		}
		if (downloadButton!=null){
			downloadButton.E();
			downloadButton = null;
		}
		if (startButton!=null){
			startButton.E();
			startButton = null;
		}
		
		if (headText!=null){
			headText.E();
			headText = null;
		}
		if (messageText!=null){
			messageText.E();
			messageText = null;
		}
		camera.d().unlock();
	}

}
