/*
 * Builds the main menu: a title sprite, four stacked buttons whose touch handling lives in
 * separate classes, an optional fifth button and an optional panel, then adds them to layer and
 * registers each button with scene. GameSettings.style picks which rows of menuButtonsTexture the
 * buttons use. The constructor calls activity.onSceneCreated() and then initialize(), so
 * everything exists once construction returns. disposeScene undoes this between lock() and
 * unlock() on camera.d() and nulls each field.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.RemoteImagePanel;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;

public class MainMenuScene2 extends BaseScene {
    private org.andengine.c.f.e backgroundSprite;
    private a_2 startButton;
    private a_2 optionsButton;
    private a_2 rankingButton;
    private a_2 exitButton;
    private org.andengine.c.f.e extraButton;
    private RemoteImagePanel newsTicker;

    public MainMenuScene2(c_2 parentScene, org.andengine.b.a_2 engine, TankSingleActivity activity) {
        super(parentScene, engine, activity);
        activity.onSceneCreated();
        initialize();
    }

    public void initialize() {
        org.andengine.opengl.c.c.f optionsTile;
        org.andengine.opengl.c.c.f rankingTile;
        org.andengine.opengl.c.c.f exitTile;
        org.andengine.opengl.c.c.f startTile;

        // Each tile is a 686 by 84 strip one row below the previous; style 0 takes the rows at y 0
        // to 252, and any other style takes the next four, starting at 336 (4 × 84).
        if (GameSettings.style == 0) {
            startTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 0, 686, 84, 2, 1);
            optionsTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 84, 686, 84, 2, 1);
            rankingTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 168, 686, 84, 2, 1);
            exitTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 252, 686, 84, 2, 1);
        } else {
            startTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 336, 686, 84, 2, 1);
            optionsTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 420, 686, 84, 2, 1);
            rankingTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 504, 686, 84, 2, 1);
            exitTile = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 588, 686, 84, 2, 1);
        }

        org.andengine.opengl.c.c.b backgroundRegion = org.andengine.opengl.c.c.e.a(textures.titleTexture, 0, 0, 886, 108);
        // The x subtracts half of backgroundRegion.b() from 645; for example a b() of 886 gives
        // 645 - 443 = 202.
        backgroundSprite = new org.andengine.c.f.e(645.0F - backgroundRegion.b() / 2.0F, 100.0F, backgroundRegion, activity.getVertexBufferObjectManager());
        backgroundSprite.f(1.1F);

        // All four buttons use the same x rule, 649 minus half the tile's b(), and step down 84
        // units each from 280 to 532, matching the 84-unit row step in the texture.
        startButton = new StartGameTouchListener(this, 649.0F - startTile.b() / 2.0F, 280.0F, startTile, activity.getVertexBufferObjectManager());
        startButton.h(0.0F);
        startButton.a(new org.andengine.c.a.a(0.5F, 0.0F, 0.8F));
        startButton.a(new org.andengine.c.a.j(0.5F, 0.5F, 1.0F));

        optionsButton = new ContinueTouchListener(this, 649.0F - optionsTile.b() / 2.0F, 364.0F, optionsTile, activity.getVertexBufferObjectManager());
        optionsButton.h(0.0F);
        optionsButton.a(new org.andengine.c.a.a(0.5F, 0.0F, 0.8F));
        optionsButton.a(new org.andengine.c.a.j(0.5F, 0.5F, 1.0F));

        rankingButton = new ThirdOptionTouchListener(this, 649.0F - rankingTile.b() / 2.0F, 448.0F, rankingTile, activity.getVertexBufferObjectManager());
        rankingButton.h(0.0F);
        rankingButton.a(new org.andengine.c.a.a(0.5F, 0.0F, 0.8F));
        rankingButton.a(new org.andengine.c.a.j(0.5F, 0.5F, 1.0F));

        exitButton = new MapSelectTouchListener(this, 649.0F - exitTile.b() / 2.0F, 532.0F, exitTile, activity.getVertexBufferObjectManager());
        exitButton.h(0.0F);
        exitButton.a(new org.andengine.c.a.a(0.5F, 0.0F, 0.8F));
        exitButton.a(new org.andengine.c.a.j(0.5F, 0.5F, 1.0F));

        // Built only when activity.hasExtraButton() is true, at a fixed (1200, 658), and it gets
        // just one a() call; every later use checks extraButton for null.
        if (activity.hasExtraButton()) {
            extraButton = new ScaleBackButtonTouchListener(this, 1200.0F, 658.0F, textures.extraButtonRegion, activity.getVertexBufferObjectManager());
            extraButton.h(0.0F);
            extraButton.a(new org.andengine.c.a.a(0.5F, 0.0F, 0.8F));
        }

        try {
            // The panel is built only when serverInfo has exactly four entries and the fourth,
            // split on '^', has three parts whose middle is longer than three characters. It is
            // not added to layer here.
            if (GameSettings.serverInfo != null && GameSettings.serverInfo.length == 4) {
                String[] feedMeta = GameSettings.serverInfo[3].split("\\^");
                if (feedMeta.length == 3 && feedMeta[1].length() > 3) {
                    newsTicker = new RemoteImagePanel(this);
                }
            }
        } catch (Exception e) {
            // ignore secondary widget failures
        }

        // Layer order follows add order: background first, then the four buttons, then the
        // optional one. An exception from the serverInfo check or the panel constructor leaves
        // newsTicker null and does not stop these steps.
        layer.b(backgroundSprite);
        layer.b(startButton);
        layer.b(optionsButton);
        layer.b(rankingButton);
        layer.b(exitButton);
        if (extraButton != null) {
            layer.b(extraButton);
        }
        // Only the buttons go to scene.a; the background sprite is added to layer alone.
        scene.a((org.andengine.c.d.d) startButton);
        scene.a((org.andengine.c.d.d) optionsButton);
        scene.a((org.andengine.c.d.d) rankingButton);
        scene.a((org.andengine.c.d.d) exitButton);
        if (extraButton != null) {
            scene.a((org.andengine.c.d.d) extraButton);
        }
    }

    /**
     * Does nothing once startButton is null, which it is after a previous call, because every
     * field is nulled together here and nothing is released twice.
     */
    public void disposeScene() {
        if (startButton != null) {
            camera.d().lock();
            layer.u();
            scene.G();
            backgroundSprite.E();
            startButton.E();
            optionsButton.E();
            rankingButton.E();
            exitButton.E();
            backgroundSprite = null;
            startButton = null;
            optionsButton = null;
            rankingButton = null;
            exitButton = null;
            if (extraButton != null) {
                extraButton.E();
                extraButton = null;
            }

            // newsTicker exists only when the serverInfo test in initialize passed, so it needs
            // its own null check.
            if (newsTicker != null) {
                newsTicker.release();
                newsTicker = null;
            }
            camera.d().unlock();
        }
    }
}
