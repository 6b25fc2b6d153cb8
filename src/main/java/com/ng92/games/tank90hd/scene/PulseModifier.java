package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

/**
 * Sequence modifier for StageHudScene whose override of a calls the base c() in place of the base
 * a.
 */
class PulseModifier extends org.andengine.c.a.k
{
	final StageHudScene owner;

	PulseModifier(final StageHudScene owner, final org.andengine.c.a.d... pModifierList)
	{
		super(pModifierList);
		this.owner = owner;
	}

	@Override
	protected void a(final c_2 pItem)
	{
		super.c();
	}
}
