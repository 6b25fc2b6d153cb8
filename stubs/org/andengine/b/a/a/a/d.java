// Stand-in for AndEngine's BaseOnScreenControl.IOnScreenControlListener (obfuscated name org.andengine.b.a.a.a.d).
package org.andengine.b.a.a.a;

public interface d {

    /** onControlChange: values in [-1, 1]. */
    void a(a control, float valueX, float valueY);
}
