// Stand-in for AndEngine's HorizontalAlign (obfuscated name org.andengine.f.c_2).
package org.andengine.f;

public enum c_2 {
    LEFT,
    CENTER,
    RIGHT
}
