// Stand-in for AndEngine's Engine (obfuscated name org.andengine.b.a_2): update loop, engine lock, touch input and vibration; renders nothing.
package org.andengine.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.input.touch.TouchEvent;

public class a_2 {

    /** The lock the update and touch dispatch run under. */
    public static class EngineLock extends ReentrantLock {

        private static final long serialVersionUID = 1L;

        public EngineLock() {
            super(true);
        }
    }

    private static final long FRAME_MILLIS = 16;
    private static final float FRAME_SECONDS = 0.016f;

    private final Context mContext;
    private final org.andengine.b.a.a_2 mCamera;
    private final EngineLock mLock = new EngineLock();
    private final MusicManager mMusicManager = new MusicManager();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // Each update advances the scene by a fixed 0.016 s, however late the handler actually
            // runs; AndEngine's own update thread passes the time measured since the previous
            // update instead.
            onUpdate(FRAME_SECONDS);
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };
    private org.andengine.c.d.e mScene;
    private volatile boolean mRunning;

    public a_2(Context context, org.andengine.b.a.a_2 camera) {
        mContext = context;
        mCamera = camera;
    }

    /** getEngineLock. */
    public EngineLock d() {
        return mLock;
    }

    public EngineLock getEngineLock() {
        return d();
    }

    /** getMusicManager. */
    public MusicManager l() {
        return mMusicManager;
    }

    /** vibrate, through Android's Vibrator. */
    public void b(long milliseconds) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    public org.andengine.b.a.a_2 getCamera() {
        return mCamera;
    }

    public void setScene(org.andengine.c.d.e scene) {
        mScene = scene;
    }

    public org.andengine.c.d.e getScene() {
        return mScene;
    }

    /** Queues the runnable; it runs at the start of the next update. */
    public void runOnUpdateThread(Runnable runnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(runnable);
        }
    }

    /** Starts the update loop: one update every 16 ms on the main looper. */
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** One engine update: the queued runnables, then the scene. */
    public void onUpdate(float seconds) {
        mLock.lock();
        try {
            List<Runnable> runnables;
            synchronized (mUpdateThreadRunnables) {
                runnables = new ArrayList<>(mUpdateThreadRunnables);
                mUpdateThreadRunnables.clear();
            }
            for (Runnable runnable : runnables) {
                runnable.run();
            }
            org.andengine.c.d.e scene = mScene;
            if (scene != null) {
                scene.onUpdate(seconds);
            }
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Converts a view touch to camera coordinates and dispatches one event per pointer involved to
     * the scene. Returns whether the scene handled any of them.
     */
    public boolean onTouchEvent(MotionEvent event, float viewWidth, float viewHeight) {
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is reported as an up here, so a bound on-screen control simply
                // releases; AndEngine passes it on as a cancel event of its own.
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            default:
                return false;
        }
        int masked = event.getActionMasked();
        boolean allPointers = masked == MotionEvent.ACTION_MOVE || masked == MotionEvent.ACTION_CANCEL;
        int first = allPointers ? 0 : event.getActionIndex();
        int last = allPointers ? event.getPointerCount() - 1 : event.getActionIndex();
        float scaleX = viewWidth > 0 ? mCamera.getWidth() / viewWidth : 1f;
        float scaleY = viewHeight > 0 ? mCamera.getHeight() / viewHeight : 1f;
        boolean handled = false;
        mLock.lock();
        try {
            for (int i = first; i <= last; i++) {
                float x = mCamera.getXMin() + event.getX(i) * scaleX;
                float y = mCamera.getYMin() + event.getY(i) * scaleY;
                TouchEvent touch = new TouchEvent(action, x, y, event.getPointerId(i));
                org.andengine.c.d.e scene = mScene;
                if (scene != null && scene.onSceneTouchEvent(touch)) {
                    handled = true;
                }
            }
        } finally {
            mLock.unlock();
        }
        return handled;
    }
}
