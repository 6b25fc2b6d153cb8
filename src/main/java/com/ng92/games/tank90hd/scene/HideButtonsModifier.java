/*
 * Modifier for StageHudScene. After the base work in a, it calls a(false) on button20, button30
 * and button40 while holding the lock from camera.d().
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class HideButtonsModifier extends org.andengine.c.a.f
{
	final StageHudScene owner;

	HideButtonsModifier(final StageHudScene owner, float pDuration, float pFromA, float pToA, float pFromB, float pToB)
	{
		super(pDuration, pFromA, pToA, pFromB, pToB);
		this.owner = owner;
	}

	@Override
	protected void a(c_2 pItem)
	{
		super.a(pItem);
		owner.camera.d().lock();
		owner.button20.a(false);
		owner.button30.a(false);
		owner.button40.a(false);
		owner.camera.d().unlock();
	}
}
