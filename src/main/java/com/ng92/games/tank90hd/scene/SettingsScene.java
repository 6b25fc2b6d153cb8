/*
 * Builds and tears down the three pages of a settings screen on one shared layer and scene, and
 * the public tab field chooses which page is live. Page 0 holds the sound, style, snow, level and
 * navigation toggles, page 1 the size and alpha sliders with the two control pads, and page 2 a
 * reset confirmation. The constructor builds page 0. loadTab and unloadTab dispatch on tab, and
 * goBack either swaps back to page 0 or hands off to the activity. Each builder picks texture
 * regions by GameSettings.style, stores its widgets in fields, passes them to layer.b and scene.a,
 * and sets their starting frames or positions from GameSettings. Each unloader reverses that under
 * a lock taken from camera.d(), calls E() on every widget and nulls the fields.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.c.c.d;
import org.andengine.opengl.c.c.e;
import org.andengine.opengl.c.c.f;

/**
 * A page's widget fields are non-null only between its build method and its unload method. The
 * package-private sync and layout methods dereference them without checks, so they must be called
 * only while the matching page is built.
 */
public class SettingsScene
  extends BaseScene
{
  /**
   * alphaBar, joystickPad, firePad and sizeBar are package-private, unlike the other widget
   * fields, so other classes in this package can reach them. They are set only while page 1 is
   * built.
   */
  org.andengine.c.f.e alphaBar;
  private org.andengine.c.f.e alphaKnob;
  org.andengine.c.f.e joystickPad;
  org.andengine.c.f.e firePad;
  /**
   * This is the guard field for page 0: unloadSoundTab does nothing unless it is non-null.
   */
  private org.andengine.c.f.e titleSprite;
  private a_2 soundToggle;
  private a_2 soundGameToggle;
  private a_2 soundMoveToggle;
  private a_2 vibrateToggle;
  private a_2 styleMenu;
  private a_2 woodStyleToggle;
  private a_2 snowToggle;
  private a_2 levelMenu;
  private a_2 normalLevelToggle;
  private a_2 hardLevelToggle;
  private a_2 backButton;
  private a_2 startButton;
  private a_2 centerButton;
  /**
   * This is the guard field for page 2: unloadResetTab acts only while it is non-null.
   */
  private org.andengine.c.f.e resetDialog;
  private a_2 resetYesButton;
  private a_2 resetNoButton;
  org.andengine.c.f.e sizeBar;
  private org.andengine.c.f.e sizeKnob;
  /**
   * Only 0, 1 and 2 select a page. Any other value makes loadTab and unloadTab do nothing. Change
   * it only between unloadTab and loadTab, because unloadTab dispatches on the value it finds.
   */
  public int tab = 0;
  
  public SettingsScene(c_2 root, org.andengine.b.a_2 engine, TankSingleActivity gameActivity)
  {
    super(root, engine, gameActivity);
    // Field initializers have already run by this point, so tab is 0 and loadTab builds the sound
    // page.
    activity.onSceneCreated();
    loadTab();
  }
  
  /**
   * Every toggle follows the same steps: create it with its region, create a label, place the
   * label, and pass it to the toggle's b. Once all toggles in a group exist, their frames are set
   * from GameSettings.
   */
  private void buildSoundTab() {
    f soundRegion;
    f soundGameRegion;
    f soundMoveRegion;
    f vibrateRegion;
    f styleNormalRegion;
    f styleWoodRegion;
    f snowRegion;
    f levelEasyRegion;
    f levelNormalRegion;
    f levelHardRegion;
    f backRegion;
    f startRegion;
    
    // Both branches cut the same regions from the same textures. Style 0 reads the toggles at y 55
    // or 68 rather than 0, and the two buttons at y 84 and 0 rather than 252 and 168.
    if (GameSettings.style == 0)
    {
      soundRegion = e.a(GameTextures.toggleTexture, 0, 55, 270, 55, 2, 1);
      soundGameRegion = e.a(GameTextures.toggleTexture, 0, 55, 270, 55, 2, 1);
      soundMoveRegion = e.a(GameTextures.toggleTexture, 0, 55, 270, 55, 2, 1);
      vibrateRegion = e.a(GameTextures.toggleTexture, 0, 55, 270, 55, 2, 1);
      styleNormalRegion = e.a(GameTextures.smallToggleTexture, 0, 68, 134, 68, 2, 1);
      styleWoodRegion = e.a(GameTextures.smallToggleTexture, 0, 68, 134, 68, 2, 1);
      snowRegion = e.a(GameTextures.smallToggleTexture, 0, 68, 134, 68, 2, 1);
      levelEasyRegion = e.a(GameTextures.smallToggleTexture, 0, 68, 134, 68, 2, 1);
      levelNormalRegion = e.a(GameTextures.smallToggleTexture, 0, 68, 134, 68, 2, 1);
      levelHardRegion = e.a(GameTextures.smallToggleTexture, 0, 68, 134, 68, 2, 1);
      backRegion = e.a(GameTextures.buttonTexture, 0, 84, 686, 84, 2, 1);
      startRegion = e.a(GameTextures.buttonTexture, 0, 0, 686, 84, 2, 1);
    }
    else
    {
      soundRegion = e.a(GameTextures.toggleTexture, 0, 0, 270, 55, 2, 1);
      soundGameRegion = e.a(GameTextures.toggleTexture, 0, 0, 270, 55, 2, 1);
      soundMoveRegion = e.a(GameTextures.toggleTexture, 0, 0, 270, 55, 2, 1);
      vibrateRegion = e.a(GameTextures.toggleTexture, 0, 0, 270, 55, 2, 1);
      styleNormalRegion = e.a(GameTextures.smallToggleTexture, 0, 0, 134, 68, 2, 1);
      styleWoodRegion = e.a(GameTextures.smallToggleTexture, 0, 0, 134, 68, 2, 1);
      snowRegion = e.a(GameTextures.smallToggleTexture, 0, 0, 134, 68, 2, 1);
      levelEasyRegion = e.a(GameTextures.smallToggleTexture, 0, 0, 134, 68, 2, 1);
      levelNormalRegion = e.a(GameTextures.smallToggleTexture, 0, 0, 134, 68, 2, 1);
      levelHardRegion = e.a(GameTextures.smallToggleTexture, 0, 0, 134, 68, 2, 1);
      backRegion = e.a(GameTextures.buttonTexture, 0, 252, 686, 84, 2, 1);
      startRegion = e.a(GameTextures.buttonTexture, 0, 168, 686, 84, 2, 1);
    }
    b titleRegion = e.a(GameTextures.titleTexture, 0, 0, 422, 66);
    titleSprite = new org.andengine.c.f.e(645.0F - titleRegion.b() / 2.0F, 40.0F, titleRegion, activity.getVertexBufferObjectManager());
    titleSprite.f(1.4F);
    soundToggle = new SoundToggleButton(this, 367.0F, 180.0F, soundRegion, activity.getVertexBufferObjectManager());
    
    b_2 soundLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_sound), activity.getVertexBufferObjectManager());
    // All four sound-row labels use this placement: x is -30 minus the label's own c() value, and
    // y is -5.
    soundLabel.c(-30.0F - soundLabel.c(), -5.0F);
    soundToggle.b(soundLabel);
    
    soundGameToggle = new MusicToggleButton(this, 980.0F, 270.0F, soundGameRegion, activity.getVertexBufferObjectManager());
    
    b_2 soundGameLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_sound_game), activity.getVertexBufferObjectManager());
    soundGameLabel.c(-30.0F - soundGameLabel.c(), -5.0F);
    soundGameToggle.b(soundGameLabel);
    
    soundMoveToggle = new ToggleMusicButtonListener(this, 980.0F, 180.0F, soundMoveRegion, activity.getVertexBufferObjectManager());
    
    b_2 soundMoveLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_sound_move), activity.getVertexBufferObjectManager());
    soundMoveLabel.c(-30.0F - soundMoveLabel.c(), -5.0F);
    soundMoveToggle.b(soundMoveLabel);
    
    vibrateToggle = new ToggleVibrateButtonListener(this, 367.0F, 270.0F, vibrateRegion, activity.getVertexBufferObjectManager());
    
    b_2 vibrateLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_vibrate), activity.getVertexBufferObjectManager());
    vibrateLabel.c(-30.0F - vibrateLabel.c(), -5.0F);
    vibrateToggle.b(vibrateLabel);
    // This call must come after all four toggles are constructed, because it calls b on each one.
    // Any earlier, it would hit a null field and throw a NullPointerException.
    syncSoundToggles();
    
    styleMenu = new SetModeOffListener(this, 337.0F, 370.0F, styleNormalRegion, activity.getVertexBufferObjectManager());
    
    b_2 styleLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_style_game), activity.getVertexBufferObjectManager());
    // The group heading uses -70 rather than -30. The option label beside it is placed at the
    // toggle's c() plus 20.
    styleLabel.c(-70.0F - styleLabel.c(), 2.0F);
    
    b_2 styleNormalLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_style_game_normal), activity.getVertexBufferObjectManager());
    styleNormalLabel.c(styleMenu.c() + 20.0F, 2.0F);
    
    styleMenu.b(styleLabel);
    styleMenu.b(styleNormalLabel);
    
    woodStyleToggle = new SetModeOnListener(this, 627.0F, 370.0F, styleWoodRegion, activity.getVertexBufferObjectManager());
    
    b_2 styleWoodLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_style_game_wood), activity.getVertexBufferObjectManager());
    styleWoodLabel.c(woodStyleToggle.c() + 20.0F, 2.0F);
    
    woodStyleToggle.b(styleWoodLabel);
    
    // This needs only styleMenu and woodStyleToggle, so it can run before snowToggle is created.
    syncStyleToggles();
    
    snowToggle = new ToggleWoodStyleButtonListener(this, 917.0F, 370.0F, snowRegion, activity.getVertexBufferObjectManager());
    
    b_2 snowLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_snow), activity.getVertexBufferObjectManager());
    snowLabel.c(snowToggle.c() + 20.0F, 2.0F);
    
    snowToggle.b(snowLabel);
    
    // This follows the frame rule noted at syncSoundToggles: frame 0 when snow is on, frame 1 when
    // it is off.
    if (GameSettings.snowEnabled) {
      snowToggle.b(0);
    } else {
      snowToggle.b(1);
    }
    levelMenu = new SetRankZeroListener(this, 337.0F, 470.0F, levelEasyRegion, activity.getVertexBufferObjectManager());
    
    b_2 levelLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_level), activity.getVertexBufferObjectManager());
    levelLabel.c(-70.0F - levelLabel.c(), 2.0F);
    
    b_2 levelEasyLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_level_easy), activity.getVertexBufferObjectManager());
    levelEasyLabel.c(levelMenu.c() + 20.0F, 2.0F);
    
    levelMenu.b(levelLabel);
    levelMenu.b(levelEasyLabel);
    
    normalLevelToggle = new SetRankOneListener(this, 627.0F, 470.0F, levelNormalRegion, activity.getVertexBufferObjectManager());
    
    b_2 levelNormalLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_level_normal), activity.getVertexBufferObjectManager());
    levelNormalLabel.c(normalLevelToggle.c() + 20.0F, 2.0F);
    
    normalLevelToggle.b(levelNormalLabel);
    
    hardLevelToggle = new ArcadeModeButton(this, 917.0F, 470.0F, levelHardRegion, activity.getVertexBufferObjectManager());
    
    b_2 levelHardLabel = new b_2(630.0F, 115.0F, GameTextures.font, activity.getResources().getString(R.string.setting_level_hard), activity.getVertexBufferObjectManager());
    levelHardLabel.c(hardLevelToggle.c() + 20.0F, 2.0F);
    
    hardLevelToggle.b(levelHardLabel);
    
    // Like the other sync calls, this has to wait until levelMenu, normalLevelToggle and
    // hardLevelToggle all exist.
    syncLevelToggles();
    
    backButton = new TwoPlayerButton3(this, 153.0F, 600.0F, backRegion, activity.getVertexBufferObjectManager());
    
    startButton = new OnePlayerButton2(this, 802.0F, 600.0F, startRegion, activity.getVertexBufferObjectManager());
    // Unlike the other widgets, this button takes GameTextures.stageTexture directly, not a region
    // cut by e.a.
    centerButton = new StageSelectButton(this, 577.0F, 566.0F, GameTextures.stageTexture, activity.getVertexBufferObjectManager());
    // Slot 0 leaves the flag on its default. Otherwise language slot n shows tile n - 1, so slot 3
    // selects 2.
    if (GameSettings.language != 0) {
      centerButton.b(GameSettings.language - 1);
    }
    centerButton.f(0.6F);
    // Every widget goes to layer.b, and all except titleSprite also go to scene.a. unloadSoundTab
    // repeats these lists for scene.b and E(), so a widget added here has to be added there as
    // well.
    layer.b(titleSprite);
    layer.b(soundToggle);
    
    layer.b(soundGameToggle);
    layer.b(soundMoveToggle);
    
    layer.b(vibrateToggle);
    
    layer.b(styleMenu);
    layer.b(woodStyleToggle);
    
    layer.b(snowToggle);
    

    layer.b(levelMenu);
    layer.b(normalLevelToggle);
    layer.b(hardLevelToggle);
    
    layer.b(backButton);
    layer.b(startButton);
    layer.b(centerButton);
    
    scene.a((org.andengine.c.d.d) soundToggle);
    scene.a((org.andengine.c.d.d) soundGameToggle);
    scene.a((org.andengine.c.d.d) soundMoveToggle);
    
    scene.a((org.andengine.c.d.d) vibrateToggle);
    
    scene.a((org.andengine.c.d.d) styleMenu);
    scene.a((org.andengine.c.d.d) woodStyleToggle);
    scene.a((org.andengine.c.d.d) snowToggle);
    
    scene.a((org.andengine.c.d.d) levelMenu);
    scene.a((org.andengine.c.d.d) normalLevelToggle);
    scene.a((org.andengine.c.d.d) hardLevelToggle);
    
    scene.a((org.andengine.c.d.d) backButton);
    scene.a((org.andengine.c.d.d) startButton);
    scene.a((org.andengine.c.d.d) centerButton);
  }
  
  /**
   * Builds page 1. It creates the two labelled bars, sets each bar's fill and knob from the
   * current controlSize and controlAlpha, and places the joystick and fire pads. The pad placement
   * uses the same formulas as updateJoystickLayout.
   */
  private void buildControlTab()
  {
	d sizeThumb;
	d alphaThumb;
	d sizeBarRegion;
	d alphaBarRegion;
	d joystickCircle;
	d buttonCircle;
	b_2 sizeText, alphaText, titleText, sizevalText, alphavalText;
	titleText = new b_2(0, 0, GameTextures.font, activity.getResources().getString(R.string.setting_control), activity.getVertexBufferObjectManager());
	titleText.c(649.0F - titleText.c() / 2.0F, 40.0F);
	titleText.f(1.2F);
	
	sizeText = new b_2(0, 0, GameTextures.font, this.activity.getResources().getString(R.string.setting_control_size), this.activity.getVertexBufferObjectManager());
	sizeText.c(-40.0F - sizeText.c(), 20.0F - sizeText.d() / 2.0F);
	
	sizevalText = new b_2(440, 0, GameTextures.font, new StringBuilder(String.valueOf(GameSettings.controlSize)).toString(), 4, this.activity.getVertexBufferObjectManager());
	sizevalText.c(440.0F, 20.0F - sizevalText.d() / 2.0F);
	
	
	alphaText = new b_2(0, 0, GameTextures.font, this.activity.getResources().getString(R.string.setting_control_alpha), this.activity.getVertexBufferObjectManager());
	alphaText.c(-40.0F - alphaText.c(), 20.0F - alphaText.d() / 2.0F);
	
	
	alphavalText = new b_2(440, 0, GameTextures.font, new StringBuilder(String.valueOf(GameSettings.controlAlpha)).toString(), 4, this.activity.getVertexBufferObjectManager());
	alphavalText.c(440.0F, 20.0F - alphavalText.d() / 2.0F);
	
	if (GameSettings.style == 0)
	{
	  // Style 0 reads the bar at y 120 and the thumb at y 198. The other style reads them at y 0
	  // and 80. The pad icons are the same in both styles.
	  sizeBarRegion = e.a(GameTextures.sliderTexture, 0, 120, 400, 40);
	  sizeThumb = e.a(GameTextures.sliderTexture, 0, 198, 31, 42);
	  
	  
	  alphaBarRegion = e.a(GameTextures.sliderTexture, 0, 120, 400, 40);
	  alphaThumb = e.a(GameTextures.sliderTexture, 0, 198, 31, 42);
	  
	  joystickCircle = e.a(GameTextures.iconTexture, 2, 2, 256, 256);
	  buttonCircle = e.a(GameTextures.iconTexture, 262, 2, 128, 128);
	}
	else
	{
	  sizeBarRegion = e.a(GameTextures.sliderTexture, 0, 0, 400, 40);
	  sizeThumb = e.a(GameTextures.sliderTexture, 0, 80, 31, 42);
	  
	  
	  alphaBarRegion = e.a(GameTextures.sliderTexture, 0, 0, 400, 40);
	  alphaThumb = e.a(GameTextures.sliderTexture, 0, 80, 31, 42);
	  
	  joystickCircle = e.a(GameTextures.iconTexture, 2, 2, 256, 256);
	  buttonCircle = e.a(GameTextures.iconTexture, 262, 2, 128, 128);
	}
	
	sizeBar = new org.andengine.c.f.e(449.0F, 200.0F, sizeBarRegion, this.activity.getVertexBufferObjectManager());
	// Two a_2 objects are attached before a(0) and a(1) are read below. The label texts go to a(0)
	// and the fill sprite to a(1), so both b calls must happen first.
	this.sizeBar.b(new org.andengine.c.a_2());
	
	this.sizeBar.b(new org.andengine.c.a_2());
	this.sizeBar.a(0).b(sizeText);
	this.sizeBar.a(0).b(sizevalText);
	
	alphaBar = new org.andengine.c.f.e(449.0F, 300.0F, alphaBarRegion, this.activity.getVertexBufferObjectManager());
	this.alphaBar.b(new org.andengine.c.a_2());
	
	this.alphaBar.b(new org.andengine.c.a_2());
	this.alphaBar.a(0).b(alphaText);
	this.alphaBar.a(0).b(alphavalText);
	
	// Knob position and filled width of the bar follow the current value
	float x = 649.0F + (GameSettings.controlSize - 1.0F) * 370.0F - 15.0F;
	// Same offset as x but based at 200 rather than 649. That makes it x minus 449, the distance
	// from the bar's x to the knob. With controlSize 1.0 this gives knob 634 and fill 185; with
	// 1.5 it gives 819 and 370. Keep in step with the bar's x.
	int fillWidth = (int)(200.0F + (GameSettings.controlSize - 1.0F) * 370.0F - 15.0F);
	if (GameSettings.style == 0)
	{
	  // The fill is cut from the texture at the computed fillWidth. Style 0 also shifts the fill
	  // down by 1.
	  this.sizeBar.a(1).b(new org.andengine.c.f.e(0.0F, 1.0F, e.a(GameTextures.sliderTexture, 0, 160, fillWidth, 38), this.activity.getVertexBufferObjectManager()));
	}
	else
	{
	  this.sizeBar.a(1).b(new org.andengine.c.f.e(0.0F, 0.0F, e.a(GameTextures.sliderTexture, 0, 40, fillWidth, 38), this.activity.getVertexBufferObjectManager()));
	}
	
	this.sizeKnob = new SoundEffectSlider(this, x, 200.0F, sizeThumb, this.activity.getVertexBufferObjectManager(), sizevalText);
	
	// The alpha scale is based at 0.5 rather than 1.0. With controlAlpha 0.5 the knob sits at 634
	// and the fill is 185. With controlAlpha 1.0 the knob sits at 819 and the fill is 370.
	x = 649.0F + (GameSettings.controlAlpha - 0.5F) * 370.0F - 15.0F;
	fillWidth = (int)(200.0F + (GameSettings.controlAlpha - 0.5F) * 370.0F - 15.0F);
	if (GameSettings.style == 0)
	{
	  this.alphaBar.a(1).b(new org.andengine.c.f.e(0.0F, 1.0F, e.a(GameTextures.sliderTexture, 0, 160, fillWidth, 38), this.activity.getVertexBufferObjectManager()));
	}
	else
	{
	  this.alphaBar.a(1).b(new org.andengine.c.f.e(0.0F, 0.0F, e.a(GameTextures.sliderTexture, 0, 40, fillWidth, 38), this.activity.getVertexBufferObjectManager()));
	}
	this.alphaKnob = new MusicVolumeSlider(this, x, 300.0F, alphaThumb, this.activity.getVertexBufferObjectManager(), alphavalText);
	
	float joystickY;
	float fireX;
	float fireY;
	// With controlSize 1.0 and joystickSide 0, the joystick lands at (20, 462) and the fire pad,
	// scaled by 1.2, at about (1127.2, 547.2). Any other joystickSide mirrors them: the joystick x
	// becomes 1022 and the fire x about 42.8.
	if (GameSettings.joystickSide == 0)
	{
	  x = 20.0F + GameSettings.controlSize * 128.0F - 128.0F;
	  joystickY = 718.0F - GameSettings.controlSize * 128.0F - 128.0F;
	  
	  fireX = 1268.0F - (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
	  fireY = 688.0F - (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
	}
	else
	{
	  x = 1278.0F - GameSettings.controlSize * 128.0F - 128.0F;
	  joystickY = 718.0F - GameSettings.controlSize * 128.0F - 128.0F;
	  
	  fireX = 30.0F + (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
	  fireY = 688.0F - (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
	}
	this.joystickPad = new ScaleSlider(this, x, joystickY, joystickCircle, this.activity.getVertexBufferObjectManager());
	// The fire pad always uses controlSize plus 0.2. Both pads take controlAlpha.
	this.joystickPad.f(GameSettings.controlSize);
	this.joystickPad.h(GameSettings.controlAlpha);
	
	this.firePad = new ScaleToggleSlider(this, fireX, fireY, buttonCircle, this.activity.getVertexBufferObjectManager());
	this.firePad.f(GameSettings.controlSize + 0.2F);
	this.firePad.h(GameSettings.controlAlpha);
	
	// unloadControlTab mirrors these two lists. sizeBar and alphaBar go only to the layer, so they
	// are never passed to scene.b.
	this.layer.b(titleText);
	this.layer.b(sizeBar);
	this.layer.b(sizeKnob);
	this.layer.b(alphaBar);
	this.layer.b(alphaKnob);
	this.layer.b(joystickPad);
	this.layer.b(firePad);
	
	this.scene.a((org.andengine.c.d.d) sizeKnob);
	this.scene.a((org.andengine.c.d.d) alphaKnob);
	this.scene.a((org.andengine.c.d.d) joystickPad);
	this.scene.a((org.andengine.c.d.d) firePad);
  }
  
  /**
   * Builds page 2: a dialog sprite holding a title and a message, plus yes and no buttons. All are
   * added with layer.b, and only the buttons go to scene.a.
   */
  private void buildResetTab()
  {
	  b_2 resetTitle = new b_2(630.0F, 115.0F, GameTextures.font, this.activity.getResources().getString(R.string.setting_reset_head), this.activity.getVertexBufferObjectManager());
	  resetTitle.f(0.8F);
	  // Both texts are placed with x equal to 300 minus half their own c() value, at y 12 and 90.
	  // They are then given colour values 0, 0, 0.
	  resetTitle.c(300.0F - resetTitle.c() / 2.0F, 12.0F);
	  resetTitle.a(0.0F, 0.0F, 0.0F);
	  
	  b_2 resetMessage = new b_2(630.0F, 115.0F, GameTextures.font, this.activity.getResources().getString(R.string.setting_reset_info), this.activity.getVertexBufferObjectManager());
	  resetMessage.f(0.7F);
	  resetMessage.c(300.0F - resetMessage.c() / 2.0F, 90.0F);
	  resetMessage.a(0.0F, 0.0F, 0.0F);
	  f yesTexture;
	  f noTexture;
	  d dialogTexture;
	  // Style 0 takes the dialog and buttons from x 0 in the reset texture. The other style takes
	  // them from x 601. The y offsets are the same in both.
	  if (GameSettings.style == 0) {
		  dialogTexture = e.a(GameTextures.resetTexture, 0, 0, 601, 354);
		  yesTexture = e.a(GameTextures.resetTexture, 0, 356, 402, 51, 2, 1);
		  noTexture = e.a(GameTextures.resetTexture, 0, 407, 402, 51, 2, 1);
	  }
	  else {
		  dialogTexture = e.a(GameTextures.resetTexture, 601, 0, 601, 354);
		  yesTexture = e.a(GameTextures.resetTexture, 601, 356, 402, 51, 2, 1);
		  noTexture = e.a(GameTextures.resetTexture, 601, 407, 402, 51, 2, 1);
	  }
	  
	  resetDialog = new org.andengine.c.f.e(349.0F, 191.0F, dialogTexture, this.activity.getVertexBufferObjectManager());
	  resetDialog.b(resetTitle);
	  resetDialog.b(resetMessage);
	  
	  // Both buttons sit at y 466. Each x is shifted left by half of the region's b() value from
	  // 499 for yes and from 799 for no.
	  resetYesButton = new NewGameButton2(this, 499.0F - yesTexture.b() / 2.0F, 466.0F, yesTexture, this.activity.getVertexBufferObjectManager());
	  resetNoButton = new ResumeButton3(this, 799.0F - noTexture.b() / 2.0F, 466.0F, noTexture, this.activity.getVertexBufferObjectManager());
	  
	  this.layer.b(resetDialog);
	  this.layer.b(resetYesButton);
	  this.layer.b(resetNoButton);
	  
	  this.scene.a((org.andengine.c.d.d) resetYesButton);
	  this.scene.a((org.andengine.c.d.d) resetNoButton);
	  
	  this.layer.a(new org.andengine.c.a.f(0.4F, 0.0F, 0.0F, -500.0F, 0.0F));
  }
  
  /**
   * Everything past the null check runs at most once per build. A second call, or a call when page
   * 0 was never built, does nothing.
   */
  private void unloadSoundTab() {
    if (titleSprite != null) {
      camera.d().lock();
      
      // layer.u() runs first. The scene.b list then has to match the widgets that buildSoundTab
      // passed to scene.a.
      layer.u();
      
      scene.b((org.andengine.c.d.d) soundToggle);
      scene.b((org.andengine.c.d.d) soundGameToggle);
      scene.b((org.andengine.c.d.d) soundMoveToggle);
      
      scene.b((org.andengine.c.d.d) vibrateToggle);
      
      scene.b((org.andengine.c.d.d) styleMenu);
      scene.b((org.andengine.c.d.d) woodStyleToggle);
      
      scene.b((org.andengine.c.d.d) levelMenu);
      scene.b((org.andengine.c.d.d) normalLevelToggle);
      scene.b((org.andengine.c.d.d) hardLevelToggle);
      
      scene.b((org.andengine.c.d.d) backButton);
      scene.b((org.andengine.c.d.d) startButton);
      scene.b((org.andengine.c.d.d) snowToggle);
      scene.b((org.andengine.c.d.d) centerButton);
      
      titleSprite.E();
      soundToggle.E();
      soundGameToggle.E();
      soundMoveToggle.E();
      
      vibrateToggle.E();
      
      styleMenu.E();
      woodStyleToggle.E();
      snowToggle.E();
      
      levelMenu.E();
      normalLevelToggle.E();
      hardLevelToggle.E();
      
      backButton.E();
      startButton.E();
      centerButton.E();
      
      // Nulling the fields makes the guard fail on the next call, and it makes loadTab create
      // fresh widgets rather than reuse ones that E() has already been called on.
      titleSprite = null;
      soundToggle = null;
      soundGameToggle = null;
      soundMoveToggle = null;
      
      vibrateToggle = null;
      
      styleMenu = null;
      woodStyleToggle = null;
      levelMenu = null;
      normalLevelToggle = null;
      hardLevelToggle = null;
      backButton = null;
      startButton = null;
      snowToggle = null;
      centerButton = null;
      camera.d().unlock();
    }
  }
  
  private void unloadControlTab() {
    // sizeBar is the guard field here, so this only runs while page 1 is built.
    if (sizeBar != null) {
      camera.d().lock();
      
      layer.u();
      
      scene.b((org.andengine.c.d.d) sizeKnob);
      scene.b((org.andengine.c.d.d) alphaKnob);
      scene.b((org.andengine.c.d.d) joystickPad);
      scene.b((org.andengine.c.d.d) firePad);
      
      // The bars take E() here, but they get no scene.b call, because buildControlTab never passed
      // them to scene.a.
      sizeBar.E();
      sizeKnob.E();
      alphaBar.E();
      alphaKnob.E();
      joystickPad.E();
      firePad.E();
      
      sizeBar = null;
      sizeKnob = null;
      alphaBar = null;
      alphaKnob = null;
      joystickPad = null;
      firePad = null;
      camera.d().unlock();
    }
  }
  
  private void unloadResetTab() {
    // This runs only if buildResetTab ran since the last unload. resetDialog has E() called on it
    // but no scene.b, matching how it was added.
    if (resetDialog != null) {
      camera.d().lock();
      
      layer.u();
      
      scene.b((org.andengine.c.d.d) resetYesButton);
      scene.b((org.andengine.c.d.d) resetNoButton);
      resetDialog.E();
      resetYesButton.E();
      resetNoButton.E();
      
      resetDialog = null;
      resetYesButton = null;
      resetNoButton = null;
      camera.d().unlock();
    }
  }
  
  // Frame 0 shows the selected state, frame 1 the unselected one
  private void syncSoundToggles() {
    if (GameSettings.soundEnabled) {
      soundToggle.b(0);
    } else {
      soundToggle.b(1);
    }
    if (GameSettings.moveSoundEnabled) {
      soundMoveToggle.b(0);
    } else {
      soundMoveToggle.b(1);
    }
    if (GameSettings.gameSoundEnabled) {
      soundGameToggle.b(0);
    } else {
      soundGameToggle.b(1);
    }
    
    if (GameSettings.vibrationEnabled) {
      vibrateToggle.b(0);
    } else {
      vibrateToggle.b(1);
    }
  }
  
  /**
   * Exactly one of the two style toggles gets frame 0: styleMenu for style 0, and woodStyleToggle
   * for any other value. This needs page 0 to be built.
   */
  final void syncStyleToggles() {
    if (GameSettings.style == 0) {
      woodStyleToggle.b(1);
      styleMenu.b(0);
    } else {
      woodStyleToggle.b(0);
      styleMenu.b(1);
    }
  }
  
  /**
   * Difficulty 0 selects levelMenu, 1 selects normalLevelToggle, and any other value, such as 2 or
   * -1, selects hardLevelToggle through the else branch. This needs page 0 to be built.
   */
  final void syncLevelToggles() {
    if (GameSettings.difficulty == 0) {
      levelMenu.b(0);
      normalLevelToggle.b(1);
      hardLevelToggle.b(1);
    } else if (GameSettings.difficulty == 1) {
      levelMenu.b(1);
      normalLevelToggle.b(0);
      hardLevelToggle.b(1);
    } else {
      levelMenu.b(1);
      normalLevelToggle.b(1);
      hardLevelToggle.b(0);
    }
  }
  
  /**
   * Re-applies controlSize and joystickSide to the two pads of page 1, using the same formulas as
   * buildControlTab, so the two must be kept in step. For example, with controlSize 1.5 on side 0,
   * the joystick goes to (84, 398) and the fire pad, scaled by 1.7, to about (1095.2, 515.2).
   */
  final void updateJoystickLayout() {
	  float joystickX;
	  float joystickY;
	  float fireX;
	  float fireY;
	  if (GameSettings.joystickSide == 0) {
		  joystickX = 20.0F + GameSettings.controlSize * 128.0F - 128.0F;
		  joystickY = 718.0F - GameSettings.controlSize * 128.0F - 128.0F;
		  
		  fireX = 1268.0F - (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
		  fireY = 688.0F - (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
	  } else {
		  joystickX = 1278.0F - GameSettings.controlSize * 128.0F - 128.0F;
		  joystickY = 718.0F - GameSettings.controlSize * 128.0F - 128.0F;
		  
		  fireX = 30.0F + (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
		  fireY = 688.0F - (GameSettings.controlSize + 0.2F) * 64.0F - 64.0F;
	  }
	  
	  // Only scale and position are updated here. The controlAlpha values set in buildControlTab
	  // are not re-applied.
	  joystickPad.f(GameSettings.controlSize);
	  joystickPad.c(joystickX, joystickY);
	  
	  firePad.f(GameSettings.controlSize + 0.2F);
	  firePad.c(fireX, fireY);
  }
  
  /**
   * The tab value is read once, and only the matching builder runs. Calling this twice without
   * unloadTab in between builds a second set of widgets and overwrites the fields that point to
   * the first set.
   */
  public void loadTab() {
    switch (tab) {
    case 0: 
      buildSoundTab();
      break;
    case 1: 
      buildControlTab();
      break;
    case 2: 
      buildResetTab();
    }
    
  }
  
  /**
   * Dispatches on the current tab, so it must run before tab is changed. Each unloader is guarded,
   * so a repeated call does nothing.
   */
  public void unloadTab()
  {
    switch (tab) {
    case 0: 
      unloadSoundTab();
      break;
    case 1: 
      unloadControlTab();
      break;
    case 2: 
      unloadResetTab();
    }
    
  }
  
  /**
   * The back key: tabs 1 and 2 return to tab 0, tab 0 to the main menu.
   */
  public void goBack()
  {
    if (tab != 0)
    {
      // The order here matters: unload while tab still names the live page, then set tab to 0,
      // then build page 0.
      unloadTab();
      tab = 0;
      loadTab();
    }
    else
    {
      // The current scene is unloaded before nextSceneId is set to 1 and loadNextScene is called.
      activity.unloadCurrentScene();
      activity.nextSceneId = 1;
      activity.loadNextScene();
    }
  }
}
