package com.ng92.games.tank90hd.scene;

class SpeedController implements org.andengine.b.b.c.a {
    final MapEditorScene scene;

    SpeedController(MapEditorScene mapEditorScene) {
        this.scene = mapEditorScene;
    }

    // zooms in or out step by step while a zoom button is held
    @Override
    public void a(org.andengine.b.b.c.b pTimerHandler) {
        // A zoomDirection of 1 adds 0.1 per tick and 0 subtracts 0.1, while -1 leaves zoomScale
        // alone. The bound is checked before each step, so float rounding can leave the value just
        // past 2.5 or 1.0.
        if (this.scene.zoomDirection == 1) {
            if (this.scene.zoomScale < 2.5f) {
                this.scene.zoomScale = this.scene.zoomScale + 0.1f;
                this.scene.updateZoom();
            }
        } else if (this.scene.zoomDirection == 0 && this.scene.zoomScale > 1.0f) {
            this.scene.zoomScale = this.scene.zoomScale - 0.1f;
            this.scene.updateZoom();
        }
    }
}
