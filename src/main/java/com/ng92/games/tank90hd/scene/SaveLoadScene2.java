/*
 * Shows the entries of GameSettings.savedMaps one at a time in a SlotPanel, with arrow sprites to
 * step through them and a status text, and exchanges entries over activity.connection. initialize
 * builds the UI and registers two repeating callbacks: SlotCycleTimerCallback handles held arrows,
 * and SlotRefreshTimerCallback polls the connection through processIncomingShare. The
 * package-private fields are the state shared with the arrow and callback classes.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.ServerConfig;
import com.ng92.games.tank90hd.model.SlotPanel;

import java.util.ArrayList;

import org.andengine.b.a_2;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

public class SaveLoadScene2 extends BaseScene {
    private org.andengine.c.f.e nextButton;
    private org.andengine.c.f.e prevButton;
    b_2 infoText;
    SlotPanel slotPanel;
    /**
     * Index into GameSettings.savedMaps; the arrows and the cycle callback wrap it so it stays
     * within 0..slotCount-1 while slotCount > 0.
     */
    int selectedIndex = 0;
    /**
     * Copy of savedMaps.size(), taken in buildSlotUi and after an add in addSharedEntry; 0 when
     * the list is null.
     */
    int slotCount = 0;
    /**
     * 0 is idle; 1 and 2 are set by NextSlotButton and PrevSlotButton on event code 0; 3 is set
     * when the press ends, and SlotCycleTimerCallback turns it back to 0.
     */
    int pendingState = 0;
    /**
     * Counts cycle callbacks while pendingState is 1 or 2; once it reaches 3 it stays there, and
     * each further callback steps one slot until state 3 resets it to 0.
     */
    int pressTicks = 0;

    public SaveLoadScene2(c_2 parentScene, a_2 engine, TankSingleActivity activity) {
        super(parentScene, engine, activity);
        activity.onSceneCreated();
        initialize();
    }

    /**
     * Only 0 and 1 are handled: 0 hides infoText, and 1 shows the empty-list message at 649 minus
     * half of c(), e.g. a c() of 300 gives x 499; other values do nothing.
     */
    private void updateInfoState(int state) {
        try {
            switch (state) {
                case 0:
                    infoText.a(false);
                    break;
                case 1:
                    infoText.a(true);
                    infoText.a(activity.getResources().getString(R.string.save_load_empty));
                    infoText.f(1.3f);
                    infoText.c(649.0f - (infoText.c() / 2.0f), 369.0f - (infoText.d() / 2.0f));
                    break;
            }
        } catch (Exception e) {
            activity.showMessage(e.getMessage());
        }
    }

    private void setSlotButtonsVisible(boolean visible) {
        nextButton.a(visible);
        prevButton.a(visible);
        if (visible) {
            scene.a((org.andengine.c.d.d) nextButton);
            scene.a((org.andengine.c.d.d) prevButton);
            return;
        }
        scene.b((org.andengine.c.d.d) nextButton);
        scene.b((org.andengine.c.d.d) prevButton);
    }

    /**
     * Shows an entry received from the peer: a heading near y 60 names the remote side, the arrows
     * are hidden, and a SlotPanel with last argument 1 replaces any current one, whereas
     * showSelectedSlot passes 0.
     */
    private void showSharedSlot(ServerConfig serverConfig) {
        infoText.a(true);
        infoText.a(new StringBuilder(String.valueOf(activity.connection.getRemoteName())).append(" ").append(activity.getResources().getString(R.string.share_to_you)).toString());
        infoText.f(1.2f);
        infoText.c(649.0f - (infoText.c() / 2.0f), 60.0f - (infoText.d() / 2.0f));
        setSlotButtonsVisible(false);
        if (slotPanel != null) {
            clearSlotPanel();
        }
        slotPanel = new SlotPanel(this, 349.0f, 142.0f, serverConfig, selectedIndex, 1);
        slotPanel.root.f(0.5f);
        slotPanel.root.a(new org.andengine.c.a.j(0.5f, 0.5f, 1.0f));
        layer.b(slotPanel.root);
    }

    private void exitToMenu() {
        activity.runOnUiThread(new ExitToMenuRunnable(this));
    }

    /**
     * infoText and both arrows are added and the arrows hidden before slotCount is checked, so 0
     * slots show only the empty message, 1 slot shows a panel without arrows, and 2 or more show
     * the arrows too. Any exception goes to activity.showMessage.
     */
    private void buildSlotUi() {
        try {
            if (GameSettings.savedMaps != null) {
                slotCount = GameSettings.savedMaps.size();
            } else {
                slotCount = 0;
            }
            if (GameSettings.style == 0) {
                infoText = new b_2(0.0f, 0.0f, textures.primaryFont, activity.getResources().getString(R.string.save_load_empty), 100, new org.andengine.c.g.c(org.andengine.f.c_2.CENTER), activity.getVertexBufferObjectManager());
            } else {
                infoText = new b_2(0.0f, 0.0f, textures.secondaryFont, activity.getResources().getString(R.string.save_load_empty), 100, new org.andengine.c.g.c(org.andengine.f.c_2.CENTER), activity.getVertexBufferObjectManager());
                infoText.a(org.andengine.f.d.a.b_3);
            }
            infoText.a(false);
            infoText.f(1.3f);
            infoText.c(649.0f - (infoText.c() / 2.0f), 369.0f - (infoText.d() / 2.0f));
            org.andengine.opengl.c.c.b nextRegion;
            org.andengine.opengl.c.c.b prevRegion;
            if (GameSettings.style == 0) {
                nextRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 200, 0, 100, 100);
                prevRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 200, 0, 100, 100);
            } else {
                nextRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 100, 0, 100, 100);
                prevRegion = org.andengine.opengl.c.c.e.a(textures.arrowTexture, 100, 0, 100, 100);
            }
            nextButton = new NextSlotButton(this, 1248.0f - nextRegion.b(), 369.0f - (nextRegion.c() / 2.0f), nextRegion, activity.getVertexBufferObjectManager());
            prevButton = new PrevSlotButton(this, 50.0f, 369.0f - (prevRegion.c() / 2.0f), prevRegion, activity.getVertexBufferObjectManager());
            prevButton.c(true);
            layer.b(infoText);
            layer.b(nextButton);
            layer.b(prevButton);
            setSlotButtonsVisible(false);
            if (slotCount <= 0) {
                updateInfoState(1);
                return;
            }
            showSelectedSlot();
            if (slotCount > 1) {
                setSlotButtonsVisible(true);
            }
        } catch (Exception e) {
            activity.showMessage(e.getMessage());
        }
    }

    /**
     * Builds a panel for savedMaps[selectedIndex] without removing the previous one, so callers
     * run clearSlotPanel first or check slotPanel for null.
     */
    final void showSelectedSlot() {
        ServerConfig serverConfig = new ServerConfig(GameSettings.savedMaps.get(selectedIndex).getData(), GameSettings.savedMaps.get(selectedIndex).getAuthor(), "");
        slotPanel = new SlotPanel(this, 349.0f, 142.0f, serverConfig, selectedIndex, 0);
        layer.b(slotPanel.root);
    }

    final void clearSlotPanel() {
        camera.d().lock();
        if (slotPanel != null) {
            layer.c(slotPanel.root);
            slotPanel.release();
            slotPanel = null;
        }
        camera.d().unlock();
    }

    /**
     * A missing or closed connection leads to exitToMenu. Otherwise a non-empty message is
     * matched: MENU in any case goes to returnToMenu, and a first line of SH with at least two
     * more lines, e.g. "SH\nx\ny", becomes ServerConfig(x, y, "") for showSharedSlot. Other
     * messages are dropped, and setMessage("") runs after each poll either way.
     */
    final void processIncomingShare() {
        if (activity.connection == null || !activity.connection.isConnected()) {
            exitToMenu();
            return;
        }
        String pollMessage = activity.connection.pollMessage();
        activity.connection.setMessage("");
        if (pollMessage != null && !pollMessage.equalsIgnoreCase("")) {
            if (pollMessage.equalsIgnoreCase("MENU")) {
                returnToMenu();
                return;
            }
            String[] split = pollMessage.split("\n");
            if (split.length >= 3 && split[0].equalsIgnoreCase("SH")) {
                showSharedSlot(new ServerConfig(split[1], split[2], ""));
            }
        }
    }

    public void initialize() {
        buildSlotUi();
        scene.a(new org.andengine.b.b.c.b(0.15f, true, new SlotCycleTimerCallback(this)));
        scene.a(new org.andengine.b.b.c.b(0.01f, true, new SlotRefreshTimerCallback(this)));
    }

    /**
     * Scans the first slotCount entries for a getData equal to serverConfig.getImageUrl(),
     * ignoring case. With no match it appends a MapEntry, saves the list and updates slotCount;
     * with a match it shows share_data_exist instead. Either way the panel is rebuilt for the
     * current selectedIndex, not for the added entry.
     */
    public void addSharedEntry(ServerConfig serverConfig) {
        int i = 0;
        boolean isNew;
        while (true) {
            if (i >= slotCount) {
                isNew = true;
                break;
            } else if (GameSettings.savedMaps.get(i).getData().equalsIgnoreCase(serverConfig.getImageUrl())) {
                isNew = false;
                break;
            } else {
                i++;
            }
        }
        if (isNew) {
            // A null list counts as empty here too, as in buildSlotUi.
            if (GameSettings.savedMaps == null) {
                GameSettings.savedMaps = new ArrayList<MapEntry>();
            }
            GameSettings.savedMaps.add(new MapEntry(serverConfig.getImageUrl(), serverConfig.getDescription()));
            activity.saveMapList();
            slotCount = GameSettings.savedMaps.size();
        } else {
            activity.showMessage(activity.getResources().getString(R.string.share_data_exist));
        }
        clearSlotPanel();
        updateInfoState(0);
        showSelectedSlot();
        if (slotCount > 1) {
            setSlotButtonsVisible(true);
        }
    }

    /**
     * layer.u(), scene.G() and scene.v() run first; each field is then released only when non-null
     * and nulled, all between lock() and unlock() on camera.d().
     */
    public void disposeScene() {
        camera.d().lock();
        layer.u();
        scene.G();
        scene.v();
        if (nextButton != null) {
            nextButton.E();
            nextButton = null;
        }
        if (prevButton != null) {
            prevButton.E();
            prevButton = null;
        }
        if (infoText != null) {
            infoText.E();
            infoText = null;
        }
        if (slotPanel != null) {
            slotPanel.release();
            slotPanel = null;
        }
        camera.d().unlock();
    }

    /**
     * Unlike ExitToMenuRunnable, this sets nextSceneId 10 and leaves the connection and
     * gameModeScene untouched.
     */
    public void returnToMenu() {
        activity.unloadCurrentScene();
        activity.nextSceneId = 10;
        activity.loadNextScene();
    }

    /**
     * Rebuilds the display from the stored slotCount without re-reading savedMaps: 0 shows the
     * empty message, otherwise the selected slot, plus the arrows when there are two or more.
     */
    public void refreshSlots() {
        clearSlotPanel();
        updateInfoState(0);
        if (slotCount == 0) {
            updateInfoState(1);
            return;
        }
        showSelectedSlot();
        if (slotCount > 1) {
            setSlotButtonsVisible(true);
        }
    }

    /**
     * Sends the selected entry in the three-line SH form that processIncomingShare parses; without
     * a connected connection nothing is sent.
     */
    public void sendSelectedSlot() {
        if (activity.connection != null && activity.connection.isConnected()) {
            activity.connection.send("SH\n" + GameSettings.savedMaps.get(selectedIndex).getData() + "\n" + GameSettings.savedMaps.get(selectedIndex).getAuthor());
        }
    }
}
