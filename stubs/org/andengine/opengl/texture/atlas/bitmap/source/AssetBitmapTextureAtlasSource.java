// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (never named by the game): an image file from the assets.
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class AssetBitmapTextureAtlasSource implements org.andengine.opengl.c.a.a.a.d {

    private final Context mContext;
    private final String mAssetPath;
    private final int mWidth;
    private final int mHeight;

    private AssetBitmapTextureAtlasSource(Context context, String assetPath, int width, int height) {
        mContext = context;
        mAssetPath = assetPath;
        mWidth = width;
        mHeight = height;
    }

    /** Opens the asset to learn the image size; a missing or unreadable asset throws IllegalArgumentException. */
    public static AssetBitmapTextureAtlasSource create(Context context, String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, assetPath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            Bitmap bitmap = decode(context, assetPath, null);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode asset: " + assetPath);
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            bitmap.recycle();
        }
        return new AssetBitmapTextureAtlasSource(context, assetPath, width, height);
    }

    private static Bitmap decode(Context context, String assetPath, BitmapFactory.Options options) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing asset throws here, whereas AndEngine logs the failure, which leaves the
            // size unread on create and gives null on load.
            throw new IllegalArgumentException("Missing asset: " + assetPath, e);
        }
    }

    @Override
    public int getTextureWidth() {
        return mWidth;
    }

    @Override
    public int getTextureHeight() {
        return mHeight;
    }

    @Override
    public Bitmap onLoadBitmap() {
        return decode(mContext, mAssetPath, null);
    }
}
