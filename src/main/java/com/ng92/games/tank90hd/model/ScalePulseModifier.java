/*
 * Keeps the RemoteImageLoadTask that built it for the caption text's 0.5-to-0.4 pulse. Its
 * a(entity) override calls the inherited c().
 */
package com.ng92.games.tank90hd.model;

import org.andengine.c.c_2;

class ScalePulseModifier extends org.andengine.c.a.k
{
	final RemoteImageLoadTask task;

	ScalePulseModifier(RemoteImageLoadTask task, org.andengine.c.a.d... modifiers)
	{
		super(modifiers);
		this.task = task;
	}

	@Override
	protected void a(c_2 entity)
	{

		super.c();

	}

}
