// Stand-in for AndEngine's Debug (obfuscated name org.andengine.f.e.a): logs through android.util.Log.
package org.andengine.f.e;

import android.util.Log;

public final class a {

    private static final String TAG = "AndEngine";

    private a() {
    }

    /** e(Throwable): logs the error. */
    public static void b(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
