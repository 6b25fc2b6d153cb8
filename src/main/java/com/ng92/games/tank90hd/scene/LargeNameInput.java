/*
 * Builds and controls a single-line EditText for a name, sized from the screen and added to the
 * given FrameLayout. createInput must run first, because getText and isShowing dereference
 * editText and throw NullPointerException while it is null. hide and show post runnables to the UI
 * thread, so the change lands after work already queued there, while isShowing reads the field
 * directly. Typed text passes a 16-character cap and then LargeNameInputFilter.
 */
package com.ng92.games.tank90hd.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

public class LargeNameInput {

    public EditText editText;

    private Activity activity;
    private FrameLayout layout;

    public LargeNameInput(Activity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;

    }

    @SuppressLint("NewApi")
    public void createInput() {

        int w,h;

        // getSize needs API 13; older devices use the deprecated getWidth and getHeight instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point res = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(res);
            w = res.x;
            h = res.y;
        } else {
            Display d = activity.getWindowManager().getDefaultDisplay();
            w = d.getWidth();
            h = d.getHeight();
        }
        // w becomes the longer side, h the shorter one
        if (h > w) {
            int t = h;
            h = w;
            w = t;
        }
        // On a 1920 x 1080 screen in either orientation, h is 1080, so the top margin is 16 px and
        // the field is 599 x 120 px.
        int topMargin = (int)(0.014905149051490514*h);
        LayoutParams params = new LayoutParams((int)(w*0.3120184899845917),(int)(h*0.1111111111111111));

        editText = new EditText(activity);
        editText.setText("");
        editText.setTextColor(Color.rgb(255,255,255));
        LargeNameInputFilter nif = new LargeNameInputFilter(this);
        editText.setWidth(350);
        editText.setSingleLine(true);
        // Filters run in array order, so the 16-character cap is applied before the character
        // check.
        InputFilter[] fs = new InputFilter[2];
        fs[0] = new InputFilter.LengthFilter(16);
        fs[1] = nif;
        editText.setFilters(fs);
        editText.setGravity(Gravity.CENTER);
        // Centered horizontally only, with the top margin above, unlike NameInput which centers on
        // both axes.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = topMargin;

        editText.setLayoutParams(params);
        layout.addView(editText);
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void hide() {
        activity.runOnUiThread(new HideLargeInputRunnable(this));
    }

    public void show() {
        activity.runOnUiThread(new ShowLargeInputRunnable(this));
    }

    public boolean isShowing() {
        return  editText.getVisibility() == EditText.VISIBLE ;
    }



}
