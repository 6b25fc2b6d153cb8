// Stand-in for AndEngine's RenderSurfaceView: a plain View that renders nothing and passes touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {

    private final org.andengine.b.a_2 mEngine;

    public RenderSurfaceView(Context context, org.andengine.b.a_2 engine) {
        super(context);
        mEngine = engine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mEngine.onTouchEvent(event, getWidth(), getHeight());
        return true;
    }
}
