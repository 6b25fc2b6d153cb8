// Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator (obfuscated name org.andengine.opengl.c.a.a.a.a.a): paints over a source's bitmap.
package org.andengine.opengl.c.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class a implements org.andengine.opengl.c.a.a.a.d {

    private final org.andengine.opengl.c.a.a.a.d mSource;

    /** mPaint. */
    protected Paint d = new Paint();

    public a(org.andengine.opengl.c.a.a.a.d source) {
        mSource = source;
        d.setAntiAlias(true);
    }

    @Override
    public int getTextureWidth() {
        return mSource.getTextureWidth();
    }

    @Override
    public int getTextureHeight() {
        return mSource.getTextureHeight();
    }

    /** A bitmap of the source's size holding the source's pixels, then this decorator's painting. */
    @Override
    public Bitmap onLoadBitmap() {
        int width = getTextureWidth();
        int height = getTextureHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap source = mSource.onLoadBitmap();
        if (source != null) {
            canvas.drawBitmap(source, 0, 0, null);
            source.recycle();
        }
        a(canvas);
        return bitmap;
    }

    /** onDecorateBitmap. */
    protected abstract void a(Canvas canvas);
}
