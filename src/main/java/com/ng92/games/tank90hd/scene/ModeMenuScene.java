/*
 * Switches among three layouts held in mode. Mode 0 offers the one- and two-player choices, while
 * modes 1 and 2 each open a NetworkSession in activity.connection and show device text plus start
 * controls. refreshMenu builds the layout for the current mode and disposeCurrentMenu tears it
 * down, so any mode change must dispose first, then set mode, then refresh. In modes 1 and 2,
 * repeating callbacks update the text and call pollServerStatus, which reacts to "p2" and "start"
 * messages. A start slides the buttons off, and the slide's end calls switchToGameScene, which
 * passes playerCount on and loads scene 10.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.NetworkSession;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class ModeMenuScene extends BaseScene {

	/**
	 * MenuSlideAction compares the pressed button against this. It holds OnePlayerButton in mode 0
	 * and SingleModeButton in mode 1, and is null in mode 2 because disposeMainMenu cleared it and
	 * createTwoModeMenu builds none.
	 */
	a_2 leftButton;
	private a_2 rightButton;
	private a_2 player2Button;
	private a_2 exitButton;
	/**
	 * Both texts exist only in modes 1 and 2, where the device info updaters rewrite them.
	 */
	b_2 deviceInfoText;
	b_2 deviceNameText;

	public int mode = 0; // 0 for main menu, 1 for single player, 2 for two
							// player
	int playerCount = 0;
	/**
	 * Set when a start is sent or received. While it is true, the mode 1 and 2 dispose methods
	 * leave activity.connection open.
	 */
	boolean gameStarted;

	public ModeMenuScene(c_2 _camera,
			org.andengine.b.a_2 _engine, TankSingleActivity _activity) {
		super(_camera, _engine, _activity);
		gameStarted = false;
		activity.onSceneCreated();
		// mode is still 0 here, so a new scene always opens on the main menu.
		refreshMenu();
	}

	/**
	 * Slides leftButton to -254 and rightButton to 1398 over 0.2f. Only rightButton's action
	 * carries the pressed button, so the menu switch happens once, from MenuSlideAction.
	 */
	void slideOutButton(org.andengine.c.f.e button) {
		leftButton.a(new org.andengine.c.a.g(0.2f, leftButton.k(),
				-254.0f));
		rightButton.a(new MenuSlideAction(this, 0.2f, rightButton
				.k(), 1398f, button));
	}

	/**
	 * With true, leftButton moves to 547 minus half its c(), the left-button x of the main layout,
	 * and player2Button gets a(true), a two-step j sequence and scene.a. With false, leftButton
	 * moves back to 649 minus half its c(), its x in createSingleModeMenu.
	 */
	void setInfoVisible(boolean visible) {
		if (visible) {
			// leftButton is null in mode 2, hence the check.
			if (leftButton != null) {
				leftButton.a(new org.andengine.c.a.g(0.4f,
						leftButton.k(), 547 - leftButton.c() / 2));
			}
			player2Button.a(true);
			player2Button
					.a(new org.andengine.c.a.k(new org.andengine.c.a.j(0.4f, 0.8f,
							1.1f), new org.andengine.c.a.j(0.15f, 1.1f, 1f)));
			scene.a((org.andengine.c.d.d) player2Button);
		} else {
			if (leftButton != null) {
				leftButton.a(new org.andengine.c.a.g(0.2f,
						leftButton.k(), 649 - leftButton.c() / 2));
			}
			// player2Button is removed and reset between lock and unlock of camera.d(), the same
			// bracket the dispose methods use.
			camera.d().lock();
			scene.b((org.andengine.c.d.d) player2Button);
			player2Button.b(0);
			player2Button.a(false);
			// Losing the connection drops any pending "p2" choice, so the next StartGameButton
			// release sends "p2" again.
			playerCount = 0;
			camera.d().unlock();
		}
	}
	
	private void createMainMenu() {
		org.andengine.opengl.c.c.f btn1RegionP = null;
		org.andengine.opengl.c.c.f btn2RegionP = null;

		// Atlas rows are 154 high. Rows 0 and 154 hold the main menu buttons, and rows 308 and 462
		// the mode menu buttons. Style 0 reads the column at x 0; any other value reads x
		// 308.
		if (GameSettings.style == 0) {
			btn1RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					0, 0, 308, 154, 2, 1);
			btn2RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					0, 154, 308, 154, 2, 1);
		} else {
			btn1RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					308, 0, 308, 154, 2, 1);
			btn2RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					308, 154, 308, 154, 2, 1);
		}

		// x is 547 or 751 minus half the region's b(), and y is 369 minus half its c(). If b()
		// returns 154, the left x is 470.
		leftButton = new OnePlayerButton(this, 547.0F - btn1RegionP
				.b() / 2, 369.0F - btn1RegionP.c() / 2, btn1RegionP,
				this.activity.M());
		rightButton = new TwoPlayerButton(this, 751F - btn2RegionP
				.b() / 2, 369F - btn2RegionP.c() / 2, btn2RegionP,
				this.activity.M());

		leftButton.a(new org.andengine.c.a.k(new org.andengine.c.a.j(0.3f, 0.8f, 1.1f), new org.andengine.c.a.j(
				0.1f, 1.1f, 1f)));
		rightButton.a(new org.andengine.c.a.k(new org.andengine.c.a.j(0.3f, 0.8f, 1.1f),
				new org.andengine.c.a.j(0.1f, 1.1f, 1f)));

		layer.b(leftButton);
		layer.b(rightButton);

		scene.a((org.andengine.c.d.d) leftButton);
		scene.a((org.andengine.c.d.d) rightButton);
	}

	private void createSingleModeMenu() {
		// The session is built with 0 here and with 1 in createTwoModeMenu. SingleModeButton and
		// ResumeButton act on it.
		activity.connection = new NetworkSession(activity, 0);

		deviceNameText = new b_2(0f, 20f, textures.font,
				"", 100, activity.M());
		// The text starts empty, so DeviceInfoUpdater recomputes this x after each text change.
		deviceNameText.b(1278 - deviceNameText.c());

		deviceInfoText = new b_2(0f, 60f, textures.font,
				"", 100, activity.M());
		deviceInfoText.b(1278 - deviceInfoText.c());

		org.andengine.opengl.c.c.f btn1RegionP = null;
		org.andengine.opengl.c.c.f btn2RegionP = null;
		org.andengine.opengl.c.c.f btn3RegionP = null;

		if (GameSettings.style == 0) {
			btn1RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					0, 308, 308, 154, 2, 1);
			btn2RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					0, 462, 308, 154, 2, 1);
			// The small-button texture uses the 112 by 56 cell at y 0 for style 0, and the cell at
			// y 56 otherwise.
			btn3RegionP = org.andengine.opengl.c.c.e.a(textures.smallButtonTexture,
					0, 0, 112, 56, 2, 1);
		} else {
			btn1RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					308, 308, 308, 154, 2, 1);
			btn2RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					308, 462, 308, 154, 2, 1);
			btn3RegionP = org.andengine.opengl.c.c.e.a(textures.smallButtonTexture,
					0, 56, 112, 56, 2, 1);
		}

		leftButton = new SingleModeButton(this, 649.0F - btn1RegionP
				.b() / 2, 369.0F - btn1RegionP.c() / 2, btn1RegionP,
				this.activity.M());
		leftButton.a(new org.andengine.c.a.k(new org.andengine.c.a.j(0.3f, 0.8f, 1.1f), new org.andengine.c.a.j(
				0.1f, 1.1f, 1f)));

		// Sits at 20,20, and its action runs from -100 to 20 over 0.4f.
		exitButton = new ResumeButton(this, 20F, 20F, btn3RegionP,
				this.activity.M());
		exitButton.a(new org.andengine.c.a.h(0.4f, -100,
				20f));

		player2Button = new StartGameButton(this, 751F - btn2RegionP
				.b() / 2, 369F - btn2RegionP.c() / 2, btn2RegionP,
				this.activity.M());

		layer.b(leftButton);
		layer.b(player2Button);
		layer.b(exitButton);
		layer.b(deviceInfoText);
		layer.b(deviceNameText);

		// player2Button starts with a(false) and is not passed to scene.a. setInfoVisible(true)
		// does both once the connection is up.
		player2Button.a(false);

		scene.a((org.andengine.c.d.d) leftButton);
		scene.a((org.andengine.c.d.d) exitButton);

		scene.a(new org.andengine.b.b.c.b(0.1f, true,
				new DeviceInfoUpdater(this)));

		scene.a(new org.andengine.b.b.c.b(0.01f, true,
				new ModeMenuRetryListener(this)));
	}

	private void createTwoModeMenu() {
		activity.connection = new NetworkSession(activity, 1);

		deviceNameText = new b_2(0f, 20f, textures.font,
				"", 100, activity.M());
		deviceNameText.b(1278 - deviceNameText.c());

		deviceInfoText = new b_2(0f, 60f, textures.font,
				"", 100, activity.M());
		deviceInfoText.b(1278 - deviceInfoText.c());

		org.andengine.opengl.c.c.f btn2RegionP = null;

		if (GameSettings.style == 0) {
			btn2RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					0, 462, 308, 154, 2, 1);
		} else {
			btn2RegionP = org.andengine.opengl.c.c.e.a(textures.buttonTexture,
					308, 462, 308, 154, 2, 1);
		}
		// 649,369
		player2Button = new StartGameButton2(this, 649F - btn2RegionP
				.b() / 2, 369F - btn2RegionP.c() / 2, btn2RegionP,
				this.activity.M());

		layer.b(player2Button);
		layer.b(deviceInfoText);
		layer.b(deviceNameText);

		player2Button.a(false);

		scene.a(new org.andengine.b.b.c.b(0.1f, true,
				new DeviceInfoUpdater2(this)));

		scene.a(new org.andengine.b.b.c.b(0.05f, true,
				new PollLaunchListener(this)));

	}

	/**
	 * Only valid in mode 0, because it dereferences the leftButton and rightButton that
	 * createMainMenu set.
	 */
	private void disposeMainMenu() {
		camera.d().lock();
		scene.G();
		scene.v();
		layer.u();

		leftButton.E();
		rightButton.E();

		leftButton = null;
		rightButton = null;
		camera.d().unlock();
	}

	private void disposeSingleModeMenu() {
		camera.d().lock();
		scene.v();
		scene.G();
		layer.u();

		leftButton.E();
		player2Button.E();
		exitButton.E();

		leftButton = null;
		player2Button = null;
		exitButton = null;

		deviceNameText.E();
		deviceInfoText.E();

		deviceNameText = null;
		deviceInfoText = null;

		// A started game leaves activity.connection open and set, so it is still available after the
		// switch to scene 10.
		if (gameStarted == false && activity.connection != null) {
			activity.connection.close();
			activity.connection = null;
		}

		camera.d().unlock();
	}

	private void disposeTwoModeMenu() {
		camera.d().lock();
		scene.v();
		scene.G();
		layer.u();

		player2Button.E();

		player2Button = null;

		deviceNameText.E();
		deviceInfoText.E();

		deviceNameText = null;
		deviceInfoText = null;

		if (gameStarted == false && activity.connection != null) {
			activity.connection.close();
			activity.connection = null;
		}

		camera.d().unlock();
	}

	/**
	 * Only valid in mode 1, because it dereferences leftButton. The player2Button slide ends by
	 * calling switchToGameScene.
	 */
	final void slideMenuAway() {

		leftButton.a(new org.andengine.c.a.g(0.2f,
				leftButton.k(), -254.0f));
		player2Button.a(new SlideOutToSceneAction(this, 0.2f,
				player2Button.k(), 1398f));

	}

	/**
	 * The mode 2 start path moves only player2Button, from m() to 1200, and SlideOutWaitAction
	 * then calls switchToGameScene.
	 */
	final void slideButtonOut() {

		player2Button.a(new SlideOutWaitAction(this, 0.2f,
				player2Button.m(), 1200f));

	}

	final void switchToGameScene() {
		activity.runOnUiThread(new ApplyModeRunnable(this));
	}

	/**
	 * A null connection sends the menu back through goBack. A non-null session that is not
	 * connected is left alone until a later call.
	 */
	final void pollServerStatus() {
		if (activity.connection != null && activity.connection.isConnected()) {
			String msg = activity.connection.pollMessage();
			if (msg != null) {
				// Matching ignores case. "p2" sets playerCount to 2 and player2Button.b(1).
				// "start" sets gameStarted before sliding, so the dispose methods keep the
				// connection. Each handled message is cleared with setMessage.
				if (msg.equalsIgnoreCase("p2")) {
					playerCount = 2;
					player2Button.b(1);
					activity.connection.setMessage("");
				} else if (msg.equalsIgnoreCase("start")) {
					gameStarted = true;
					activity.connection.setMessage("");
					if (mode == 1) {
						slideMenuAway();
					} else {
						slideButtonOut();
					}
				}
			}
		} else if (activity.connection == null) {
			goBack();
		}
	}

	public void refreshMenu() {
		// A mode outside 0 to 2 builds nothing.
		if (mode == 0) {
			createMainMenu();
		} else if (mode == 1) {
			createSingleModeMenu();
		} else if (mode == 2) {
			createTwoModeMenu();
		}
	}

	/**
	 * In mode 0 it leaves to scene id 1. Otherwise it disposes the current layout before mode
	 * becomes 0, because disposeCurrentMenu dispatches on mode.
	 */
	public void goBack() {
		if (mode == 0) {
			activity.unloadCurrentScene();
			activity.nextSceneId = 1;
			activity.loadNextScene();
		} else {
			disposeCurrentMenu();
			mode = 0;
			refreshMenu();
		}
	}

	/**
	 * Picks the teardown by the current mode, so callers must call it before changing mode.
	 */
	public void disposeCurrentMenu() {
		if (mode == 0) {
			disposeMainMenu();
		} else if (mode == 1) {
			disposeSingleModeMenu();
		} else if (mode == 2) {
			disposeTwoModeMenu();
		}
	}

}
