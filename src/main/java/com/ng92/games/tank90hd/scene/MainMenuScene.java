/*
 * Builds the language menu. loadScene asks GameUtils whether packs 2, 3 and 4 are installed and
 * creates one label per button, attaching each label to its button. It adds the buttons to layer,
 * registers them with scene, and gives layer an org.andengine.c.a.f modifier. The slot buttons
 * keep the installed flag and decide a tap's effect from it and GameSettings.language. unloadScene
 * undoes the setup under the camera lock.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * Language menu with four slot buttons, each carrying one label. Slot numbers 1..4 are the values
 * the buttons compare with GameSettings.language.
 */
public class MainMenuScene extends BaseScene {

	private a_2 startButton;
	private a_2 slot2Button;
	private a_2 slot3Button;
	private a_2 slot4Button;

	private b_2 englishText;
	private b_2 russianText;
	private b_2 vietnameseText;
	private b_2 hungarianText;

	public MainMenuScene(c_2 layer, org.andengine.b.a_2 engine,
			TankSingleActivity activity) {
		super(layer, engine, activity);
		this.activity.onSceneCreated();
		loadScene();
	}

	public void loadScene() {
		// Slot 1 is not queried; StartGameButton4 takes no installed flag.
		boolean slot3Unlocked = GameUtils.isLanguagePackInstalled(3);
		boolean slot2Unlocked = GameUtils.isLanguagePackInstalled(2);
		boolean slot4Unlocked = GameUtils.isLanguagePackInstalled(4);

		this.englishText = new b_2(0, 155,
				this.textures.buttonFont, this.activity.getResources().getString(R.string.language_en),
				this.activity.M());
		this.englishText.a( 0.88235295f, 0.77254903f, 0.68235296f );
		// b gets 72 minus half of c(), so for each label that value plus half its own c() is 72,
		// whatever the text.
		this.englishText.b( 72-this.englishText.c()/2 );

		this.russianText = new b_2(0, 155,
				this.textures.buttonFont, this.activity.getResources().getString(R.string.language_ru),
				this.activity.M());
		this.russianText.a( 0.88235295f, 0.77254903f, 0.68235296f );
		this.russianText.b( 72-this.russianText.c()/2 );

		this.vietnameseText = new b_2( 0, 155,
				this.textures.buttonFont, this.activity.getResources().getString(R.string.language_vi),
				this.activity.M());
		this.vietnameseText.a( 0.88235295f, 0.77254903f, 0.68235296f );
		this.vietnameseText.b( 72-this.vietnameseText.c()/2 );

		this.hungarianText = new b_2( 0, 155,
				this.textures.buttonFont, this.activity.getResources().getString(R.string.language_hu),
				this.activity.M());
		this.hungarianText.a( 0.88235295f, 0.77254903f, 0.68235296f );
		this.hungarianText.b( 72-this.hungarianText.c()/2 );

		// The buttons form a two by two grid: start at 272,100, slot 2 at 272,390, slot 3 at
		// 882,390 and slot 4 at 882,100.
		this.startButton = new StartGameButton4(this,
				172 + 100, 100, this.textures.buttonRegion,
				this.activity.M());
		// Each button gets a different b value, 0 to 3, in slot order.
		this.startButton.b(0);
		this.slot2Button = new Slot2Button( this,
				172 + 100, 390, this.textures.buttonRegion,
				this.activity.M(), slot2Unlocked);
		this.slot2Button.b(1);
		this.slot3Button = new Slot3Button( this,
				782 + 100, 390, this.textures.buttonRegion,
				this.activity.M(), slot3Unlocked);
		this.slot3Button.b(2);
		this.slot4Button = new Slot4Button( this,
				782 + 100, 100, this.textures.buttonRegion,
				this.activity.M(), slot4Unlocked);
		this.slot4Button.b(3);
		
		// Only slots without an installed pack get h(0.4f).
		if( !slot2Unlocked ) this.slot2Button.h(0.4f);
		if( !slot3Unlocked ) this.slot3Button.h(0.4f);
		if( !slot4Unlocked ) this.slot4Button.h(0.4f);

		this.startButton.b( this.englishText );
		this.slot2Button.b( this.russianText );
		this.slot3Button.b( this.vietnameseText );
		this.slot4Button.b( this.hungarianText );

		this.layer.b(this.startButton);
		this.layer.b(this.slot2Button);
		this.layer.b(this.slot3Button);
		this.layer.b(this.slot4Button);

		this.scene.a((org.andengine.c.d.d) this.startButton);
		this.scene.a((org.andengine.c.d.d) this.slot2Button);
		this.scene.a((org.andengine.c.d.d) this.slot3Button);
		this.scene.a((org.andengine.c.d.d) this.slot4Button);

		this.layer.a( new org.andengine.c.a.f( 0.4f, 0, 0, -500, 0 ) );
	}

	public void unloadScene() {
		// layer.u(), scene.G() and scene.v() run before the entities are released, all inside
		// camera.d()'s lock.
		this.camera.d().lock();

		this.layer.u();
		this.scene.G();
		this.scene.v();

		// Each field is null-checked, so a second unloadScene call skips entities already released
		// and nulled.
		if( this.startButton != null ) {
			this.startButton.E();
			this.startButton = null;
		}
		if( this.slot2Button != null ) {
			this.slot2Button.E();
			this.slot2Button = null;
		}
		if( this.slot3Button != null ) {
			this.slot3Button.E();
			this.slot3Button = null;
		}
		if( this.slot4Button != null ) {
			this.slot4Button.E();
			this.slot4Button = null;
		}
		if( this.englishText != null ) {
			this.englishText.E();
			this.englishText = null;
		}
		if( this.russianText != null ) {
			this.russianText.E();
			this.russianText = null;
		}
		if( this.vietnameseText != null ) {
			this.vietnameseText.E();
			this.vietnameseText = null;
		}
		if( this.hungarianText != null ) {
			this.hungarianText.E();
			this.hungarianText = null;
		}
		this.camera.d().unlock();
	}

	/**
	 * unloadCurrentScene runs before nextSceneId changes to 1, and loadNextScene comes last.
	 */
	public void goBack() {
		this.activity.unloadCurrentScene();
		// The Slot buttons and StartGameButton4 call this when their language is already active.
		this.activity.nextSceneId = 1;
		this.activity.loadNextScene();
	}

}
