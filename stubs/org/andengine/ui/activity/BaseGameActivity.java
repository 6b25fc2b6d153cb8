// Stand-in for AndEngine's BaseGameActivity: creates the engine and the view, runs the update loop while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.audio.sound.SoundManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {

    protected org.andengine.b.a_2 mEngine;
    protected FrameLayout mFrameLayout;
    protected RenderSurfaceView mRenderSurfaceView;

    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    /**
     * The activity holds its own managers here, whereas AndEngine's activity getters return the
     * engine's managers.
     */
    private final TextureManager mTextureManager = new TextureManager();
    private final SoundManager mSoundManager = new SoundManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = onCreateEngine();
        onSetContentView();
        onCreateGame();
    }

    /** A frame layout filled by the render view. */
    protected void onSetContentView() {
        mFrameLayout = new FrameLayout(this);
        mRenderSurfaceView = new RenderSurfaceView(this, mEngine);
        mFrameLayout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }

    protected abstract org.andengine.b.a_2 onCreateEngine();

    protected abstract void onCreateGame();

    @Override
    protected void onResume() {
        super.onResume();
        // Starts on every resume, whereas AndEngine starts the engine only once the game is set up
        // and the window has focus.
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public org.andengine.b.a_2 getEngine() {
        return mEngine;
    }

    /** getVertexBufferObjectManager. */
    public VertexBufferObjectManager M() {
        return mVertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return M();
    }

    /** getTextureManager. */
    public TextureManager N() {
        return mTextureManager;
    }

    public TextureManager getTextureManager() {
        return N();
    }

    /** getSoundManager. */
    public SoundManager P() {
        return mSoundManager;
    }

    public SoundManager getSoundManager() {
        return P();
    }

    public void runOnUpdateThread(Runnable runnable) {
        mEngine.runOnUpdateThread(runnable);
    }

    /** runOnUpdateThread. */
    public void a(Runnable runnable) {
        runOnUpdateThread(runnable);
    }
}
