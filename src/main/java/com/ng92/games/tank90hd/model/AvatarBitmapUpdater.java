/*
 * Paints a given Bitmap onto the supplied Canvas at its top-left corner. ScoreRow.uploadAvatar
 * builds one for each downloaded avatar, sized to the bitmap, and passes it with the texture to
 * the engine's region factory.
 */
package com.ng92.games.tank90hd.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.c.a.a.a.a.a;

class AvatarBitmapUpdater extends a
{
	final ScoreRow row;
	private final Bitmap bitmap;

	AvatarBitmapUpdater(ScoreRow row, org.andengine.opengl.c.a.a.a.d source, Bitmap bitmap)
	{
		super(source);

		this.row = row;
		this.bitmap = bitmap;
	}

	@Override
	protected void a(Canvas canvas)
	{

		canvas.drawBitmap(bitmap, 0, 0, null);
		d.setColorFilter(null);

	}

}
