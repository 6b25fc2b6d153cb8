/*
 * Upgrade shop for the current player, built once by initialize and redrawn by refreshCounters
 * after every change. It keeps the player's PlayerStats and shows them in a HUD row of badge
 * panels with gold counters, plus a score beside a coin icon. Six ShopItem counters sit in a
 * three-by-two grid. onCounterClicked spends the counter's price from the score, raises one stat,
 * writes the stats back to GameSettings.players and saves the player; dispose frees the entities
 * under the engine lock and saves once more.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.scene.panel.PlayerStats;
import com.ng92.games.tank90hd.scene.panel.ShopItem;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegionFactory;

public class UpgradeScene extends BaseScene {
	private Sprite background;
	private Rectangle panel;
	private Sprite coinIcon;
	private a_2 panelHp;
	private a_2 levelBadge;
	private a_2 panelArmor;
	private a_2 panelSpeed;
	private a_2 panelPower;
	private a_2 panelRange;

	private Text scoreText;
	private Text pointsText;
	private Text armorText;
	private Text speedText;
	private Text powerText;
	private Text rangeText;

	private ShopItem hpCounter;
	private ShopItem powerCounter;
	private ShopItem speedCounter;
	private ShopItem reloadCounter;
	private ShopItem armorCounter;
	private ShopItem rateCounter;

	private Line dividerLeft;
	private Line dividerRight;
	private Line dividerHorizontal;
	private PlayerStats stats;

	public UpgradeScene(c_2 engine, org.andengine.b.a_2 resources, TankSingleActivity activity) {
		super(engine, resources, activity);
		// Players are looked up by the upper-cased current name, and the same key is used when the
		// stats are written back after a purchase.
		stats = GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).stats;
		this.activity.onSceneCreated();
		// Runs after stats is assigned, because refreshCounters reads it.
		initialize();
	}

	private void initBackground() {
		background = new Sprite(0, 0, TextureRegionFactory.extractFromTexture(textures.backgroundTexture, 0, 0, 1298, 738), activity.getVertexBufferObjectManager());
		// A translucent band from y 110 down to 728 sits behind the grid, over the 1298 x 738
		// background cut from the texture origin.
		panel = new Rectangle(0, 120 - 10, 1298, 618, activity.getVertexBufferObjectManager());
		panel.setAlpha(0.4f);
		layer.attachChild(background);
		layer.attachChild(panel);
	}

	private void initHud() {
		float y = -15;
		// upgradeTexture is read in 134 px columns. The badge takes the 268 x 268 block at x 1072
		// as four 134 x 134 tiles, one per level from 0 to 3. Each stat panel takes one 134 x 268
		// column as two stacked tiles: column 7 for points, 4 for armor, 5 for speed, 2 for power
		// and 3 for range.
		levelBadge = new a_2(-5, y, TextureRegionFactory.extractTiledFromTexture(textures.upgradeTexture, 268 * 4, 0, 268, 268, 2, 2), activity.getVertexBufferObjectManager());
		panelHp = new a_2(79 + 5, y, TextureRegionFactory.extractTiledFromTexture(textures.upgradeTexture, 67 * 2 * 7, 0, 67 * 2, 268, 1, 2), activity.getVertexBufferObjectManager());
		panelArmor = new a_2(391, y, TextureRegionFactory.extractTiledFromTexture(textures.upgradeTexture, 67 * 2 * 4, 0, 67 * 2, 268, 1, 2), activity.getVertexBufferObjectManager());
		panelSpeed = new a_2(520, y, TextureRegionFactory.extractTiledFromTexture(textures.upgradeTexture, 67 * 2 * 5, 0, 67 * 2, 268, 1, 2), activity.getVertexBufferObjectManager());
		panelPower = new a_2(644, y, TextureRegionFactory.extractTiledFromTexture(textures.upgradeTexture, 67 * 2 * 2, 0, 67 * 2, 268, 1, 2), activity.getVertexBufferObjectManager());
		panelRange = new a_2(773, y, TextureRegionFactory.extractTiledFromTexture(textures.upgradeTexture, 67 * 2 * 3, 0, 67 * 2, 268, 1, 2), activity.getVertexBufferObjectManager());
		levelBadge.setScale(0.5f);
		panelHp.setScale(0.5f);
		panelArmor.setScale(0.5f);
		panelSpeed.setScale(0.5f);
		panelPower.setScale(0.5f);
		panelRange.setScale(0.5f);
		coinIcon = new Sprite(1220, 23, TextureRegionFactory.extractFromTexture(textures.coinTexture, 522, 0, 58, 58), activity.getVertexBufferObjectManager());
		// Each stat counter's Text is created with room for 4 characters, and the score's with
		// room for 20.
		pointsText = new Text(134, 100, textures.counterFont,"0", 4, activity.getVertexBufferObjectManager());
		armorText = new Text(134, 100, textures.counterFont,"0", 4, activity.getVertexBufferObjectManager());

		speedText = new Text(134, 100, textures.counterFont,"0", 4, activity.getVertexBufferObjectManager());

		powerText = new Text(134, 100, textures.counterFont,"0", 4, activity.getVertexBufferObjectManager());

		rangeText = new Text(134, 100, textures.counterFont,"0", 4, activity.getVertexBufferObjectManager());

		scoreText = new Text(0, 8, textures.scoreFont,"0", 20, activity.getVertexBufferObjectManager());
		// The score is a child of the coin icon, so this x is local and right-aligns the text 15
		// px left of the coin; refreshCounters repeats the step because the width changes with the
		// number of digits.
		scoreText.setX(-15f - scoreText.getWidth());
		// Gold, 253/217/66 out of 255, shared by every HUD number.
		scoreText.setColor(0.99215686f, 0.85098039f, 0.25882353f);
		pointsText.setColor(0.99215686f, 0.85098039f, 0.25882353f);
		armorText.setColor(0.99215686f, 0.85098039f, 0.25882353f);
		speedText.setColor(0.99215686f, 0.85098039f, 0.25882353f);
		powerText.setColor(0.99215686f, 0.85098039f, 0.25882353f);
		rangeText.setColor(0.99215686f, 0.85098039f, 0.25882353f);
		coinIcon.attachChild(scoreText);
		panelHp.attachChild(pointsText);
		panelArmor.attachChild(armorText);
		panelSpeed.attachChild(speedText);
		panelPower.attachChild(powerText);
		panelRange.attachChild(rangeText);

		layer.attachChild(coinIcon);
		layer.attachChild(levelBadge);
		layer.attachChild(panelHp);
		layer.attachChild(panelArmor);
		layer.attachChild(panelSpeed);
		layer.attachChild(panelPower);
		layer.attachChild(panelRange);
	}

	private void initCounters() {
		// The counters form a grid with columns at x 149, 582 and 1014 and rows at y 170 and 470.
		powerCounter = new ShopItem(149, 170, this, 1, 50);

		hpCounter = new ShopItem(149, 470, this, 0, 5);

		speedCounter = new ShopItem(582, 170, this, 2, 12);

		reloadCounter = new ShopItem(582, 470, this, 3, 10);

		armorCounter = new ShopItem(1014, 170, this, 4, 10);

		rateCounter = new ShopItem(1014, 470, this, 5, 12);
		// Dividers run between the columns at x 432 and 865 and between the rows at y 424 (120 +
		// 10 + 294), starting 20 px below the panel's top at 110.
		dividerLeft = new Line(432, 120 + 10, 432, 710, 2, activity.getVertexBufferObjectManager());
		dividerRight = new Line(865, 120 + 10, 865, 710, 2, activity.getVertexBufferObjectManager());
		dividerHorizontal = new Line(20, 120 + 10 + 294, 1278, 120 + 10 + 294, 2, activity.getVertexBufferObjectManager());

		// Teal, 45/245/205 out of 255, at 60 percent alpha.
		dividerLeft.setColor(0.17647059f, 0.96078431f, 0.80392157f);
		dividerRight.setColor(0.17647059f, 0.96078431f, 0.80392157f);
		dividerHorizontal.setColor(0.17647059f, 0.96078431f, 0.80392157f);
		dividerLeft.setAlpha(0.6f);
		dividerRight.setAlpha(0.6f);
		dividerHorizontal.setAlpha(0.6f);

		layer.attachChild(hpCounter.frame);
		layer.attachChild(powerCounter.frame);
		layer.attachChild(speedCounter.frame);
		layer.attachChild(reloadCounter.frame);
		layer.attachChild(armorCounter.frame);
		layer.attachChild(rateCounter.frame);
		layer.attachChild(dividerLeft);
		layer.attachChild(dividerRight);
		layer.attachChild(dividerHorizontal);

		// Only each counter's icon is registered for touches; the frames are attached just for
		// drawing.
		scene.registerTouchArea(hpCounter.icon);
		scene.registerTouchArea(powerCounter.icon);
		scene.registerTouchArea(speedCounter.icon);
		scene.registerTouchArea(reloadCounter.icon);
		scene.registerTouchArea(armorCounter.icon);
		scene.registerTouchArea(rateCounter.icon);
	}

	private void refreshCounters() {
		// Counters pair with stats by code, not by name: powerCounter follows level, hpCounter
		// points, speedCounter armor, reloadCounter speed, armorCounter power and rateCounter
		// range, the same pairing onCounterClicked applies.
		int score = stats.getScore(GameSettings.currentPlayer);
		int points = stats.getPoints(GameSettings.currentPlayer);		
		int level = stats.getLevel(GameSettings.currentPlayer);	
		int armor = stats.getArmor(GameSettings.currentPlayer);
		int speed = stats.getSpeed(GameSettings.currentPlayer);		
		int power = stats.getPower(GameSettings.currentPlayer);		
		int range = stats.getRange(GameSettings.currentPlayer);

		
		//Update HUD 		Change badge and coin/score
		levelBadge.setCurrentTileIndex(level);
		scoreText.setText(String.valueOf(score));
		pointsText.setText(String.valueOf(points));
		armorText.setText(String.valueOf(armor));
		speedText.setText(String.valueOf(speed));
		powerText.setText(String.valueOf(power));
		rangeText.setText(String.valueOf(range));
		scoreText.setX(-15f - scoreText.getWidth());

		//Change cost based on current item level
		switch (level) {
		// Level price table: 50 at level 0, 100 at level 1, 170 at level 2 and -1 at level 3; any
		// other level leaves the price as it was.
		case 0:
			powerCounter.setCount(50);
			break;
		case 1:
			powerCounter.setCount(100);
			break;
		case 2:
			powerCounter.setCount(170);
			break;
		case 3:
			powerCounter.setCount(-1);
			break;
		default:
			break;
		}
		// The icon also shows the tile for the current level.
		powerCounter.icon.setCurrentTileIndex(level);

		//Level 3 is the highest, nothing left to buy
		if (level >= 3) {
			// setSelected gets (false, true) once a stat is capped, (false, false) when the score
			// is below the price, and (true, false) when the item can be bought. The test is score
			// < getCount(), so a score equal to the price is enough: a score of 100 against a
			// price of 100 is selectable.
			powerCounter.setSelected(false, true);
		} else //Check enough money
		{
			if (score < powerCounter.getCount()) {
				powerCounter.setSelected(false, false);
			} else {
				powerCounter.setSelected(true, false);
			}
		}
		//If hp is at max, dont buy
			if (points >= 5) {
				// Points cap at 5; armor, speed, power and range cap at 20.
				hpCounter.setSelected(false, true);
			} else {
				if (score < hpCounter.getCount()) {
					hpCounter.setSelected(false, false);
				} else {
					hpCounter.setSelected(true, false);
				}
			}
			// Panels are only ever switched to tile 1 here, once their stat reaches its cap.
			if (points >= 5)
				panelHp.setCurrentTileIndex(1);

			//If armor is maxed, dont upgrade
			if (armor >= 20) {
				speedCounter.setSelected(false, true);
			} else //Check money
			{
				if (score < speedCounter.getCount()) {
					speedCounter.setSelected(false, false);
				} else {
					speedCounter.setSelected(true, false);
				}
			}
			if (armor >= 20)
				panelArmor.setCurrentTileIndex(1);

			//If speed is maxed, dont upgrade
			if (speed >= 20) {
				reloadCounter.setSelected(false, true);
			} else //Check money
			{
				if (score < reloadCounter.getCount()) {
					reloadCounter.setSelected(false, false);
				} else {
					reloadCounter.setSelected(true, false);
				}
			}
			if (speed >= 20)
				panelSpeed.setCurrentTileIndex(1);

			//If power is maxed, dont upgrade
			if (power >= 20) {
				armorCounter.setSelected(false, true);
			} else //Check money
			{
				if (score < armorCounter.getCount()) {
					armorCounter.setSelected(false, false);
				} else {
					armorCounter.setSelected(true, false);
				}
			}
			if (power >= 20)
				panelPower.setCurrentTileIndex(1);

			//If range is maxed, dont upgrade
			if (range >= 20) {
				rateCounter.setSelected(false, true);
			} else //Check money
			{
				if (score < rateCounter.getCount()) {
					rateCounter.setSelected(false, false);
				} else {
					rateCounter.setSelected(true, false);
				}
			}
			if (range >= 20) {
				panelRange.setCurrentTileIndex(1);
			}

		}

		public void initialize() {
			// Build order matters: refreshCounters writes into the HUD texts and counters, so it
			// has to come last.
			initBackground();
			initHud();
			initCounters();
			refreshCounters();
		}

		public void onCounterClicked(ShopItem counter) {
			// The price is subtracted before the branch, for whichever counter was passed in, and
			// the level is read before it is raised.
			int price = counter.getCount();
			int level = stats.getLevel(GameSettings.currentPlayer);
			stats.setScore(GameSettings.currentPlayer, stats.getScore(GameSettings.currentPlayer) - price);

			if (counter.equals(powerCounter)) {
				stats.setLevel(GameSettings.currentPlayer, stats.getLevel(GameSettings.currentPlayer) + 1);
				// Switches on the old level, which gives the price for the new one. Example: with
				// price 50 at level 0 and score 120, the score becomes 70, the level 1 and the
				// price 100, and refreshCounters then finds 70 < 100.
				switch (level) {
					case 0:
						powerCounter.setCount(100);
						break;
					case 1:
						powerCounter.setCount(170);
						break;
					case 2:
						powerCounter.setCount(-1);
						break;
					default:
						break;
				}
			}
			else if (counter.equals(hpCounter))
				stats.setPoints(GameSettings.currentPlayer, stats.getPoints(GameSettings.currentPlayer) + 1);

			else if (counter.equals(speedCounter))
				stats.setArmor(GameSettings.currentPlayer, stats.getArmor(GameSettings.currentPlayer) + 1);
			else
			if (counter.equals(reloadCounter))
				stats.setSpeed(GameSettings.currentPlayer, stats.getSpeed(GameSettings.currentPlayer) + 1);
			else
			if (counter.equals(armorCounter))
				stats.setPower(GameSettings.currentPlayer, stats.getPower(GameSettings.currentPlayer) + 1);
			else
			if (counter.equals(rateCounter))
				stats.setRange(GameSettings.currentPlayer, stats.getRange(GameSettings.currentPlayer) + 1);
				
			// Stores the stats on the player entry before savePlayer persists it.
			GameSettings.players.get(GameSettings.currentPlayer.toUpperCase()).stats = stats;
			activity.savePlayer(GameSettings.currentPlayer);
			// Redraws so the HUD numbers, prices and counter states reflect the purchase.
			refreshCounters();
		}
		
		public void dispose() {
				// Detaching and disposing happen with the engine lock held; the player is saved
				// only after the lock is released.
				camera.getEngineLock().lock();
				layer.u();
				scene.G();
				background.dispose();
				panel.dispose();	
				panelHp.dispose();
				levelBadge.dispose();			
				coinIcon.dispose();
				panelArmor.dispose();
				panelSpeed.dispose();
				panelPower.dispose();
				panelRange.dispose();		
				scoreText.dispose();
				pointsText.dispose();
				armorText.dispose();
				speedText.dispose();
				powerText.dispose();
				rangeText.dispose();
				hpCounter.dispose();
				powerCounter.dispose();
				speedCounter.dispose();
				reloadCounter.dispose();
				armorCounter.dispose();
				rateCounter.dispose();
				
				background = null;
				panel = null;
				panelHp = null;
				levelBadge = null;
				
				coinIcon = null;
				panelArmor = null;
				panelSpeed = null;
				panelPower = null;
				panelRange = null;	
						
				scoreText = null;
				pointsText = null;
				armorText = null;
				speedText = null;
				powerText = null;
				rangeText = null;
	
				camera.getEngineLock().unlock();

				activity.savePlayer(GameSettings.currentPlayer);
		}
		
		public void startGame() {
			// Same switch pattern as the menu buttons: unload the current scene, set nextSceneId
			// to 20, then load.
			activity.unloadCurrentScene();
			activity.nextSceneId = 20;
			activity.loadNextScene();
	}

}
