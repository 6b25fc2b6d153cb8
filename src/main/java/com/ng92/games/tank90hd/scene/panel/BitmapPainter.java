/*
 * Paints a given Bitmap at (0, 0) onto the canvas it is handed. FriendAvatar.loadTexture builds
 * one per downloaded picture, with a builder sized to that bitmap.
 */
package com.ng92.games.tank90hd.scene.panel;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class BitmapPainter extends org.andengine.opengl.c.a.a.a.a.a {
	final FriendAvatar avatar;
	
	private final Bitmap bitmap;

	BitmapPainter(FriendAvatar avatar, org.andengine.opengl.c.a.a.a.d pBitmapB, Bitmap pBitmap) {
		super(pBitmapB);
		
		this.avatar = avatar;
		this.bitmap = pBitmap;
	}

	@Override
	protected void a(Canvas pCanvas) {
		pCanvas.drawBitmap(this.bitmap, 0, 0, null);
		
        d.setColorFilter(null);
	}
}
