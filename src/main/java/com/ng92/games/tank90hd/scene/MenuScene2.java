/*
 * Main menu scene that shows either a one-time update dialog or the menu: a title, four mode
 * buttons and an optional continue button. The constructor calls buildMenu, which shows the dialog
 * instead of the menu when GameSettings.updateInfo holds four entries and
 * activity.updateDialogShown is false. showUpdateDialog sets that flag, so a later build shows the
 * menu. Each button is a separate touch handler that reaches back through this scene to its
 * activity and resourceManager. releaseMenu removes whichever layout exists, between
 * camera.d().lock() and unlock().
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.RemoteImagePanel;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public class MenuScene2 extends BaseScene
{
    /**
     * Menu elements. All stay null while the update dialog is shown, and releaseMenu treats a
     * non-null modeTwoButton as the sign that the menu exists.
     */
    private org.andengine.c.f.e titleSprite;
    private a_2 modeTwoButton;
    private a_2 modeNineButton;
    private a_2 fifteenButton;
    private a_2 sixteenButton;
    /**
     * Created only when activity.canContinue() is true, so it can be null even after the menu is
     * built.
     */
    private org.andengine.c.f.e continueButton;

    /**
     * Created only when serverInfo passes the format check in buildMenu; releaseMenu releases it
     * and clears the field.
     */
    private RemoteImagePanel updateChecker;

    /**
     * Update dialog elements, set only by showUpdateDialog. A non-null versionText tells
     * releaseMenu that the dialog is up.
     */
    private b_2 versionText;
    private b_2 messageText;
    private org.andengine.c.c.b dialogWindow;
    private org.andengine.c.f.e dialogTop;
    private org.andengine.c.f.e dialogMiddle;
    private org.andengine.c.f.e dialogBottom;
    private a_2 okButton;
    private a_2 cancelButton;

    public MenuScene2(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity)
    {
        super(layer, engine, activity);
        // onSceneCreated is called before any menu or dialog is built.
        this.activity.onSceneCreated();
        buildMenu();
    }

    /**
     * Builds the update dialog from the array buildMenu passes, GameSettings.updateInfo. data[0]
     * is appended after the dlg_new_version string, data[1] is the message body, and the whole
     * array goes to VoteButton. The window is 601 by 455 at (349, 141), and only its two buttons
     * are registered for touches.
     */
    private void showUpdateDialog(String[] data)
    {
        // Set before any sprite is built, so even if this method throws part way, the next
        // buildMenu skips the dialog and builds the menu.
        activity.updateDialogShown = true;

        // Show new version
        versionText = new b_2(630, 115, textures.titleFont, String.valueOf(activity.getResources().getString(R.string.dlg_new_version)) + " " + data[0], activity.M());
        versionText.f(0.8f);
        // x is 300 minus half of c(): a c() of 200 gives x = 200. y is fixed at 12.
        versionText.c(300 - versionText.c() / 2f, 12f);
        versionText.a(0f, 0f, 0f);

        // Show message
        messageText = new b_2(355, 100, textures.textFont, data[1], activity.M());
        // Same rule on both axes around (300, 200): a c() of 300 and a d() of 80 give (150, 160).
        messageText.c(300 - messageText.c() / 2f, 200 - messageText.d() / 2f);
        messageText.a(0f, 0f, 0f);

        org.andengine.opengl.c.c.b topRegion;
        org.andengine.opengl.c.c.b middleRegion;
        org.andengine.opengl.c.c.d bottomRegion;
        org.andengine.opengl.c.c.f okRegion;
        org.andengine.opengl.c.c.f cancelRegion;

        // Style 0 cuts from the column at x 0 of dialogTexture, and any other style from the
        // column at x 601, with identical offsets and sizes. Middle and bottom both start at y 84,
        // with heights 112 and 270.
        if (GameSettings.style == 0)
        {
            topRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 0, 0, 601, 73);
            middleRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 0, 84, 601, 112);
            bottomRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 0, 84, 601, 270);
            okRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 0, 662, 402, 51, 2, 1);
            cancelRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 0, 407, 402, 51, 2, 1);
        }
        else
        {
            topRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 601, 0, 601, 73);
            middleRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 601, 84, 601, 112);
            bottomRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 601, 84, 601, 270);
            okRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 601, 662, 402, 51, 2, 1);
            cancelRegion = org.andengine.opengl.c.c.e.a(textures.dialogTexture, 601, 407, 402, 51, 2, 1);
        }

        dialogTop = new org.andengine.c.f.e(0, 0, topRegion, activity.M());
        dialogMiddle = new org.andengine.c.f.e(0, topRegion.c(), middleRegion, activity.M());
        dialogBottom = new org.andengine.c.f.e(0, topRegion.c() + middleRegion.c(), bottomRegion, activity.M());

        // The ok button receives the full data array; cancel receives only the scene.
        okButton = new VoteButton(this, 50, 360, okRegion, activity.M(), data);
        cancelButton = new ConfirmButton2(this, 350, 360, cancelRegion, activity.M());

        dialogWindow = new org.andengine.c.c.b(349, 141, 601, 455, activity.M());
        dialogWindow.h(0f);
        dialogWindow.b(dialogTop);
        dialogWindow.b(dialogMiddle);
        dialogWindow.b(dialogBottom);
        dialogWindow.b(okButton);
        dialogWindow.b(cancelButton);
        dialogWindow.b(versionText);
        dialogWindow.b(messageText);
        dialogWindow.a(new org.andengine.c.a.j(0.1f, 0.5f, 1));
        layer.b(dialogWindow);
        // releaseMenu's dialog branch unregisters these same two touch areas with scene.b.
        scene.a((org.andengine.c.d.d) okButton);
        scene.a((org.andengine.c.d.d) cancelButton);
    }

    /**
     * If the update dialog is shown, this returns early, so no menu field is set and releaseMenu
     * takes its dialog branch. Otherwise each mode button sits at x = 649 minus half its region's
     * b(), with y 280, 364, 448 and 532. The title and optional continue button are added too, and
     * every button is registered with scene for touches.
     */
    public void buildMenu()
    {
        // Show the update dialog once when complete update info is available
        if (!activity.updateDialogShown && GameSettings.updateInfo!=null && GameSettings.updateInfo.length==4)
        {
            showUpdateDialog(GameSettings.updateInfo);
            return;
        }

        // Variables
        org.andengine.opengl.c.c.f modeTwoRegion;
        org.andengine.opengl.c.c.f modeNineRegion;
        org.andengine.opengl.c.c.f fifteenRegion;
        org.andengine.opengl.c.c.f sixteenRegion;
        org.andengine.opengl.c.c.b titleRegion;

        // Prepare regions
        if (GameSettings.style == 0)
        {
            modeTwoRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 0, 686, 84, 2, 1);
            modeNineRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 84, 686, 84, 2, 1);
            fifteenRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 168, 686, 84, 2, 1);
            sixteenRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 0, 252, 686, 84, 2, 1);
            titleRegion = org.andengine.opengl.c.c.e.a(textures.titleTexture, 0, 0, 886, 108);
        }
        else
        {
            modeTwoRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 686, 0, 686, 84, 2, 1);
            modeNineRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 686, 84, 686, 84, 2, 1);
            fifteenRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 686, 168, 686, 84, 2, 1);
            sixteenRegion = org.andengine.opengl.c.c.e.a(textures.menuButtonsTexture, 686, 252, 686, 84, 2, 1);
            titleRegion = org.andengine.opengl.c.c.e.a(textures.titleTexture, 0, 0, 886, 108);
        }

        // Place elements
        titleSprite = new org.andengine.c.f.e(645 - titleRegion.b() / 2f, 100, titleRegion, activity.M());
        titleSprite.h(0f);
        titleSprite.a(new org.andengine.c.a.a(0.5f, 0f, 1f));
        titleSprite.a(new org.andengine.c.a.j(0.5f, 1.8f, 1.1f));

        // Rows are 84 apart in y, the same step as the texture rows they are cut from: 0, 84, 168,
        // 252.
        modeTwoButton = new ModeTwoButtonTouchHandler(this, 649 - modeTwoRegion.b() / 2f, 280, modeTwoRegion, activity.M());
        modeTwoButton.h(0f);
        modeTwoButton.a(new org.andengine.c.a.a(0.5f, 0f, 0.8f));
        modeTwoButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1.0f));

        modeNineButton = new ModeNineButtonTouchHandler(this, 649 - modeNineRegion.b() / 2f, 364, modeNineRegion, activity.M());
        modeNineButton.h(0f);
        modeNineButton.a(new org.andengine.c.a.a(0.5f, 0f, 0.8f));
        modeNineButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1.0f));

        fifteenButton = new FifteenButtonTouchHandler(this, 649 - fifteenRegion.b() / 2f, 448, fifteenRegion, activity.M());
        fifteenButton.h(0f);
        fifteenButton.a(new org.andengine.c.a.a(0.5f, 0f, 0.8f));
        fifteenButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1.0f));

        sixteenButton = new SixteenButtonTouchHandler(this, 649 - sixteenRegion.b() / 2f, 532, sixteenRegion, activity.M());
        sixteenButton.h(0f);
        sixteenButton.a(new org.andengine.c.a.a(0.5f, 0f, 0.8f));
        sixteenButton.a(new org.andengine.c.a.j(0.5f, 0.5f, 1.0f));

        // When canContinue is false the field stays null, so the layer and touch steps below check
        // it before use.
        if (activity.canContinue())
        {
            continueButton = new ContinueButton2(this, 1200, 658, textures.continueButtonRegion, activity.M());
            continueButton.h(0f);
            continueButton.a(new org.andengine.c.a.a(0.5f, 0f, 0.8f));
        }

        try
        {
            // updateChecker is created only when serverInfo has 4 entries and the last one splits
            // on '^' into 3 parts whose middle part is longer than 3 characters, e.g. "a^abcd^b".
            // The caret is escaped because split takes a regex. Any exception, such as a null
            // entry, is swallowed so the menu still builds.
            if (GameSettings.serverInfo != null && GameSettings.serverInfo.length == 4)
            {
                String[] split = GameSettings.serverInfo[3].split("\\^");
                if (split.length == 3 && split[1].length() > 3)
                {
                    updateChecker = new RemoteImagePanel(this);
                }
            }
        }
        catch (Exception e)
        {
        }

        // Children are attached before touch areas are registered. titleSprite is attached but
        // never registered, so it takes no touches.
        layer.b(titleSprite);
        layer.b(modeTwoButton);
        layer.b(modeNineButton);
        layer.b(fifteenButton);
        layer.b(sixteenButton);
        if (continueButton != null)
        {
            layer.b(continueButton);
        }

        scene.a((org.andengine.c.d.d) modeTwoButton);
        scene.a((org.andengine.c.d.d) modeNineButton);
        scene.a((org.andengine.c.d.d) fifteenButton);
        scene.a((org.andengine.c.d.d) sixteenButton);
        if (continueButton != null)
        {
            scene.a((org.andengine.c.d.d) continueButton);
        }
    }

    /**
     * Removes whichever layout buildMenu left: the menu when modeTwoButton is set, otherwise the
     * dialog when versionText is set, and nothing when neither is. Fields are nulled, so a second
     * call falls through both branches.
     */
    public void releaseMenu()
    {
        // Read before either branch clears any field.
        boolean isUpdateVersionDialog = versionText != null;

        if (modeTwoButton != null)
        {
            camera.d().lock();

            // The menu branch calls scene.G() here, whereas the dialog branch unregisters each
            // button with scene.b().
            layer.u();
            scene.G();

            // Detach sprites
            titleSprite.E();
            modeTwoButton.E();
            modeNineButton.E();
            fifteenButton.E();
            sixteenButton.E();

            // Nullify
            titleSprite = null;
            modeTwoButton = null;
            modeNineButton = null;
            fifteenButton = null;
            sixteenButton = null;
            // The continue button and updateChecker are optional, so each is checked before it is
            // released.
            if (continueButton != null)
            {
                continueButton.E();
                continueButton = null;
            }
            if (updateChecker != null)
            {
                updateChecker.release();
                updateChecker = null;
            }

            camera.d().unlock();
        }
        else if (isUpdateVersionDialog) // Fall into releasing updates dialog when there is no menu to show
        {
            camera.d().lock();

            layer.u();
            scene.b((org.andengine.c.d.d) okButton);
            scene.b((org.andengine.c.d.d) cancelButton);

            // Detach sprites
            versionText.E();
            messageText.E();
            dialogWindow.E();
            dialogTop.E();
            dialogMiddle.E();
            dialogBottom.E();
            okButton.E();
            cancelButton.E();

            // Nullify
            versionText = null;
            messageText = null;
            dialogWindow = null;
            dialogTop = null;
            dialogMiddle = null;
            dialogBottom = null;
            okButton = null;
            cancelButton = null;

            camera.d().unlock();
        }
    }
}
