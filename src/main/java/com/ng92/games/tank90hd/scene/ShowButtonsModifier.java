package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class ShowButtonsModifier extends org.andengine.c.a.k
{
	final BattleScene owner;

	ShowButtonsModifier(final BattleScene owner, final org.andengine.c.a.d... pModifierList)
	{
		super(pModifierList);
		this.owner = owner;
	}

	@Override
	protected void a(final c_2 pItem)
	{
		// Replaces the parent's a(pItem) with a call to its c().
		super.c();
	}
}
