// Stand-in for AndEngine's ITouchArea under its real name: what the scene needs to hit-test and dispatch a touch.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {

    /** True when the scene point lies inside the area. */
    boolean contains(float sceneX, float sceneY);

    float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

    boolean onAreaTouched(TouchEvent event, float localX, float localY);
}
