/*
 * Builds an info screen with a title, label and value texts for version, developer, country, email
 * and translator, and five buttons. Three of the buttons sit on a separate layer that toggleMenu
 * switches on and off. The constructor adds three child layers, then createScene runs createTexts
 * and createButtons and attaches entities to layers 0 and 2. The expanded flag is shared by
 * toggleMenu and onBackKeyPressed, so back first collapses the popup and only leaves the scene
 * when it is already collapsed. destroyScene nulls every text and button field, so toggleMenu or a
 * second destroyScene afterwards would dereference null.
 */
package com.ng92.games.tank90hd.scene;

import android.content.pm.PackageManager;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.b.a_2;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

public class AboutScene extends BaseScene
{

    /**
     * Order matters here: the three layers must exist before createScene reads layer.a(0) and
     * layer.a(2). expanded starts false to match createScene passing false to layer 2's a, which
     * is the same call toggleMenu makes when collapsing.
     */
    public AboutScene(c_2 layer, a_2 engine, TankSingleActivity activity)
    {
        super(layer, engine, activity);
        expanded = false;
        // three child layers; layer 0 holds the texts, layer 2 the popup buttons
        for(int i = 0; i < 3; i++)
            layer.b(new org.andengine.c.a_2());

        // onSceneCreated is called before createScene, so it runs before any of this scene's texts
        // or buttons are built.
        this.activity.onSceneCreated();
        createScene();
    }

    private void createTexts()
    {
        String versionName;
        try
        {
            // The version shown is the installed package's versionName. If the package manager
            // cannot find this app's own package name, the about_version_info string is used
            // instead and the stack trace is printed.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            versionName = activity.getResources().getString(R.string.about_version_info);
            e.printStackTrace();
        }
        titleText = new b_2(0.0F, 50F, textures.titleFont, activity.getResources().getString(R.string.about_head), activity.M());
        titleText.f(1.7F);
        // The b argument is 649 minus half of titleText.c(), read after f(1.7F). For example, a
        // c() of 300 gives 499.
        titleText.b(649F - titleText.c() / 2.0F);
        // Labels and values use the same y values (180, 250, 320, 390, 460, 70 apart), so row n's
        // label and value line up. The x arguments 292 and 385 are followed by b calls computed
        // from f further down.
        versionLabel = new org.andengine.c.g.d(292F, 180F, textures.bodyFont, activity.getResources().getString(R.string.about_version_head), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        developerLabel = new org.andengine.c.g.d(292F, 250F, textures.bodyFont, activity.getResources().getString(R.string.about_developer_head), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        countryLabel = new org.andengine.c.g.d(292F, 320F, textures.bodyFont, activity.getResources().getString(R.string.about_country_head), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        emailLabel = new org.andengine.c.g.d(292F, 390F, textures.bodyFont, activity.getResources().getString(R.string.about_email_head), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        translatorLabel = new org.andengine.c.g.d(292F, 460F, textures.bodyFont, activity.getResources().getString(R.string.about_translator_head), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        versionValue = new org.andengine.c.g.d(385F, 180F, textures.bodyFont, versionName, new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        developerValue = new org.andengine.c.g.d(385F, 250F, textures.bodyFont, activity.getResources().getString(R.string.about_developer_info), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        countryValue = new org.andengine.c.g.d(385F, 320F, textures.bodyFont, activity.getResources().getString(R.string.about_country_info), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 20F), activity.M());
        emailValue = new org.andengine.c.g.d(385F, 390F, textures.bodyFont, activity.getResources().getString(R.string.about_email_info), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 30F), activity.M());
        translatorValue = new org.andengine.c.g.d(385F, 460F, textures.bodyFont, activity.getResources().getString(R.string.about_translator_info), new org.andengine.c.g.e(org.andengine.f.c_2.LEFT, 60F), activity.M());
        // center the label/value columns on the 1298 wide screen
        float f = (TankSingleActivity.CAMERA_WIDTH - (translatorValue.c() + translatorLabel.c() + 15F)) / 2.0F + translatorLabel.c();
        // f is one shared boundary: each label gets f minus its own c(), and each value gets f +
        // 15. Only the translator pair enters f. With a width of 1298, translatorLabel.c() 200 and
        // translatorValue.c() 400, f = (1298 - 615) / 2 + 200 = 541.5. Labels then get 541.5 minus
        // their own c(), and every value gets 556.5.
        versionLabel.b(f - versionLabel.c());
        developerLabel.b(f - developerLabel.c());
        countryLabel.b(f - countryLabel.c());
        emailLabel.b(f - emailLabel.c());
        translatorLabel.b(f - translatorLabel.c());
        versionValue.b(f + 15F);
        developerValue.b(f + 15F);
        countryValue.b(f + 15F);
        emailValue.b(f + 15F);
        translatorValue.b(f + 15F);
        // Only the title and the five labels receive an a(...) call. The value texts are left as
        // created.
        titleText.a(0.7373F, 0.0863F, 0.0F);
        versionLabel.a(0.9686F, 0.6823F, 0.0F);
        developerLabel.a(0.9686F, 0.6823F, 0.0F);
        countryLabel.a(0.9686F, 0.6823F, 0.0F);
        emailLabel.a(0.9686F, 0.6823F, 0.0F);
        translatorLabel.a(0.9686F, 0.6823F, 0.0F);
    }

    private void createButtons()
    {
        org.andengine.opengl.c.c.d backRegion;
        org.andengine.opengl.c.c.d nextRegion;
        org.andengine.opengl.c.c.d firstRegion;
        org.andengine.opengl.c.c.d secondRegion;
        org.andengine.opengl.c.c.d thirdRegion;
        // Style 0 uses offset 0 for icons and buttons. Any other style moves the icon regions'
        // third argument to 79 and the button regions' second argument to 343. In both cases the
        // three buttons are taken at 0, 84 and 168, one 84 step apart.
        if(GameSettings.style == 0)
        {
            backRegion = org.andengine.opengl.c.c.e.a(textures.iconTexture, 0, 0, 79, 79);
            nextRegion = org.andengine.opengl.c.c.e.a(textures.iconTexture, 419, 0, 79, 79);
            firstRegion = org.andengine.opengl.c.c.e.a(textures.buttonTexture, 0, 0, 343, 84);
            secondRegion = org.andengine.opengl.c.c.e.a(textures.buttonTexture, 0, 84, 343, 84);
            thirdRegion = org.andengine.opengl.c.c.e.a(textures.buttonTexture, 0, 168, 343, 84);
        } else
        {
            backRegion = org.andengine.opengl.c.c.e.a(textures.iconTexture, 0, 79, 79, 79);
            nextRegion = org.andengine.opengl.c.c.e.a(textures.iconTexture, 419, 79, 79, 79);
            firstRegion = org.andengine.opengl.c.c.e.a(textures.buttonTexture, 343, 0, 343, 84);
            secondRegion = org.andengine.opengl.c.c.e.a(textures.buttonTexture, 343, 84, 343, 84);
            thirdRegion = org.andengine.opengl.c.c.e.a(textures.buttonTexture, 343, 168, 343, 84);
        }
        // The three popup buttons share x 440 at y 203, 327 and 451, which are 124 apart. Back and
        // next share y 629, at x 30 and 1189.
        backButton = new MenuButton(this, 30F, 629F, backRegion, activity.M());
        firstButton = new VoteButton2(this, 440F, 203F, firstRegion, activity.M());
        secondButton = new MoreGamesButton(this, 440F, 327F, secondRegion, activity.M());
        thirdButton = new ShareGameButton(this, 440F, 451F, thirdRegion, activity.M());
        nextButton = new StartGameButton5(this, 1189F, 629F, nextRegion, activity.M());
    }

    /**
     * expanded is read here and flipped only on the last line, so the branch reflects the state
     * before the call. When false, it passes true to layer 2's a and false to layer 0's, calls a
     * on each popup button with a new a(0.5, 0.2, 1.0), and hands each button to scene.a. When
     * true, it reverses both layer calls, calls w on each button and hands each to scene.b.
     */
    final void toggleMenu()
    {
        if(expanded)
        {
            layer.a(2).a(false);
            layer.a(0).a(true);
            firstButton.w();
            secondButton.w();
            thirdButton.w();
            scene.b((org.andengine.c.d.d) firstButton);
            scene.b((org.andengine.c.d.d) secondButton);
            scene.b((org.andengine.c.d.d) thirdButton);
        } else
        {
            layer.a(2).a(true);
            layer.a(0).a(false);
            firstButton.a(new org.andengine.c.a.a(0.5F, 0.2F, 1.0F));
            secondButton.a(new org.andengine.c.a.a(0.5F, 0.2F, 1.0F));
            thirdButton.a(new org.andengine.c.a.a(0.5F, 0.2F, 1.0F));
            scene.a((org.andengine.c.d.d) firstButton);
            scene.a((org.andengine.c.d.d) secondButton);
            scene.a((org.andengine.c.d.d) thirdButton);
        }
        expanded = !expanded;
    }

    public void createScene()
    {
        createTexts();
        createButtons();
        // Only titleText and versionLabel go onto layer 0, and the three popup buttons go onto
        // layer 2.
        layer.a(0).b(titleText);
        layer.a(0).b(versionLabel);
        layer.a(2).b(firstButton);
        layer.a(2).b(secondButton);
        layer.a(2).b(thirdButton);
        // This is the same call toggleMenu makes for the collapsed state, which keeps it
        // consistent with expanded starting false.
        layer.a(2).a(false);
        // The StageTimerHandler is registered last, with 0.01 and true, so it receives this scene
        // only after every entity is built.
        scene.a(new org.andengine.b.b.c.b(0.01F, true, new StageTimerHandler(this)));
    }

    public void destroyScene()
    {
        // Everything up to the unlock runs while the object from camera.d() is locked. E is called
        // on all eleven texts and five buttons before any field is set to null.
        camera.d().lock();
        layer.u();
        scene.G();
        scene.v();
        titleText.E();
        versionLabel.E();
        developerLabel.E();
        countryLabel.E();
        emailLabel.E();
        translatorLabel.E();
        versionValue.E();
        developerValue.E();
        countryValue.E();
        emailValue.E();
        translatorValue.E();
        backButton.E();
        nextButton.E();
        firstButton.E();
        secondButton.E();
        thirdButton.E();
        titleText = null;
        versionLabel = null;
        developerLabel = null;
        countryLabel = null;
        emailLabel = null;
        translatorLabel = null;
        versionValue = null;
        developerValue = null;
        countryValue = null;
        emailValue = null;
        translatorValue = null;
        backButton = null;
        nextButton = null;
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        camera.d().unlock();
    }

    /**
     * With expanded true, back only calls toggleMenu and stays on this scene. Otherwise it unloads
     * the current scene, sets nextSceneId to 1, and only then calls loadNextScene.
     */
    public void onBackKeyPressed()
    {
        if(expanded)
        {
            toggleMenu();
            return;
        } else
        {
            activity.unloadCurrentScene();
            super.activity.nextSceneId = 1;
            super.activity.loadNextScene();
            return;
        }
    }

    private b_2 titleText;
    private b_2 versionLabel;
    b_2 developerLabel;
    b_2 countryLabel;
    b_2 emailLabel;
    b_2 translatorLabel;
    b_2 versionValue;
    b_2 developerValue;
    b_2 countryValue;
    b_2 emailValue;
    b_2 translatorValue;
    org.andengine.c.f.e backButton;
    org.andengine.c.f.e nextButton;
    private org.andengine.c.f.e firstButton;
    private org.andengine.c.f.e secondButton;
    private org.andengine.c.f.e thirdButton;
    /**
     * Set to true only by a toggleMenu call that took the else branch, and back to false by the
     * next call.
     */
    private boolean expanded;
}
