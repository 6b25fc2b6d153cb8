package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.c_2;

/**
 * The help pages: the seven help pictures in four sections. Every picture shows the four section
 * tabs along its top; a tap on one opens that section, whose first page blinks before its page
 * button shows. Layer 0 holds the tabs' touch areas, layer 1 the section's pages, layer 2 its page
 * button: three pages are cycled, two are flipped back and forth, a single page has none.
 */
public class MenuScene extends BaseScene
{
    /** Each section's first picture (from 0) and its number of pages. */
    private static final int[] FIRST_PAGE = {0, 3, 5, 6};
    private static final int[] PAGE_COUNT = {3, 2, 1, 1};

    /** Set when a section opens; BlinkTimer blinks its first page, then clears it. */
    boolean blinkActive;
    /** The section shown, 0 to 3. */
    int variant;
    private org.andengine.c.c.b[] tabs;
    private org.andengine.opengl.c.c.d pageButtonRegion;
    private org.andengine.c.f.e pageButton;

    public MenuScene(c_2 layer, org.andengine.b.a_2 engine, TankSingleActivity activity)
    {
        super(layer, engine, activity);
        for (int i = 0; i < 3; i++)
        {
            this.layer.b(new org.andengine.c.a_2());
        }
        this.activity.onSceneCreated();
        createScene();
    }

    private void createScene()
    {
        org.andengine.opengl.d.e vbo = activity.getVertexBufferObjectManager();
        pageButtonRegion = org.andengine.opengl.c.c.e.a(textures.iconTexture, 419, GameSettings.style == 0 ? 0 : 79, 79, 79);
        tabs = new org.andengine.c.c.b[] {
                new MenuTouchListener1(this, 149, 20, 250, 70, vbo),
                new MenuTouchListener2(this, 399, 20, 250, 70, vbo),
                new MenuTouchListener3(this, 649, 20, 250, 70, vbo),
                new MenuTouchListener4(this, 899, 20, 250, 70, vbo)};
        for (org.andengine.c.c.b tab : tabs)
        {
            layer.a(0).b(tab);
            scene.a(tab);
        }
        showSection();
        scene.a(new org.andengine.b.b.c.b(0.05f, true, new BlinkTimer(this)));
    }

    /**
     * Tabs 5 to 8 open sections 0 to 3; a tap while a section is still blinking in does nothing.
     */
    void handleMenuAction(int action)
    {
        if (!blinkActive)
        {
            variant = action - 5;
            showSection();
        }
    }

    /**
     * Puts the pages of section variant on layer 1, the first on screen and the others to its right,
     * and lets it blink in.
     */
    private void showSection()
    {
        removeSection();
        for (int i = 0; i < PAGE_COUNT[variant]; i++)
        {
            layer.a(1).b(new org.andengine.c.f.e(i == 0 ? 0 : TankSingleActivity.CAMERA_WIDTH, 0, org.andengine.opengl.c.c.e.a(
                    GameTextures.helpPageTextures[FIRST_PAGE[variant] + i], 0, 0, 1298, 738),
                    activity.getVertexBufferObjectManager()));
        }
        blinkActive = true;
    }

    /**
     * The section's first page blinks, each section with its own looping blink.
     */
    void startBlink()
    {
        org.andengine.c.a.a fadeOut = new org.andengine.c.a.a(0.1f, 1f, 0.3f);
        org.andengine.c.a.a fadeIn = new org.andengine.c.a.a(0.1f, 0.3f, 1f);
        org.andengine.c.a.k blink;
        if (variant == 0)
        {
            blink = new ModifierFinishListener1(this, fadeOut, fadeIn);
        }
        else if (variant == 1)
        {
            blink = new ModifierFinishListener2(this, fadeOut, fadeIn);
        }
        else if (variant == 2)
        {
            blink = new ModifierFinishListener3(this, fadeOut, fadeIn);
        }
        else
        {
            blink = new ModifierFinishListener4(this, fadeOut, fadeIn);
        }
        layer.a(1).a(0).a(blink);
    }

    /**
     * Stops the blink and shows the section's page button: a cycling one for three pages, a
     * flipping one for two.
     */
    void onBlinkEnd()
    {
        layer.a(1).a(0).w();
        layer.a(1).a(0).h(1f);
        if (PAGE_COUNT[variant] == 3)
        {
            pageButton = new CycleTouchListener(this, 1189, 629, pageButtonRegion, activity.getVertexBufferObjectManager());
        }
        else if (PAGE_COUNT[variant] == 2)
        {
            pageButton = new ToggleTouchListener(this, 1189, 629, pageButtonRegion, activity.getVertexBufferObjectManager());
        }
        if (pageButton != null)
        {
            layer.a(2).b(pageButton);
            scene.a(pageButton);
        }
    }

    /**
     * Detaches and releases the shown section's pages and page button.
     */
    private void removeSection()
    {
        while (layer.a(1).getChildCount() > 0)
        {
            c_2 page = layer.a(1).a(0);
            layer.a(1).c(page);
            page.E();
        }
        if (pageButton != null)
        {
            scene.b((org.andengine.c.d.d) pageButton);
            layer.a(2).c(pageButton);
            pageButton.E();
            pageButton = null;
        }
    }

    /**
     * Releases everything the screen built, under the engine lock.
     */
    public void destroyScene()
    {
        camera.d().lock();
        removeSection();
        layer.u();
        scene.G();
        scene.v();
        for (org.andengine.c.c.b tab : tabs)
        {
            tab.E();
        }
        tabs = null;
        camera.d().unlock();
    }

    /**
     * Back returns to the About screen, whose next button opens the help.
     */
    public void onBackKeyPressed()
    {
        activity.unloadCurrentScene();
        activity.nextSceneId = 16;
        activity.loadNextScene();
    }
}
