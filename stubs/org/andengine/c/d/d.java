// Stand-in for AndEngine's ITouchArea (obfuscated name org.andengine.c.d.d): the obfuscated touch callback on top of the real one.
package org.andengine.c.d;

import org.andengine.entity.scene.ITouchArea;

public interface d extends ITouchArea {

    /** onAreaTouched. */
    boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
