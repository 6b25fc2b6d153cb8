/*
 * Runs a map editor and map browser with three views chosen by viewState: 0 is a 26 by 26 tile
 * grid edited by picking a tool and tapping cells, 1 pages through the locally saved maps two at a
 * time, and 2 pages through the shared entries held in mapEntries. Each view builds its own
 * objects into one of the first three layers. refreshScene and unloadCurrentState both dispatch on
 * viewState, so a view switch must unload under the old value, change viewState, then refresh, as
 * openMap and onBack do. A dialog from showActionDialog lives in the fourth layer and is closed
 * before any view unloads. Grid contents move between the SpriteSlot cells, the mapBuffer snapshot
 * and the digit string kept in GameSettings.savedMaps.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.TankSingleActivity;
import com.ng92.games.tank90hd.db.GameUtils;
import com.ng92.games.tank90hd.model.BaseScene;
import com.ng92.games.tank90hd.model.GameScene;
import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.MapEntry;
import com.ng92.games.tank90hd.model.MapListPage;
import com.ng92.games.tank90hd.model.ServerConfig;
import com.ng92.games.tank90hd.model.SpriteSlot;

import java.util.ArrayList;

import org.andengine.c.c_2;
import org.andengine.c.a.f;
import org.andengine.c.a.g;
import org.andengine.c.a.h;
import org.andengine.c.a.j;
import org.andengine.c.c.b;
import org.andengine.c.f.a_2;
import org.andengine.c.f.e;
import org.andengine.c.g.b_2;

public class MapEditorScene extends BaseScene {

	private a_2 toolSave, toolDelete;

	private e borderTop, borderBottom, borderLeft, borderRight;
	private b borderTopRect, borderBottomRect, borderLeftRect,
			borderRightRect, mapGrid;

	/**
	 * One SpriteSlot per cell, indexed [row][col]. The slot index is the tile type (0 empty, 1
	 * brick, 2 steel, 3 water, 4 grass, 5 ice, 9 base) and the slot sprite is what setCellType
	 * placed for it.
	 */
	private SpriteSlot[][] cells;
	private b_2 infoLabel;
    b_2 titleLabel;
	private e pageNextButton, pagePrevButton;

	MapListPage pageCurrent;
	private MapListPage pageNext;
    GameScene cardLeft;
	private GameScene cardRight;
    b_2 emptyMessage;
	private e modeButton;
    private a_2 sortModeButton, sortKeyButton;

	private e pageRightButton, pageLeftButton;
	private e dialogPanel;
	private a_2 dialogOkButton, dialogCancelButton;
	private b_2 dialogHeadText, dialogInfoText;
	private e brickTool, steelTool, iceTool, enemyTool,
			grassTool, waterTool, baseTool, eraseTool,
			eraseAllTool, clearTool, undoTool;

	e backgroundSprite;
	private a_2 upperLeftButton, upperRightButton,
			lowerLeftButton, lowerRightButton;

	/**
	 * 0 is the editing grid, 1 the saved-map list, 2 the shared-map list; any other value makes
	 * refreshScene and unloadCurrentState do nothing view-specific.
	 */
	public int viewState = 0;
	/**
	 * Set by showActionDialog and cleared by closeDialog and refreshScene; onBack and
	 * unloadCurrentState check it to close the dialog before anything else.
	 */
	public boolean showDialog = false;

	/**
	 * 1-based position in GameSettings.savedMaps of the map being edited, or -1 when the grid has
	 * never been saved; saveMapToList, deleteMap and restoreGrid all rely on the 1-based offset.
	 */
	private int mapIndex = -1;
	private boolean showMenu = false;
	float zoomScale = 1f;
	/**
	 * Limits derived from zoomScale by updateZoom. At zoom 1 they equal the grid frame: 285 to
	 * 1013 is 285 + 728, and 5 to 733 is 5 + 728, where 728 is 26 cells of 28 pixels.
	 */
	float minX = 285, maxX = 1013, minY = 5, maxY = 733;
	/**
	 * Tile type painted by handleGridTap, set by selectTool; -1 means no tool is chosen and taps
	 * on the grid are ignored.
	 */
	int toolSelection = -1;
	int zoomDirection = -1;
	/**
	 * listPage is the 1-based number of the first saved map on the shown pair, so valid values are
	 * 1, 3, 5 and so on; buildListPage shows maps listPage and listPage + 1.
	 */
	int listPage = 1, cardOffsetA = 0, cardOffsetB = 0;
	/**
	 * First card chosen by swapOrSelectMap, 1-based, or -1 while no swap is pending.
	 */
	private int swapIndex = -1;
	ArrayList<ServerConfig> mapEntries = new ArrayList<ServerConfig>();
    /**
     * Sort label chosen by cycleSortMode and cycleSortKey ("new", "hot", "name" or "author"),
     * alongside the text typed into the name filter.
     */
    String lastSort = "new", nameFilter = "";
	int sortTimer = 0, sortMode = 0;
	private int sortKey = 0;
	int cardIndex = 0;
	/**
	 * Flags raised by the sort and filter handlers; this class only sets them.
	 */
	boolean refreshList = false, rebuildList = false;
	/**
	 * Tile types copied out of cells by snapshotGrid; when not null, restoreGrid prefers it over
	 * the saved entry named by mapIndex.
	 */
	private int[][] mapBuffer;

	public MapEditorScene(final c_2 contentLayer,
						  final org.andengine.b.a_2 engine, TankSingleActivity gameActivity,
						  int mapID, int[][] tileData) {
		// mapIndex and mapBuffer must be stored before refreshScene, because for viewState 0 it
		// builds the grid and restoreGrid reads both.
		super(contentLayer, engine, gameActivity);
		mapIndex = mapID;
		mapBuffer = tileData;
		// Four layers: editor grid, saved map list, shared map list, dialog
		for (int i = 0; i < 4; i++) {
			layer.b(new org.andengine.c.a_2());
		}
		refreshScene();
		// The activity fields that carried the start map and tile data into this scene are reset
		// only after the grid has been restored from them, so they are consumed once.
		activity.editorStartMap = -1;
		activity.editorMapData = null;
	}

	final void openMenu() {
		// Menu work is posted to the UI thread through MenuOpenTask.
		activity.runOnUiThread(new MenuOpenTask(this));
	}

	/**
	 * Builds the controls of the shared-map view in layer 2. GameSettings.style picks one of two
	 * rows of each atlas; both page buttons use the same region. The sort buttons start on the
	 * frames matching the current sortMode and sortKey.
	 */
	private void createPageControls() {
		org.andengine.opengl.c.c.b pageRightTR;
		org.andengine.opengl.c.c.f sortKeyTR, sortModeTR;
		org.andengine.opengl.c.c.d sortIconTR, pageLeftTR;
		if (GameSettings.style == 0) {
			pageRightTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas, 200,
					0, 100, 100);
			pageLeftTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas, 200,
					0, 100, 100);
			sortIconTR = org.andengine.opengl.c.c.e.a(GameTextures.iconAtlas, 280, 0,
					56, 56);
			sortModeTR = org.andengine.opengl.c.c.e.a(GameTextures.barAtlas, 0, 0, 804,
					84, 3, 1);
			sortKeyTR = org.andengine.opengl.c.c.e.a(GameTextures.barAtlas, 0, 168, 536,
					84, 2, 1);
		} else {
			pageRightTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas,
					100, 0, 100, 100);
			pageLeftTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas, 100,
					0, 100, 100);
			sortIconTR = org.andengine.opengl.c.c.e.a(GameTextures.iconAtlas, 280, 56,
					56, 56);
			sortModeTR = org.andengine.opengl.c.c.e.a(GameTextures.barAtlas, 0, 84, 804,
					84, 3, 1);
			sortKeyTR = org.andengine.opengl.c.c.e.a(GameTextures.barAtlas, 0, 252,
					536, 84, 2, 1);
		}
		pageRightButton = new PageRightButton(this,
                1278 - pageRightTR.b(), 630, pageRightTR,
				activity.getVertexBufferObjectManager());
		pageLeftButton = new PageLeftButton(this, 20, 630, pageLeftTR,
                activity.getVertexBufferObjectManager());
		// Flips the left page button's region so one arrow image serves both directions.
		pageLeftButton.c(true);
		modeButton = new ModeButton(this, 870, 30, sortIconTR,
                activity.getVertexBufferObjectManager());
		sortModeButton = new SortModeButton(this, 20, 20,
                sortModeTR, activity.getVertexBufferObjectManager());
		sortKeyButton = new SortKeyButton(this, 1010, 20,
                sortKeyTR, activity.getVertexBufferObjectManager());
		sortModeButton.b(sortMode);
		sortKeyButton.b(sortKey);
		pageRightButton.f(0.7f);
		pageLeftButton.f(0.7f);
		pageRightButton.h(0.7f);
		pageLeftButton.h(0.7f);

		layer.a(2).b(pageRightButton);
		layer.a(2).b(pageLeftButton);
		layer.a(2).b(modeButton);
		layer.a(2).b(sortModeButton);
		layer.a(2).b(sortKeyButton);
		// Only sortModeButton is passed to scene.a here; the page buttons go through
		// setPageButtonsVisible and the mode and key buttons through setSortButtonsVisible, which
		// also call a(false) or a(true) on them.
		scene.a((org.andengine.c.d.d) sortModeButton);
		pageRightButton.a(false);
		pageLeftButton.a(false);
		modeButton.a(false);
		sortKeyButton.a(false);
		scene.a(new org.andengine.b.b.c.b(0.15f, true, new PageControlsTimer(this)));
	}

	/**
	 * Shows the shared entries at 0-based cardIndex and cardIndex + 1 side by side at x 30 and
	 * 667. When cardIndex is the last entry, one card is placed alone at x 349. For example, with
	 * 5 entries and cardIndex 4 only one card appears. cardIndex must be a valid position in
	 * mapEntries.
	 */
	final void showMapCards() {
		if (mapEntries != null) {
			if (cardIndex == mapEntries.size() - 1) {
				cardLeft = new GameScene(this, 349, 142,
						mapEntries.get(cardIndex), cardIndex);
				layer.a(2).b(cardLeft.root);
			} else {
				cardLeft = new GameScene(this, 30, 142,
						mapEntries.get(cardIndex), cardIndex);
				cardRight = new GameScene(this, 667, 142,
						mapEntries.get(cardIndex + 1), cardIndex + 1);
				layer.a(2).b(cardLeft.root);
				layer.a(2).b(cardRight.root);
			}
		}
	}

	final void hideMapCards() {
		// The cards are taken out of layer 2 and released between lock and unlock on camera.d(),
		// the same bracket the other teardown methods use; both references are nulled so a second
		// call does nothing.
		camera.d().lock();
		if (cardLeft != null) {
			layer.a(2).c(cardLeft.root);
			cardLeft.release();
			cardLeft = null;
		}
		if (cardRight != null) {
			layer.a(2).c(cardRight.root);
			cardRight.release();
			cardRight = null;
		}
		camera.d().unlock();
	}

	final void cycleSortMode() {
		refreshList = true;
		// This cycles 0 → 1 → 2 → 0. Modes 0 and 1 set rebuildList. Mode 2 only shows the key
		// button and name input, and its starting key comes from what the key button shows.
		int currentMode = sortModeButton.S();
		if (currentMode == 2)
			currentMode = 0;
		else
            ++currentMode;
		// The button frame is updated before the switch, so in mode 2 the key button frame read
		// below is the one left by cycleSortKey.
		sortModeButton.b(currentMode);
		switch (currentMode) {
		case 0:
			rebuildList = true;
			sortMode = 0;
			lastSort = "new";
			break;
		case 1:
			rebuildList = true;
			sortMode = 1;
			lastSort = "hot";
			break;
		case 2:
			setSortButtonsVisible(true);
            if (sortKeyButton.S() == 1) {
				sortMode = 2;
				lastSort = "name";
			} else {
				sortMode = 2;
				lastSort = "author";
			}
			break;
		}
	}

	final void cycleSortKey() {
		// The key toggles 0 → 1 → 0, with 0 meaning author and 1 meaning name. sortMode is not
		// touched and rebuildList is not set, so only refreshList changes.
		refreshList = true;
		int currentKey = sortKeyButton.S();
		if (currentKey == 1)
			currentKey = 0;
		else
            ++currentKey;
		sortKeyButton.b(currentKey);
		switch (currentKey) {
		case 0:
			lastSort = "author";
			break;
		case 1:
			lastSort = "name";
			break;
		}
	}

	final void readNameInput() {
		// Any filter text replaces the previous filter; both flags are raised so the list is both
		// refreshed and rebuilt.
		nameFilter = activity.mapFilterInput.getText();
		refreshList = true;
		rebuildList = true;
	}

	/**
	 * x and y are taken relative to the grid. For example x = 300, y = 100 gives col 10, row 3,
	 * while any value from 728 up gives index 26 or more and is ignored.
	 */
	void handleGridTap(float x, float y) {
		if (toolSelection != -1) {
			// Each grid cell is 28 pixels wide
			int row = (int) (y / 28);
			int col = (int) (x / 28);
			if (row >= 26 || col >= 26)
				return;
			setCellType(row, col, toolSelection);
		}
	}

    @SuppressWarnings("static-access")
	public void showActionDialog(final int type, final int mapId) {
		activity.hideInputs();
		showDialog = true;
		String msgHead = "";
		String msgBody = "";
		if (type == 0) {
			msgHead = activity.getResources().getString(
					R.string.cstr_cancel_head);
			msgBody = activity.getResources().getString(
					R.string.cstr_cancel_info);
		} else if (type == 3) {
			msgHead = activity.getResources().getString(
					R.string.cstr_delete_head);
			msgBody = activity.getResources().getString(
					R.string.cstr_delete_info) + " " + mapId;
		} else if (type == 1) {
			msgHead = activity.getResources().getString(R.string.cstr_new_head);
			msgBody = activity.getResources().getString(R.string.cstr_new_info);
		} else if (type == 2) {
			msgHead = activity.getResources()
					.getString(R.string.cstr_open_head);
			msgBody = activity.getResources()
					.getString(R.string.cstr_open_info);
		} else if (type == 4) {
			msgHead = activity.getResources()
					.getString(R.string.cstr_save_head);
            // For a new map the message names the slot it will occupy, savedMaps.size() + 1, which
            // matches the mapIndex saveMapToList assigns after appending; an existing map shows
            // its current mapIndex.
            String verb = mapIndex == -1 ? activity.getResources().getString(
                    R.string.cstr_save_info) : activity.getResources()
                    .getString(R.string.cstr_update_info);
			msgBody = verb + " "
					+ (mapIndex == -1 ? GameSettings.savedMaps.size() + 1
							: mapIndex);
		} else if (type == 5) {
			msgHead = activity.getResources()
					.getString(R.string.share_mymap)
					+ " " + mapId;
			msgBody = activity.getResources().getString(
					R.string.cstr_share_info);
			activity.mapNameInput.show();
		}
		dialogHeadText = new b_2(
				630, 115, GameTextures.dialogFont, msgHead,
				activity.getVertexBufferObjectManager());
		dialogHeadText.f(0.8f);
		// Each text is placed at x = 300 minus half of its c() value, at y 12 for the heading and
		// 110 for the body.
		dialogHeadText.c(300-dialogHeadText.c()/2, 12);
		dialogHeadText.a(0, 0, 0);
		dialogInfoText = new b_2(
				630, 115, GameTextures.dialogFont, msgBody,
				activity.getVertexBufferObjectManager());
		dialogInfoText.f(0.7f);
		dialogInfoText.c(300-dialogInfoText.c()/2, 110);
		dialogInfoText.a(0, 0, 0);
		if (type == 5) {
			dialogInfoText.c(80);
		}
		org.andengine.opengl.c.c.f okRegion, cancelRegion;
		org.andengine.opengl.c.c.d mainRegion;
		if (GameSettings.style == 0) {
			mainRegion = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 0,
					601, 354);
			okRegion = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 356,
					402, 51, 2, 1);
			cancelRegion = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 0, 407,
					402, 51, 2, 1);
		} else {
			mainRegion = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas, 601,
					0, 601, 354);
			okRegion = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
					601, 356, 402, 51, 2, 1);
			cancelRegion = org.andengine.opengl.c.c.e.a(GameTextures.dialogAtlas,
					601, 407, 402, 51, 2, 1);
		}
		dialogPanel = new e(349, -400, mainRegion,
                activity.getVertexBufferObjectManager());
		dialogPanel.b(dialogHeadText);
		dialogPanel.b(dialogInfoText);
		// Type 5 puts the panel straight at y 191; every other type gives it an h modifier running
		// from -400 to 191 over 0.3 seconds, matching the -400 start it was created with.
		if (type == 5) {
			dialogPanel.c(191);
		} else {
			dialogPanel.a(new h(0.3f, -400, 191));
		}
		dialogOkButton = new DialogOkButton
                (this, 150-okRegion.b()/2, 270,
                okRegion, activity.getVertexBufferObjectManager(),
                type, mapId);
		dialogCancelButton = new DialogCancelButton
                (this, 450-cancelRegion.b()/2, 270,
                cancelRegion, activity.getVertexBufferObjectManager(), type);
		dialogPanel.b(dialogOkButton);
		dialogPanel.b(dialogCancelButton);
		layer.a(3).b(dialogPanel);
		scene.a((org.andengine.c.d.d) dialogOkButton);
		scene.a((org.andengine.c.d.d) dialogCancelButton);
	}

	/**
	 * Does nothing when the cell is a base cell or already holds type. Otherwise the old sprite is
	 * removed from the grid's first child, the new index is stored, and a new sprite is made at
	 * col * 28, row * 28 for types 1, 2, 3, 4, 5 and 9. Type 0 and any other type leave the cell
	 * without a sprite, which is how erasing works.
	 */
	private void setCellType(int row, int col, int type) {
		// Cells of type 9 belong to the base and are left untouched
		if ((cells[row][col].getIndex() != 9)
				&& cells[row][col].getIndex() != type) {
			if (cells[row][col].getSprite() != null) {
				mapGrid.a(0).c(cells[row][col].getSprite());
				cells[row][col].setSprite(null);
			}
			cells[row][col].setIndex(type);
			if (type == 1) {
				cells[row][col].setSprite(new e(col * 28, row * 28,
						GameTextures.brickTile, activity.getVertexBufferObjectManager()));
			} else if (type == 5) {
				cells[row][col].setSprite(new e(col * 28, row * 28,
						GameTextures.iceTile, activity.getVertexBufferObjectManager()));
			} else if (type == 2) {
				cells[row][col].setSprite(new e(col * 28, row * 28,
						GameTextures.steelTile, activity.getVertexBufferObjectManager()));
			} else if (type == 4) {
				cells[row][col].setSprite(new e(col * 28, row * 28,
						GameTextures.grassTile, activity.getVertexBufferObjectManager()));
			} else if (type == 3) {
				cells[row][col].setSprite(new e(col * 28, row * 28,
						GameTextures.waterTile, activity.getVertexBufferObjectManager()));
			} else if (type == 9) {
				// The base sprite is 56 by 56, so placed at (24, 12) it covers the 2 by 2 block
				// that buildGrid marks as base.
				cells[row][col].setSprite(new e(col * 28, row * 28,
						org.andengine.opengl.c.c.e.a(GameTextures.baseTile,
								0, 0, 56, 56), activity.getVertexBufferObjectManager()));
			}
			if (cells[row][col].getSprite() != null) {
				mapGrid.a(0).b(cells[row][col].getSprite());
			}
		}
	}

	/**
	 * Maps the pressed button to a tile type: upperLeft 0, upperRight 1, lowerLeft 5, lowerRight
	 * 2, toolSave 4, toolDelete 3. Every other one of the six buttons that shows frame 1 is reset
	 * to frame 0, so at most one stays lit.
	 */
	void selectTool(final a_2 buttonRef) {
		int toolType = -1;
		if (buttonRef.equals(upperLeftButton)) {
			toolType = 0;
		} else if (upperLeftButton.S() == 1) {
			upperLeftButton.b(0);
		}
		if (buttonRef.equals(upperRightButton)) {
			toolType = 1;
		} else if (upperRightButton.S() == 1) {
			upperRightButton.b(0);
		}
		if (buttonRef.equals(lowerLeftButton)) {
			toolType = 5;
		} else if (lowerLeftButton.S() == 1) {
			lowerLeftButton.b(0);
		}
		if (buttonRef.equals(lowerRightButton)) {
			toolType = 2;
		} else if (lowerRightButton.S() == 1) {
			lowerRightButton.b(0);
		}
		if (buttonRef.equals(toolSave)) {
			toolType = 4;
		} else if (toolSave.S() == 1) {
			toolSave.b(0);
		}
		if (buttonRef.equals(toolDelete)) {
			toolType = 3;
		} else if (toolDelete.S() == 1) {
			toolDelete.b(0);
		}
		// Pressing the selected tool again deselects it; for example, tapping lowerLeft twice sets
		// toolSelection to 5 and then back to -1.
		if (toolSelection == toolType) {
			toolSelection = -1;
			buttonRef.b(0);
		} else {
			toolSelection = toolType;
			buttonRef.b(1);
		}
	}

	void setPageButtonsVisible(final boolean state) {
		pageRightButton.a(state);
		pageLeftButton.a(state);
		// Visibility and touch registration change together so hidden page buttons do not take
		// taps.
		if (state) {
			scene.a((org.andengine.c.d.d) pageRightButton);
			scene.a((org.andengine.c.d.d) pageLeftButton);
		} else {
			scene.b((org.andengine.c.d.d) pageRightButton);
			scene.b((org.andengine.c.d.d) pageLeftButton);
		}
	}

	void setSortButtonsVisible(final boolean state) {
		modeButton.a(state);
		sortKeyButton.a(state);
		if (state) {
			// The mode and key buttons appear only in sort mode 2, and the filter input follows
			// them.
			activity.mapFilterInput.show();
			scene.a((org.andengine.c.d.d) modeButton);
			scene.a((org.andengine.c.d.d) sortKeyButton);
		} else {
			activity.mapFilterInput.hide();
			scene.b((org.andengine.c.d.d) modeButton);
			scene.b((org.andengine.c.d.d) sortKeyButton);
		}
	}

	/**
	 * mapId is 1-based, so entry mapId - 1 is removed and the list is saved at once. The page
	 * correction follows, then the edited map's number is shifted so it still names the same
	 * entry.
	 */
	final void deleteMap(final int mapId) {
		GameSettings.savedMaps.remove(mapId - 1);
		activity.saveMapList();
		// Past the end, listPage moves back to the last page. With 4 maps left it becomes 3 (maps
		// 3 and 4 shown); with 3 maps it also becomes 3 (map 3 alone); with none it stays on the
		// first page.
		if (listPage > GameSettings.savedMaps.size() && GameSettings.savedMaps.size() > 0) {
            if (GameSettings.savedMaps.size() % 2 == 0)
				listPage = GameSettings.savedMaps.size() - 1;
			else
				listPage = GameSettings.savedMaps.size();
		}
		// For example, while editing map 5, deleting map 2 turns mapIndex into 4; deleting map 5
		// itself makes the grid a new, unsaved map again.
		if (mapIndex != -1) {
			if (mapId < mapIndex)
				--mapIndex;
			else if (mapId == mapIndex)
				mapIndex = -1;
		}
		activity.runOnUiThread(new RefreshMapListTask(this));
	}

	private void buildGrid() {
		// All 676 cells start empty with no sprite.
		cells = new SpriteSlot[26][26];
		for (int row = 0; row < 26; row++) {
			for (int col = 0; col < 26; col++) {
				cells[row][col] = new SpriteSlot(null, 0);
			}
		}
		// The three base cells other than (24, 12) are marked 9 first, so setCellType skips them.
		// (24, 12) still holds 0 at that point and receives the single 2 by 2 base sprite.
		cells[24][13].setIndex(9);
		cells[25][12].setIndex(9);
		cells[25][13].setIndex(9);
		buildBorders();
		buildDirectionalPad();
        buildToolIcons();
        buildToolIcons();
		setCellType(24, 12, 9);
		// Only brickTool, clearTool, undoTool, eraseTool, eraseAllTool, enemyTool and baseTool
		// among the tool icons are passed to scene.a here. The four side-menu icons are passed
		// only when toggleSideMenu opens them.
		layer.a(0).b(mapGrid);
		layer.a(0).b(borderTop);
		layer.a(0).b(borderBottom);
		layer.a(0).b(borderLeft);
		layer.a(0).b(borderRight);
		layer.a(0).b(clearTool);
		layer.a(0).b(undoTool);
		layer.a(0).b(iceTool);
		layer.a(0).b(steelTool);
		layer.a(0).b(waterTool);
		layer.a(0).b(grassTool);
		layer.a(0).b(brickTool);
		layer.a(0).b(eraseTool);
		layer.a(0).b(eraseAllTool);
        layer.a(0).b(enemyTool);
		layer.a(0).b(baseTool);
		layer.a(0).b(upperLeftButton);
		layer.a(0).b(upperRightButton);
		layer.a(0).b(lowerLeftButton);
		layer.a(0).b(lowerRightButton);
		layer.a(0).b(toolSave);
		layer.a(0).b(toolDelete);
		scene.a((org.andengine.c.d.d) brickTool);
		scene.a((org.andengine.c.d.d) clearTool);
		scene.a((org.andengine.c.d.d) undoTool);
		scene.a((org.andengine.c.d.d) eraseTool);
		scene.a((org.andengine.c.d.d) eraseAllTool);
		scene.a((org.andengine.c.d.d) enemyTool);
		scene.a((org.andengine.c.d.d) baseTool);
		scene.a((org.andengine.c.d.d) upperLeftButton);
		scene.a((org.andengine.c.d.d) upperRightButton);
		scene.a((org.andengine.c.d.d) lowerLeftButton);
		scene.a((org.andengine.c.d.d) lowerRightButton);
		scene.a((org.andengine.c.d.d) toolSave);
		scene.a((org.andengine.c.d.d) toolDelete);
		scene.a((org.andengine.c.d.d) mapGrid);
		// Saved data is applied after the base is placed, so base cells keep type 9 whatever the
		// stored grid holds there.
		restoreGrid();
		scene.a(new org.andengine.b.b.c.b(0.05F, true, new SpeedController(this)));
	}

	public final void showDeleteDialog(final int mapId) {
		// Posts the delete request to the UI thread through ShowDeleteDialogTask.
		activity.runOnUiThread(new ShowDeleteDialogTask(this, mapId));
	}

	private void buildMapList() {
        // With no saved maps only the centred empty label is shown in layer 1.
        if (GameSettings.savedMaps.size() > 0) {
			buildListPage();
			// Paging buttons are added only when the maps do not fit on one pair, that is, with
			// three or more.
			if (GameSettings.savedMaps.size() > 2)
				buildPagingControls();
			buildTitleLabels();
		} else {
            if (GameSettings.style == 0) {
				infoLabel = new b_2(
						0, 0, GameTextures.textFont,
						activity.getResources()
								.getString(R.string.save_load_empty),
						new org.andengine.c.g.c(
								org.andengine.f.c_2.CENTER),
						activity.getVertexBufferObjectManager());
			} else {
				infoLabel = new b_2(
						0, 0, GameTextures.textFontAlt,
						activity.getResources()
								.getString(R.string.save_load_empty),
						new org.andengine.c.g.c(
								org.andengine.f.c_2.CENTER),
						activity.getVertexBufferObjectManager());
				infoLabel.a(org.andengine.f.d.a.b_3);
			}
			infoLabel.f(2);
			infoLabel.c(649-infoLabel.c()/2, 369-infoLabel.d()/2);
			layer.a(1).b(infoLabel);
        }
	}

	private void showEmptyMessage() {
        // Both flags are raised before the controls exist, so a full reload is already pending
        // when the shared list opens.
        rebuildList = true;
        refreshList = true;
        if (GameSettings.style == 0) {
			emptyMessage = new b_2(
					0, 0, GameTextures.textFont,
					activity.getResources().getString(
							R.string.save_load_empty), 20,
					new org.andengine.c.g.c(
							org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
		} else {
			emptyMessage = new b_2(
					0, 0, GameTextures.textFontAlt,
					activity.getResources().getString(
							R.string.save_load_empty), 20,
					new org.andengine.c.g.c(
							org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
			emptyMessage.a(org.andengine.f.d.a.b_3);
		}
		emptyMessage.f(2);
		emptyMessage.c(649-emptyMessage.c()/2, 369-emptyMessage.d()/2);
		layer.a(2).b(emptyMessage);
		emptyMessage.a(false);
        createPageControls();
        // LoadingIndicator is run by a repeating 0.2 second timer.
        scene.a(new org.andengine.b.b.c.b(0.2f, true, new LoadingIndicator(this)));
	}

	/**
	 * Tears down everything buildGrid made, then resets zoom, bounds, tool selection and menu
	 * state to their field defaults, so the next buildGrid starts unzoomed with no tool chosen.
	 */
	private void unloadGrid() {
		camera.d().lock();
		layer.a(0).u();
		scene.G();
		scene.v();
		borderLeft.E();
		borderRight.E();
		borderTop.E();
		borderBottom.E();
		waterTool.E();
		grassTool.E();
		iceTool.E();
		steelTool.E();
		brickTool.E();
		baseTool.E();
		backgroundSprite.E();
		enemyTool.E();
		eraseAllTool.E();
		eraseTool.E();
		clearTool.E();
		undoTool.E();
		upperLeftButton.E();
		upperRightButton.E();
		lowerLeftButton.E();
		lowerRightButton.E();
		toolSave.E();
		toolDelete.E();
		borderTopRect.E();
		borderBottomRect.E();
		borderLeftRect.E();
		borderRightRect.E();
		mapGrid.E();
		brickTool = null;
		steelTool = null;
		iceTool = null;
		enemyTool = null;
		grassTool = null;
		waterTool = null;
		baseTool = null;
		eraseTool = null;
		eraseAllTool = null;
		clearTool = null;
		backgroundSprite = null;
		undoTool = null;
		upperLeftButton = null;
		upperRightButton = null;
		lowerLeftButton = null;
		lowerRightButton = null;
		toolSave = null;
		toolDelete = null;
		borderTop = null;
		borderBottom = null;
		borderLeft = null;
		borderRight = null;
		borderTopRect = null;
		borderBottomRect = null;
		borderLeftRect = null;
		borderRightRect = null;
		mapGrid = null;
		cells = null;
		showMenu = false;
		zoomScale = 1f;
		toolSelection = -1;
		zoomDirection = -1;
		minX = 285;
		maxX = 1013;
		minY = 5;
		maxY = 733;
		camera.d().unlock();
	}

	/**
	 * Besides the layer 1 objects, a pending swap is dropped by resetting swapIndex.
	 */
	private void unloadMapList() {
		camera.d().lock();
		layer.a(1).u();
		scene.G();
		scene.v();
        if (infoLabel != null) {
			infoLabel.E();
			infoLabel = null;
		}
        if (pageCurrent != null) {
			pageCurrent.release();
            pageCurrent = null;
		}
        if (pageNext != null) {
			pageNext.release();
            pageNext = null;
		}
        if (pageNextButton != null) {
			pageNextButton.E();
            pageNextButton = null;
		}
        if (pagePrevButton != null) {
			pagePrevButton.E();
            pagePrevButton = null;
		}
        if (titleLabel != null) {
			titleLabel.E();
            titleLabel = null;
		}
		cardOffsetA = 0;
		cardOffsetB = 0;
		swapIndex = -1;
		camera.d().unlock();
	}

	private void unloadSaveViews() {
		camera.d().lock();
		layer.a(2).u();
		scene.G();
		scene.v();
		// The filter input is an activity view outside the scene, so it is hidden here as well.
		if (activity.mapFilterInput.isShowing())
			activity.mapFilterInput.hide();
        if (emptyMessage != null) {
			emptyMessage.E();
            emptyMessage = null;
		}
        if (cardLeft != null) {
			cardLeft.release();
            cardLeft = null;
		}
        if (cardRight != null) {
			cardRight.release();
            cardRight = null;
		}
        if (pageRightButton != null) {
			pageRightButton.E();
            pageRightButton = null;
		}
        if (pageLeftButton != null) {
			pageLeftButton.E();
            pageLeftButton = null;
		}
        if (modeButton != null) {
			modeButton.E();
            modeButton = null;
		}
        if (sortModeButton != null) {
			sortModeButton.E();
            sortModeButton = null;
		}
        if (sortKeyButton != null) {
			sortKeyButton.E();
            sortKeyButton = null;
		}
		cardOffsetA = 0;
		cardOffsetB = 0;
		camera.d().unlock();
	}

	/**
	 * Builds the frame around the editing area. The grid sits at (285, 5) and is 728 pixels
	 * square, matching 26 cells of 28 pixels. Each border sprite carries a grey rectangle of the
	 * same size as a child.
	 */
	private void buildBorders() {
		// Border sprites around the editing grid
		org.andengine.opengl.c.c.d topBorder, botBorder, leftBorder, rightBorder;
		if (GameSettings.style == 0) {
			topBorder = org.andengine.opengl.c.c.e.a(
					GameTextures.borderAtlas, 0, 0, 1298, 5);
			botBorder = org.andengine.opengl.c.c.e
					.a(GameTextures.borderAtlas, 0, 733, 1298, 5);
			leftBorder = org.andengine.opengl.c.c.e.a(
					GameTextures.borderAtlas, 0, 0, 285, 738);
			rightBorder = org.andengine.opengl.c.c.e
					.a(GameTextures.borderAtlas, 1013, 0, 285, 738);
		} else {
			topBorder = org.andengine.opengl.c.c.e.a(
					GameTextures.borderAtlas, 0, 728, 1298, 5);
			botBorder = org.andengine.opengl.c.c.e
					.a(GameTextures.borderAtlas, 0, 1471, 1298, 5);
			leftBorder = org.andengine.opengl.c.c.e
					.a(GameTextures.borderAtlas, 0, 738, 285, 738);
			rightBorder = org.andengine.opengl.c.c.e
					.a(GameTextures.borderAtlas, 1013, 738, 285, 738);
		}
		borderTop = new e(0, 0, topBorder,
                activity.getVertexBufferObjectManager());
		borderBottom = new e(0, 733, botBorder,
                activity.getVertexBufferObjectManager());
		borderLeft = new e(0, 0, leftBorder,
                activity.getVertexBufferObjectManager());
		borderRight = new e(1013,
                0, rightBorder, activity.getVertexBufferObjectManager());
		borderTopRect = new b(0, 0, 1298, 5,
                activity.getVertexBufferObjectManager());
		borderBottomRect = new b(0, 0, 1298,
                5, activity.getVertexBufferObjectManager());
		borderLeftRect = new b(0, 0, 285, 738,
                activity.getVertexBufferObjectManager());
		borderRightRect = new b(0, 0, 285,
                738, activity.getVertexBufferObjectManager());
		mapGrid = new MapGrid(this, 285, 5, 728, 728,
                activity.getVertexBufferObjectManager());
		borderTopRect.a(0.52f, 0.52f, 0.52f);
		borderBottomRect.a(0.52f, 0.52f, 0.52f);
		borderLeftRect.a(0.52f, 0.52f, 0.52f);
		borderRightRect.a(0.52f, 0.52f, 0.52f);
		mapGrid.a(org.andengine.f.d.a.b_3);
		borderTopRect.h(0.5f);
		borderBottomRect.h(0.5f);
		borderLeftRect.h(0.5f);
		borderRightRect.h(0.5f);
		borderTop.b(borderTopRect);
		borderBottom.b(borderBottomRect);
		borderLeft.b(borderLeftRect);
		borderRight.b(borderRightRect);
		backgroundSprite = new e(
				0, 0, org.andengine.opengl.c.c.e.a(GameTextures.backgroundTexture, 0, 0, 728, 728),
				activity.getVertexBufferObjectManager());
		backgroundSprite.h(0.3f);
		// The first object added to mapGrid is the one setCellType reaches through mapGrid.a(0)
		// for every tile sprite; the background sprite is added after it.
		mapGrid.b(new org.andengine.c.a_2());
		mapGrid.b(backgroundSprite);
	}

	/**
	 * Six two-frame buttons cut from 60-pixel rows of the control atlas; frame 1 marks the
	 * selected tool in selectTool. Their tile types are set there and do not follow their names.
	 */
	private void buildDirectionalPad() {
		upperLeftButton = new UpperLeftButton(this, 1076, 239,
				org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas,
						0, 0, 120, 60, 2, 1), activity.getVertexBufferObjectManager());
		upperRightButton = new UpperRightButton(this, 1176, 239,
				org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas,
						0, 60, 120, 60, 2, 1), activity.getVertexBufferObjectManager());
		lowerLeftButton = new LowerLeftButton(this, 1076, 339,
				org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas,
						0, 120, 120, 60, 2, 1), activity.getVertexBufferObjectManager());
		lowerRightButton = new LowerRightButton(this, 1176, 339,
				org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas,
						0, 180, 120, 60, 2, 1), activity.getVertexBufferObjectManager());
		toolSave = new SaveToolButton(this, 1076, 439,
				org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas,
						0, 240, 120, 60, 2, 1), activity.getVertexBufferObjectManager());
		toolDelete = new DeleteToolButton(this, 1176, 439,
				org.andengine.opengl.c.c.e.a(GameTextures.controlAtlas,
						0, 300, 120, 60, 2, 1), activity.getVertexBufferObjectManager());
		upperLeftButton.f(1.3f);
		upperRightButton.f(1.3f);
		lowerLeftButton.f(1.3f);
		lowerRightButton.f(1.3f);
		toolSave.f(1.3f);
		toolDelete.f(1.3f);
	}

	/**
	 * GameSettings.style picks the first or second row of each atlas. Water, ice, grass and steel
	 * icons are all created at (20, 640) with f(0), and toggleSideMenu fans them out from there.
	 */
	private void buildToolIcons() {
		org.andengine.opengl.c.c.d bricks, water, ice, steel, eagle, grass, base, trash, trashAll, clear, undo;
		if (GameSettings.style == 0) {
			bricks = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 0,
					0, 79, 79);
			water = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 79,
					0, 79, 79);
			ice = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 158,
					0, 91, 79);
			steel = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 249,
					0, 91, 79);
			eagle = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 340,
					0, 79, 79);
			grass = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 0, 0, 86,
					86);
			base = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 86, 0, 86,
					86);
			trash = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 172, 0,
					86, 86);
			trashAll = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 258,
					0, 86, 86);
			clear = org.andengine.opengl.c.c.e.a(GameTextures.iconAtlas,
					0, 0, 56, 56);
			undo = org.andengine.opengl.c.c.e.a(GameTextures.iconAtlas, 112, 0,
					56, 56);
		} else {
			bricks = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 0,
					79, 79, 79);
			water = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 79,
					79, 79, 79);
			ice = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 158,
					79, 91, 79);
			steel = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 249,
					79, 91, 79);
			eagle = org.andengine.opengl.c.c.e.a(GameTextures.terrainAtlas, 340,
					79, 79, 79);
			grass = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 0, 86, 86,
					86);
			base = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 86, 86, 86,
					86);
			trash = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 172, 86,
					86, 86);
			trashAll = org.andengine.opengl.c.c.e.a(GameTextures.unitAtlas, 258,
					86, 86, 86);
			clear = org.andengine.opengl.c.c.e.a(GameTextures.iconAtlas,
					0, 56, 56, 56);
			undo = org.andengine.opengl.c.c.e.a(GameTextures.iconAtlas, 112, 56,
					56, 56);
		}
		clearTool = new OptionToggleButton(this, 70, 25, clear,
                activity.getVertexBufferObjectManager());
		undoTool = new ShiftOneButton(this, 155, 25, undo,
                activity.getVertexBufferObjectManager());
		brickTool = new ResumeButton2(this, 20, 640, bricks,
                activity.getVertexBufferObjectManager());
		waterTool = new ShiftFourButton(this, 20, 640, water,
                activity.getVertexBufferObjectManager());
		iceTool = new ShiftZeroButton(this, 20, 640, ice,
                activity.getVertexBufferObjectManager());
		grassTool = new Player1ModeButton(this, 20, 640, grass,
                activity.getVertexBufferObjectManager());
		steelTool = new ShareButton(this, 20, 640, steel,
                activity.getVertexBufferObjectManager());
		enemyTool = new SettingsButton(this, 1190, 640, eagle,
                activity.getVertexBufferObjectManager());
		baseTool = new ResetGridButton(this, 1063, 640, base,
                activity.getVertexBufferObjectManager());
		eraseTool = new SpeedUpButton(this, 1065, 20, trash,
                activity.getVertexBufferObjectManager());
		eraseAllTool = new SlowDownButton(this, 1180, 20, trashAll,
                activity.getVertexBufferObjectManager());
		iceTool.f(0);
		steelTool.f(0);
		grassTool.f(0);
		waterTool.f(0);
	}

	/**
	 * cellScale is half of what a 728-pixel side gains at zoomScale. For example, zoom 1.5 gives
	 * 182, so minX 103, maxX 467, minY -177 and maxY 187; at zoom 1 both limits collapse to 285
	 * and 5.
	 */
	final void updateZoom() {
		mapGrid.f(zoomScale);
		float cellScale = (zoomScale - 1) * 728 / 2;
		minX = 285 - cellScale;
		maxX = 285 + cellScale;
		minY = 5 - cellScale;
		maxY = 5 + cellScale;
		// Keep the scaled grid inside the editing area
        if (mapGrid.k() - cellScale > 285)
			mapGrid.b(285 + cellScale);
        if (mapGrid.k() + 728 + cellScale < 1013)
			mapGrid.b(1013 - cellScale - 728);
        if (mapGrid.m() - cellScale > 5)
			mapGrid.c(5 + cellScale);
        if (mapGrid.m() + 728 + cellScale < 733)
			mapGrid.c(733 - cellScale - 728);
	}

	final void snapshotGrid() {
		// A fresh array is made on each call, so a buffer already handed to the activity is not
		// changed later.
		mapBuffer = new int[26][26];
		for (int row = 0; row < 26; row++) {
			for (int col = 0; col < 26; col++) {
				mapBuffer[row][col] = cells[row][col].getIndex();
			}
		}
	}

	final void resetCells() {
		for (int row = 0; row < 26; row++) {
			for (int col = 0; col < 26; col++) {
				// Base cells are skipped, so the base survives a reset.
				if (cells[row][col].getIndex() != 9)
					setCellType(row, col, 0);
			}
		}
	}

	final void clearGridState() {
		// Forgetting mapIndex and mapBuffer makes the next save append a new entry instead of
		// overwriting the map that was open.
		mapIndex = -1;
		mapBuffer = null;
		resetCells();
	}

	final void commitMapToGame() {
		// The grid state and map number go to the activity before unloading; the constructor reads
		// them back as mapID and tileData and then clears them.
		snapshotGrid();
		activity.editorStartMap = mapIndex;
		activity.editorMapData = mapBuffer;
		activity.unloadCurrentScene();
		activity.nextSceneId = 6;
		activity.loadNextScene();
	}

	private void restoreGrid() {
		// The snapshot takes precedence over the saved copy; with neither, the grid stays empty
		// apart from the base.
		if (mapBuffer != null) {
			for (int row = 0; row < 26; row++) {
				for (int col = 0; col < 26; col++) {
					setCellType(row, col, mapBuffer[row][col]);
				}
			}
		} else if (mapIndex != -1) {
            int[][] localMap = GameUtils.parseGrid(GameSettings.savedMaps.get(
							mapIndex - 1).getData());
			for (int row = 0; row < 26; row++) {
				for (int col = 0; col < 26; col++) {
					setCellType(row, col, localMap[row][col]);
				}
			}
		}
	}

	@SuppressWarnings("static-access")
	final void saveMapToList() {
		// Writes the 676 cell types row by row as decimal digits. Every type setCellType stores is
		// one digit, so the string is 676 characters long.
		StringBuilder content = new StringBuilder();
		for (int row = 0; row < 26; row++) {
			for (int col = 0; col < 26; col++) {
				content.append(cells[row][col].getIndex());
			}
		}
		// A new map is appended with GameSettings.currentPlayer as its second field and gets the
		// 1-based number of its new slot; otherwise entry mapIndex - 1 is overwritten.
		if (mapIndex == -1) {
			GameSettings.savedMaps.add(new MapEntry(new String(content),
					GameSettings.currentPlayer));
			mapIndex = GameSettings.savedMaps.size();
		} else {
            GameSettings.savedMaps.get(mapIndex - 1).setData(
					new String(content));
		}
		activity.saveMapList();
	}

	final void buildListPage() {
		// listPage equals the map count only when the last page holds one map; for example, with 5
		// maps and listPage 5 one page is shown alone, while listPage 3 shows maps 3 and 4.
		if (listPage == GameSettings.savedMaps.size()) {
			pageCurrent = new MapListPage
                    (this, 349, -500, listPage);
			// The single page gets an h modifier from minus its own d() value to y 142.
			pageCurrent.root.a(new h(0.5f, -pageCurrent.root
                    .d(), 142));
			layer.a(1).b(pageCurrent.root);
		} else {
			pageCurrent = new MapListPage
                    (this, -601, 142, listPage);
			pageNext = new MapListPage
                    (this, 1298, 142, listPage + 1);
			// The two pages get g modifiers from x -601 and 1298 to x 30 and 667.
			pageCurrent.root.a(new g(0.5f, -601, 30));
			pageNext.root.a(new g(0.5f, 1298, 667));
			layer.a(1).b(pageCurrent.root);
			layer.a(1).b(pageNext.root);
		}
	}

	@SuppressWarnings("static-access")
	private void buildTitleLabels() {
		if (GameSettings.style == 0) {
			titleLabel = new b_2(
					0, 0, GameTextures.textFont,
					(activity.getResources()
                            .getString(R.string.mymap))
							+ "   1",
					15, new org.andengine.c.g.c(
							org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
			infoLabel = new b_2(
					0,
					0,
					GameTextures.textFont,
					(activity.getResources()
                            .getString(R.string.cstr_move_info))
							+ " ",
					50, new org.andengine.c.g.c(
							org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
		} else {
			titleLabel = new b_2(
					0,
					0,
					GameTextures.textFontAlt,
					(activity.getResources()
                            .getString(R.string.mymap))
							+ "   1", 15,
					new org.andengine.c.g.c(
							org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
			infoLabel = new b_2(
					0,
					0,
					GameTextures.textFontAlt,
					(activity.getResources()
                            .getString(R.string.cstr_move_info))
							+ " 100", 50,
					new org.andengine.c.g.c(
							org.andengine.f.c_2.CENTER),
					activity.getVertexBufferObjectManager());
			titleLabel.a(org.andengine.f.d.a.b_3);
			infoLabel.a(org.andengine.f.d.a.b_3);
		}
		// The title is centred about (649, 369) and the move hint about (649, 50); swapOrSelectMap
		// later moves the hint to y 80.
		titleLabel.c(649-titleLabel.c()/2, 369-titleLabel.d()/2);
		infoLabel.c(649-infoLabel.c()/2, 50-infoLabel.d()/2);
		titleLabel.h(0);
		infoLabel.h(0);
		infoLabel.f(0.8f);

		layer.a(1).b(titleLabel);
		layer.a(1).b(infoLabel);
	}

	/**
	 * Mirrors the page buttons of createPageControls but places them in layer 1, passes them to
	 * scene.a at once and uses MapScrollUpdater on a repeating 0.15 second timer.
	 */
	private void buildPagingControls() {
		org.andengine.opengl.c.c.b pageNextTR;
		org.andengine.opengl.c.c.d pagePrevTR;
        if (GameSettings.style == 0) {
			pageNextTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas, 200,
					0, 100, 100);
			pagePrevTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas, 200,
					0, 100, 100);
		} else {
			pageNextTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas,
					100, 0, 100, 100);
			pagePrevTR = org.andengine.opengl.c.c.e.a(GameTextures.buttonAtlas, 100,
					0, 100, 100);
		}
		pageNextButton = new NextPageButton(this,
                1278-pageNextTR.b(), 630, pageNextTR,
				activity.getVertexBufferObjectManager());
		pagePrevButton = new PreviousPageButton
                (this, 20, 630, pagePrevTR, activity.getVertexBufferObjectManager());
		pagePrevButton.c(true);
		pageNextButton.f(0.7f);
		pagePrevButton.f(0.7f);
		pageNextButton.h(0.7f);
		pagePrevButton.h(0.7f);

		layer.a(1).b(pageNextButton);
		layer.a(1).b(pagePrevButton);
		scene.a((org.andengine.c.d.d) pageNextButton);
		scene.a((org.andengine.c.d.d) pagePrevButton);
		scene.a(new org.andengine.b.b.c.b(0.15f, true,
				new MapScrollUpdater(this)));
	}

	/**
	 * Pages are released between lock and unlock on camera.d(); the title is given h(0) after
	 * unlocking.
	 */
	final void clearListPage() {
		camera.d().lock();
		if (pageCurrent != null) {
            layer.a(1).c(pageCurrent.root);
            pageCurrent.release();
            pageCurrent = null;
        }
		if (pageNext != null) {
			layer.a(1).c(pageNext.root);
            pageNext.release();
            pageNext = null;
		}
		camera.d().unlock();
		if (titleLabel != null)
			titleLabel.h(0);
	}

	/**
	 * Returns the parser result for payload. Results 1 and 2 enable entry cardId, and result 1
	 * also stores one more than GameUtils.parseCount of its link. Any exception while reading the
	 * entry or parsing leaves it unchanged and the result is still returned.
	 */
	public int voteForMap(int cardId, String payload) {
		int result = activity.commandParser.parse(payload);
		try {
			if (result == 1 || result == 2)
				mapEntries.get(cardId).setEnabled("true");
			if (result == 1)
				mapEntries.get(cardId).setLink(
                        String.valueOf(GameUtils.parseCount(mapEntries
                                        .get(cardId).getLink()) + 1));
		} catch (Exception e) {
		}
		return result;
	}

	public void refreshScene() {
		// Any open dialog is dropped from the flag here, since the rebuilt view starts without
		// one.
		activity.onSceneCreated();
		showDialog = false;
		if (viewState == 0) {
			activity.hideInputs();
			buildGrid();
		} else if (viewState == 1) {
			activity.hideInputs();
			buildMapList();
		} else if (viewState == 2) {
			activity.hideInputs();
			showEmptyMessage();
		}
	}

	public void showMessage(final int messageId) {
		activity.runOnUiThread(new ShowMessageTask(this, messageId));
	}

	/**
	 * Hiding the grid first closes an open side menu and then calls scene.G. Showing it passes the
	 * same controls to scene.a as buildGrid, with mapGrid last so the tool buttons are checked
	 * before the grid.
	 */
	public void setSceneVisible(final boolean visibility) {
		if (viewState == 0) {
			layer.a(0).a(visibility);
			if (visibility) {
				scene.a((org.andengine.c.d.d) brickTool);
				scene.a((org.andengine.c.d.d) undoTool);
				scene.a((org.andengine.c.d.d) clearTool);
				scene.a((org.andengine.c.d.d) eraseTool);
				scene.a((org.andengine.c.d.d) eraseAllTool);
				scene.a((org.andengine.c.d.d) enemyTool);
				scene.a((org.andengine.c.d.d) baseTool);
				scene.a((org.andengine.c.d.d) upperLeftButton);
				scene.a((org.andengine.c.d.d) upperRightButton);
				scene.a((org.andengine.c.d.d) lowerLeftButton);
				scene.a((org.andengine.c.d.d) lowerRightButton);
				scene.a((org.andengine.c.d.d) toolSave);
				scene.a((org.andengine.c.d.d) toolDelete);
				scene.a((org.andengine.c.d.d) mapGrid);
			} else {
                if (showMenu)
					toggleSideMenu();
				scene.G();
			}
		} else if (viewState == 1) {
			// For the saved list, showing calls refreshScene again, whatever the visibility
			// argument is.
			refreshScene();
		}
	}

	public void unloadCurrentState() {
        // The dialog must go first: closeDialog uses its fields, and the view teardown calls
        // scene.G for its own layer.
        if (showDialog)
			closeDialog();
        if (viewState == 0) {
			unloadGrid();
		} else if (viewState == 1) {
			unloadMapList();
		} else if (viewState == 2) {
			unloadSaveViews();
		}
	}

	public void openMap(final int mapId) {
		// Dropping the buffer makes restoreGrid load saved map mapId, which is 1-based, instead of
		// any earlier snapshot.
		mapBuffer = null;
		mapIndex = mapId;
		unloadCurrentState();
		viewState = 0;
        refreshScene();
	}

	public void clearLayers() {
		camera.d().lock();
		layer.u();
		camera.d().unlock();
	}

	public void showMapPage(final int pageNumber) {
		// Posts the page change to the UI thread through ShowMapPageTask.
		activity.runOnUiThread(new ShowMapPageTask(this, pageNumber));
	}

	/**
	 * Requires a dialog built by showActionDialog, since every dialog field is used without a null
	 * check; callers guard with showDialog.
	 */
	public void closeDialog() {
		activity.hideInputs();
		showDialog = false;
		camera.d().lock();
		if (activity.mapNameInput.isShowing())
			activity.mapNameInput.hide();
		layer.a(3).c(dialogPanel);
		scene.G();
		dialogPanel.E();
		dialogOkButton.E();
		dialogCancelButton.E();
		dialogHeadText.E();
		dialogInfoText.E();
		dialogPanel = null;
		dialogOkButton = null;
		dialogCancelButton = null;
		dialogHeadText = null;
		dialogInfoText = null;
		camera.d().unlock();
	}

	/**
	 * First tap remembers a 1-based card and shows the move hint naming it; second tap exchanges
	 * the two entries in savedMaps and rebuilds the page. For example, tapping 2 then 5 swaps maps
	 * 2 and 5; tapping the same card twice leaves the order as it was.
	 */
	public void swapOrSelectMap(final int cardId) {
        if (swapIndex == -1) {
			swapIndex = cardId;
			infoLabel.a((activity.getResources()
                    .getString(R.string.cstr_move_info))
					+ " " + swapIndex);
			infoLabel.c(649-infoLabel.c()/2, 80-infoLabel.d()/2);
			infoLabel.h(1);
		} else {
			MapEntry temp = GameSettings.savedMaps
					.get(swapIndex - 1);
			GameSettings.savedMaps.set(swapIndex - 1,
                    GameSettings.savedMaps
                            .get(cardId - 1));
			GameSettings.savedMaps.set(cardId - 1, temp);
			swapIndex = -1;
			infoLabel.h(0);
			clearListPage();
			buildListPage();
		}
	}

	public void onBack() {
        // Back closes a dialog first and re-enables the view; on the grid it toggles the side
        // menu; from either list it returns to the grid.
        if (showDialog) {
			closeDialog();
			setSceneVisible(true);
		} else if (viewState == 0) {
			toggleSideMenu();
		} else if (viewState == 1) {
			unloadCurrentState();
			viewState = 0;
			refreshScene();
		} else if (viewState == 2) {
			unloadCurrentState();
			viewState = 0;
			refreshScene();
		}
	}

		public boolean downloadMap
(final int cardId)
	{
		try {
			// The shared entry's image URL field supplies the map data and its description becomes
			// the second MapEntry field, the one saveMapToList fills with the current player. An
			// exception shows the failure message and returns false.
			String mapData = mapEntries
					.get(cardId).getImageUrl();
			GameSettings.savedMaps
					.add(new MapEntry(mapData,
                            mapEntries.get(
									cardId).getDescription()));
			activity.showMessage(activity
					.getResources().getString(
							R.string.share_download_success));
			activity.saveMapList();
			return true;
		} catch (Exception e) {
			activity.showMessage(activity
					.getResources().getString(
							R.string.share_download_fail));
			return false;
		}
	}

	/**
	 * The tools' w() is called first, between lock and unlock. Closing then sends the four side
	 * tools back to (20, 640), where buildToolIcons created them, and removes them from touch.
	 * Opening sends them to (20, 450), (110, 560), (130, 650) and (15, 540). The j modifiers run 1
	 * to 0 when closing and 0 to 1 when opening, matching the f(0) the tools start with.
	 */
	public void toggleSideMenu() {
		camera.d().lock();
		waterTool.w();
		iceTool.w();
		steelTool.w();
		grassTool.w();
		camera.d().unlock();
		if (showMenu) {
			showMenu = false;
			waterTool.a(new j(0.2f, 1, 0));
			iceTool.a(new j(0.2f, 1, 0));
			steelTool.a(new j(0.2f, 1, 0));
			grassTool.a(new j(0.2f, 1, 0));
			waterTool.a(new f(0.3f, waterTool.k(), 20,
                    waterTool.m(), 640));
			iceTool.a(new f(0.2f, iceTool.k(), 20, iceTool
                    .m(), 640));
			steelTool.a(new f(0.2f, steelTool.k(), 20, steelTool
                    .m(), 640));
			grassTool.a(new f(0.2f, grassTool.k(), 20,
                    grassTool.m(), 640));
			camera.d().lock();
            scene.b((org.andengine.c.d.d) waterTool);
            scene.b((org.andengine.c.d.d) iceTool);
            scene.b((org.andengine.c.d.d) steelTool);
            scene.b((org.andengine.c.d.d) grassTool);
			camera.d().unlock();
		} else {
			showMenu = true;
			waterTool.a(new j(0.2f, 0, 1));
			iceTool.a(new j(0.2f, 0, 1));
			steelTool.a(new j(0.2f, 0, 1));
			grassTool.a(new j(0.2f, 0, 1));
			waterTool.a(new f(0.3f, waterTool.k(), 20,
                    waterTool.m(), 450));
			iceTool.a(new f(0.2f, iceTool.k(), 110, iceTool
                    .m(), 560));
			steelTool.a(new f(0.2f, steelTool.k(), 130, steelTool
                    .m(), 650));
			grassTool.a(new f(0.2f, grassTool.k(), 15,
                    grassTool.m(), 540));
			// Re-register the grid last so the menu items receive touches first
			scene.b((org.andengine.c.d.d) mapGrid);
			scene.a((org.andengine.c.d.d) waterTool);
            scene.a((org.andengine.c.d.d) iceTool);
            scene.a((org.andengine.c.d.d) steelTool);
			scene.a((org.andengine.c.d.d) grassTool);
			scene.a((org.andengine.c.d.d) mapGrid);
		}
	}
}
