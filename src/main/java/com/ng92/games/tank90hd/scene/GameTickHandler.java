/*
 * Runs once per timer tick for a BattleScene. It updates the owner, and while state is 2 it counts
 * timer down from 100, calling updateTransition only while timer stays positive. It also
 * decrements the owner's countdown and calls onCountdownFinished when the countdown hits zero
 * outside state 1.
 */
package com.ng92.games.tank90hd.scene;

class GameTickHandler implements org.andengine.b.b.c.a
{
	final BattleScene owner;
	int timer;
	
	GameTickHandler(final BattleScene owner)
	{
		this.owner = owner;
		timer = 100;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler)
	{
		owner.update();

		if (owner.state == 2)
		{
			timer --;
			
			if (timer > 0)
			{
				owner.updateTransition();
			}
		}

		if (owner.countdown > 0)
		{
			owner.countdown --;
			if (owner.state == 1)
			{
				owner.updateSelectCountdown();
			}
			else
			{
				owner.updateCountdown();
				if (owner.countdown == 0)
				{
					owner.onCountdownFinished();
				}
			}
		}
	}
}
