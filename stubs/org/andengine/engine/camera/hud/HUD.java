// Stand-in for AndEngine's HUD/CameraScene (never named by the game): a scene tied to a camera, used as a child scene.
package org.andengine.engine.camera.hud;

public class HUD extends org.andengine.c.d.e {

    private final org.andengine.b.a.a_2 mCamera;

    public HUD(org.andengine.b.a.a_2 camera) {
        mCamera = camera;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return mCamera;
    }
}
