package com.ng92.games.tank90hd.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.c.a.a.a.a.a;

/**
 * Draws the avatar at the origin of a canvas sized to the bitmap, so no scaling happens here.
 */
class AvatarBitmapUpdater extends a
{
	final ScoreRow row;
	private final Bitmap bitmap;

	AvatarBitmapUpdater(ScoreRow p1, org.andengine.opengl.c.a.a.a.d p2, Bitmap p3)
	{
		super(p2);

		row = p1;
		bitmap = p3;
	}

	@Override
	protected void a(Canvas p1)
	{

		p1.drawBitmap(bitmap, 0, 0, null);
		d.setColorFilter(null);

	}

}
