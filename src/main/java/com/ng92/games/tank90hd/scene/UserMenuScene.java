package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

/**
 * The player menu (screen 4): the name field and the list of players shown over it, an add and a
 * delete button, and the message and confirm dialogs they open. While a dialog is up, busy is set
 * and the name field and list are hidden. Leaving makes the player named in the field the current
 * one and saves.
 */
public class UserMenuScene extends BaseScene
{
    final int deleteMode = 1;
    int mode;
    boolean busy;

    private a_2 addButton;
    private a_2 deleteButton;
    private org.andengine.c.c.b dialogWindow;
    private a_2[] dialogButtons;

    public UserMenuScene(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity)
    {
        super(layer, engine, activity);
        this.activity.onSceneCreated();
        buildScene();
    }

    private void buildScene()
    {
        addButton = new UserAddButton(this, 446, 500,
                org.andengine.opengl.c.c.e.a(textures.userTexture, 0, 0, 402, 51, 2, 1), activity.M());
        deleteButton = new UserDeleteButton(this, 651, 500,
                org.andengine.opengl.c.c.e.a(textures.userTexture, 0, 51, 402, 51, 2, 1), activity.M());
        layer.b(addButton);
        layer.b(deleteButton);
        scene.a(addButton);
        scene.a(deleteButton);

        if (activity.playerNameDialog.inputField == null)
        {
            activity.playerNameDialog.createViews();
        }
        activity.playerNameDialog.loadNames();
        activity.playerNameDialog.setInputText(GameSettings.currentPlayer);
        activity.playerNameDialog.showViews();
    }

    /**
     * A dialog with a title, a text and one OK button, which closes it.
     */
    void showMessageDialog(String title, String text)
    {
        showDialog(title, text, new BackButton(this, 200, 360, dialogRegion(662), activity.M()));
    }

    /**
     * A dialog asking to confirm a delete: OK deletes, CANCEL closes it.
     */
    void showConfirmDialog(String title, String text)
    {
        showDialog(title, text, new UserDeleteConfirmButton(this, 50, 360, dialogRegion(662), activity.M()),
                new CancelButton(this, 350, 360, dialogRegion(407), activity.M()));
    }

    private org.andengine.opengl.c.c.f dialogRegion(int y)
    {
        return org.andengine.opengl.c.c.e.a(textures.dialogTexture, GameSettings.style == 0 ? 0 : 601, y, 402, 51, 2, 1);
    }

    private void showDialog(String title, String text, a_2... buttons)
    {
        activity.playerNameDialog.hideViews();
        int x = GameSettings.style == 0 ? 0 : 601;
        dialogWindow = new org.andengine.c.c.b(349, 141, 601, 455, activity.M());
        dialogWindow.h(0f);
        dialogWindow.b(new org.andengine.c.f.e(0, 0, org.andengine.opengl.c.c.e.a(textures.dialogTexture, x, 0, 601, 73),
                activity.M()));
        dialogWindow.b(new org.andengine.c.f.e(0, 73, org.andengine.opengl.c.c.e.a(textures.dialogTexture, x, 84, 601, 270),
                activity.M()));
        b_2 titleText = new b_2(0, 0, textures.titleFont, title, activity.M());
        titleText.f(0.8f);
        titleText.c(300 - titleText.c() / 2f, 12f);
        titleText.a(0f, 0f, 0f);
        b_2 messageText = new b_2(0, 0, textures.textFont, text, activity.M());
        messageText.c(300 - messageText.c() / 2f, 200 - messageText.d() / 2f);
        messageText.a(0f, 0f, 0f);
        dialogWindow.b(titleText);
        dialogWindow.b(messageText);
        dialogButtons = buttons;
        for (a_2 button : buttons)
        {
            dialogWindow.b(button);
            scene.a(button);
        }
        layer.b(dialogWindow);
    }

    /**
     * Closes the dialog shown, and shows the name field and list again.
     */
    void close()
    {
        camera.d().lock();
        removeDialog();
        camera.d().unlock();
        busy = false;
        mode = 0;
        activity.playerNameDialog.showViews();
    }

    private void removeDialog()
    {
        if (dialogWindow != null)
        {
            for (a_2 button : dialogButtons)
            {
                scene.b((org.andengine.c.d.d) button);
            }
            layer.c(dialogWindow);
            dialogWindow.E();
            dialogWindow = null;
            dialogButtons = null;
        }
    }

    /**
     * The back key: the player named in the field becomes the current one, the players are saved
     * and the main menu opens.
     */
    public void goBack()
    {
        activity.choosePlayer(activity.playerNameDialog.getInputText());
        activity.runOnUiThread(new SaveRunnable2(this));
        activity.unloadCurrentScene();
        activity.nextSceneId = 1;
        activity.loadNextScene();
    }

    /**
     * Tears the screen down and hides the name field and list.
     */
    public void dispose()
    {
        removeDialog();
        activity.playerNameDialog.hideViews();
        scene.b((org.andengine.c.d.d) addButton);
        scene.b((org.andengine.c.d.d) deleteButton);
        layer.u();
        addButton.E();
        deleteButton.E();
    }
}
