package com.ng92.games.tank90hd.model;

import org.andengine.c.c_2;

/**
 * Rotation for a row's loading placeholder, built with duration 1.0 and angles 0 to 360.
 */
class RowSpinModifier extends org.andengine.c.a.i
{
	final ScoreRow row;

	RowSpinModifier(ScoreRow p1, float p2, float p3, float p4)
	{
		super(p2, p3, p4);

		row = p1;

	}

	@Override
	protected void a(c_2 p1)
	{

		super.c();

	}

}
