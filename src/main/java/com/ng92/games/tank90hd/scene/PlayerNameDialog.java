/*
 * Builds Android views for entering a player name over a game FrameLayout and posts their later
 * changes to the UI thread. createViews sizes an EditText and a ListView from the screen's
 * landscape dimensions and adds both to the layout. loadNames fills an ArrayAdapter with the names
 * from GameSettings.players. The add, remove, set-text, show and hide methods each wrap their work
 * in a Runnable bound to this dialog and hand it to runOnUiThread.
 */
package com.ng92.games.tank90hd.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ng92.games.tank90hd.model.GameSettings;
import com.ng92.games.tank90hd.model.LevelRecords;

import java.util.ArrayList;

/**
 * Holds an EditText for the player name and a ListView of names taken from GameSettings.players,
 * both added to the given FrameLayout. createViews must run before the other methods, since they
 * use inputField and suggestionList.
 */
public class PlayerNameDialog {
	// input field for the player name and a list of saved names, placed on the given layout
	private Activity activity;
	private FrameLayout layout;
	public EditText inputField;
	public ArrayList<String> names;
	public ArrayAdapter<String> adapter;
	public ListView suggestionList;

	@SuppressLint("NewApi")
	public void createViews() {

		int width = 0;
		int height = 0;

		// Display.getSize needs API 13, so older systems use getWidth and getHeight instead.
		if (android.os.Build.VERSION.SDK_INT >= 13) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			Display display = activity.getWindowManager().getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
		}

		// Swapping makes width the longer side, so 720 by 1280 becomes 1280 by 720 and the
		// fractions below always apply to landscape sizes.
		if (height > width) {
			// portrait
			int m = height;
			height = width;
			width = m;
		}

		// On a 1280 by 720 screen the casts truncate to a list 399 wide and 209 high, placed 253
		// from the top.
		int mInputWidth = (int) ((double) width * 0.3120184899845917);
		int mInputHeight = (int) ((double) height * 0.29132791327913277);
		int mInputMargin = (int) ((double) height * 0.2222222222222222);

		int mListTop = (int) ((double) height * 0.3523035230352303);

		FrameLayout.LayoutParams layoutParamsInput = new FrameLayout.LayoutParams(
				(int) ((double) width * 0.3120184899845917),
				(int) ((double) height * 0.1111111111111111));
		FrameLayout.LayoutParams layoutParamsList = new FrameLayout.LayoutParams(
				mInputWidth, mInputHeight);

		inputField = new EditText(activity);
		inputField.setText("");
		InputFilter filter = new SceneManager(this);

		inputField.setWidth(350);
		inputField.setSingleLine(true);
		// Both filters run on each edit, and the 16-character cap comes first in the array.
		inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				16), filter });

		inputField.setGravity(Gravity.CENTER);
		layoutParamsInput.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParamsInput.topMargin = mInputMargin;

		inputField.setLayoutParams(layoutParamsInput);
		suggestionList = new ListView(activity);
		suggestionList.setClickable(true);
		suggestionList.setDividerHeight(2);
		layoutParamsList.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParamsList.topMargin = mListTop;

		suggestionList.setLayoutParams(layoutParamsList);

		// In a FrameLayout later children draw on top, so the input field sits above the list
		// wherever the two overlap.
		layout.addView(suggestionList);
		layout.addView(inputField);
	}

	public void removeName(final String name) {
		activity.runOnUiThread(new RemoveItemTask(this, name));
	}

	/**
	 * Builds a new list and adapter on each call, with one row per players entry in values()
	 * order, so two players with the same name give two rows.
	 */
	public void loadNames() {
		names = new ArrayList<String>();
		ArrayList<LevelRecords> scorelist = new ArrayList<LevelRecords>(
				GameSettings.players.values());
		for (int i = 0; i < scorelist.size(); i++) {
			names.add(scorelist.get(i).getName());
		}
		adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, names);

		activity.runOnUiThread(new LanguageAdapterRefresher(this));

		suggestionList.setOnItemClickListener(new MenuItemClickListener(this));

	}

	public void addName(final String name) {
		activity.runOnUiThread(new AddItemRunnable(this, name));
	}

	/**
	 * Only surrounding whitespace is removed; input made of spaces alone returns an empty string.
	 */
	public String getInputText() {
		String text = inputField.getText().toString();
		text = text.trim();
		return text;
	}

	public void setInputText(final String text) {
		activity.runOnUiThread(new SetTextRunnable(this, text));
	}

	public void showViews() {
		activity.runOnUiThread(new NotifySuccessTask(this));
	}

	public void hideViews() {
		activity.runOnUiThread(new NotifyFailureTask(this));
	}

	public PlayerNameDialog(Activity activity, FrameLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
}
