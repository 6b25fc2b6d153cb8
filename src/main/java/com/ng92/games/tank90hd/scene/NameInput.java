/*
 * Builds and controls a screen-centered single-line EditText for a name, added to the given
 * FrameLayout. createInput must be called before getText or isShowing, which dereference editText
 * and throw NullPointerException while it is null. hide and show change visibility on the UI
 * thread through posted runnables. Input is capped at 10 characters and then checked by
 * NameInputFilter.
 */
package com.ng92.games.tank90hd.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

public class NameInput {

    public EditText editText;

    private Activity activity;
    private FrameLayout layout;

    public NameInput(Activity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;

    }

    @SuppressLint("NewApi")
    public void createInput() {

        int w,h;

        // getSize needs API 13; earlier versions fall back to the deprecated getWidth and
        // getHeight.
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
        // On a 1080 x 1920 portrait screen the sides are swapped first, so the field is still 599
        // x 120 px.
        LayoutParams params = new LayoutParams((int)(w*0.3120184899845917),(int)(h*0.1111111111111111));

        editText = new EditText(activity);
        editText.setText("");
        NameInputFilter nif = new NameInputFilter(this);
        editText.setWidth(350);
        editText.setSingleLine(true);
        InputFilter[] fs = new InputFilter[2];
        // The length cap runs before NameInputFilter because filters apply in array order.
        fs[0] = new InputFilter.LengthFilter(10);
        fs[1] = nif;
        editText.setFilters(fs);
        editText.setGravity(Gravity.CENTER);
        params.gravity = Gravity.CENTER;

        editText.setLayoutParams(params);
        layout.addView(editText);
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void hide() {
        activity.runOnUiThread(new HideInputRunnable(this));
    }

    public void show() {
        activity.runOnUiThread(new ShowInputRunnable(this));
    }

    public boolean isShowing() {
        return  editText.getVisibility() == EditText.VISIBLE ;
    }



}
