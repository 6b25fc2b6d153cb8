package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class StageTimerHandler implements org.andengine.b.b.c.a
{
	final IntroScene owner;
	int ticks;
	boolean finished;
	
	StageTimerHandler(final IntroScene owner)
	{
		this.owner = owner;
		ticks = 0;
		finished = false;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler)
	{
		// Counts before the finished check, so ticks keeps rising after the intro ends.
		ticks ++;
		if (finished) return;
		// Plays on ticks 13, 26, ... up to 130; the finished flag stops it after that.
		if (ticks % 13 == 0)
		{
			if(GameSettings.soundEnabled) owner.resourceManager.introTickSound.d();
		}

		// reveal the intro sprites one after another, then add the buttons
		if (ticks == 5)
		{
			owner.layer.a(0).b(owner.introSprite1);
		}
		else if (ticks == 15)
		{
			owner.layer.a(0).b(owner.introSprite2);
		}
		else if (ticks == 20)
		{
			owner.layer.a(0).b(owner.introSprite3);
		}
		else if (ticks == 30)
		{
			owner.layer.a(0).b(owner.introSprite4);
		}
		else if (ticks == 35)
		{
			owner.layer.a(0).b(owner.introSprite5);
		}
		else if (ticks == 45)
		{
			owner.layer.a(0).b(owner.introSprite6);
		}
		else if (ticks == 50)
		{
			owner.layer.a(0).b(owner.introSprite7);
		}
		else if (ticks == 80)
		{
			owner.layer.a(0).b(owner.introSprite8);
		}
		else if (ticks == 95)
		{
			owner.layer.a(0).b(owner.introSprite9);
		}
		else if (ticks == 130)
		{
			owner.layer.a(1).b(owner.primaryButton);
			owner.layer.a(1).b(owner.secondaryButton);
			// Buttons become touch areas only here, so they cannot be pressed before they appear.
			owner.scene.a((org.andengine.c.d.d) owner.primaryButton);
			owner.scene.a((org.andengine.c.d.d) owner.secondaryButton);
			
			finished = true;
		}
	}
}
