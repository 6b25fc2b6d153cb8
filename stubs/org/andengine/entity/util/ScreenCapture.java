// Stand-in for AndEngine's ScreenCapture: nothing is drawn here, so a capture writes a plain image of the requested size.
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenCapture {

    /** Told when the image is written, or why it could not be. */
    public interface IScreenCaptureCallback {

        void onScreenCaptured(String filePath);

        void onScreenCaptureFailed(String filePath, Exception exception);
    }

    /** Writes a width by height PNG to filePath, then tells the callback. */
    public void capture(int width, int height, String filePath, IScreenCaptureCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (OutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onScreenCaptureFailed(filePath, e);
            return;
        } finally {
            bitmap.recycle();
        }
        callback.onScreenCaptured(filePath);
    }
}
