/*
 * Keeps the owning ScoreRow. ScoreRow.buildLayout creates it with duration 1 and rotation from 0
 * to 360 for the loading frame. Its a(entity) override calls the inherited c().
 */
package com.ng92.games.tank90hd.model;

import org.andengine.c.c_2;

class RowSpinModifier extends org.andengine.c.a.i
{
	final ScoreRow row;

	RowSpinModifier(ScoreRow row, float duration, float fromRotation, float toRotation)
	{
		super(duration, fromRotation, toRotation);

		this.row = row;

	}

	@Override
	protected void a(c_2 entity)
	{

		super.c();

	}

}
