/*
 * Drives the AboutScene intro on each timer tick. Every 13th tick plays the typewriter sound, and
 * at fixed tick counts from 5 to 95 one more label or value is added to the entity from
 * layer.a(0). At tick 130 it adds backButton and nextButton to layer.a(1), passes both to scene.a,
 * and sets finished.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class StageTimerHandler implements org.andengine.b.b.c.a
{
	final AboutScene owner;
	int ticks;
	boolean finished;
	
	StageTimerHandler(final AboutScene owner)
	{
		this.owner = owner;
		ticks = 0;
		finished = false;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler)
	{
		ticks ++;
		// ticks is incremented before this check, so it keeps counting after finished is set, but
		// nothing else runs.
		if (finished) return;
		// For example, ticks 13, 26 and so on up to 130 play the sound. Tick 130 also sets
		// finished, so tick 143 never plays it.
		if (ticks % 13 == 0)
		{
			if(GameSettings.soundEnabled) owner.resourceManager.typewriterSound.d();
		}

		// reveal the intro sprites one after another, then add the buttons
		if (ticks == 5)
		{
			// Each count matches at most one branch, so at most one item is added per tick, in
			// this fixed order.
			owner.layer.a(0).b(owner.versionValue);
		}
		else if (ticks == 15)
		{
			owner.layer.a(0).b(owner.developerLabel);
		}
		else if (ticks == 20)
		{
			owner.layer.a(0).b(owner.developerValue);
		}
		else if (ticks == 30)
		{
			owner.layer.a(0).b(owner.countryLabel);
		}
		else if (ticks == 35)
		{
			owner.layer.a(0).b(owner.countryValue);
		}
		else if (ticks == 45)
		{
			owner.layer.a(0).b(owner.emailLabel);
		}
		else if (ticks == 50)
		{
			owner.layer.a(0).b(owner.emailValue);
		}
		else if (ticks == 80)
		{
			owner.layer.a(0).b(owner.translatorLabel);
		}
		else if (ticks == 95)
		{
			owner.layer.a(0).b(owner.translatorValue);
		}
		else if (ticks == 130)
		{
			owner.layer.a(1).b(owner.backButton);
			owner.layer.a(1).b(owner.nextButton);
			owner.scene.a(owner.backButton);
			owner.scene.a(owner.nextButton);
			
			finished = true;
		}
	}
}
