/*
 * Keeps the RemoteImageLoadTask that built it, which uses it on the downloaded image's sprite. Its
 * a(entity) override only forwards to the inherited c().
 */
package com.ng92.games.tank90hd.model;

import org.andengine.c.c_2;

class PulseSequenceModifier extends org.andengine.c.a.k
{
	final RemoteImageLoadTask task;

	PulseSequenceModifier(RemoteImageLoadTask task, org.andengine.c.a.d... modifiers)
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
