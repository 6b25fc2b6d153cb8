/*
 * Animates the end-of-stage score tally one step per timer tick. At tick 3 it sums, for each of
 * four kill slots, the larger of the two players' counts. From tick 4 on, each tick plays the
 * tally sound and raises the first unfinished slot's count by one, updating each player's count
 * and score text while that player's own kills allow. When all slots are done it shows the totals,
 * and once ticks minus 4 exceeds the sum it calls finishTally. Any exception is swallowed.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

class ScoreTallyHandler implements org.andengine.b.b.c.a
{
	final BattleScene owner;
	/**
	 * ticks counts calls, and total is the number of slot steps. Each stageNCount is the counter
	 * for slot N, shared by both players.
	 */
	int ticks, total, stage0Count, stage1Count, stage2Count, stage3Count;
	
	ScoreTallyHandler(final BattleScene owner)
	{
		this.owner = owner;
		ticks = 0;
		total = 0;
		stage0Count = 0;
		stage1Count = 0;
		stage2Count = 0;
		stage3Count = 0;
	}
	
	@Override
	public void a(org.andengine.b.b.c.b pTimerHandler)
	{
		try
		{
			ticks ++;
			
			if (ticks == 3)
			{
				// For example, player1Kills {3,0,1,2} and player2Kills {1,2,1,0} give total
				// 3+2+1+2 = 8.
				total += owner.gameInfo.player1Kills[0] > owner.gameInfo.player2Kills[0] ? owner.gameInfo.player1Kills[0] : owner.gameInfo.player2Kills[0];
				total += owner.gameInfo.player1Kills[1] > owner.gameInfo.player2Kills[1] ? owner.gameInfo.player1Kills[1] : owner.gameInfo.player2Kills[1];
				total += owner.gameInfo.player1Kills[2] > owner.gameInfo.player2Kills[2] ? owner.gameInfo.player1Kills[2] : owner.gameInfo.player2Kills[2];
				total += owner.gameInfo.player1Kills[3] > owner.gameInfo.player2Kills[3] ? owner.gameInfo.player1Kills[3] : owner.gameInfo.player2Kills[3];
			}
			
			// A set tallyStopped halts all further steps without calling finishTally.
			if (ticks > 3 && !owner.tallyStopped)
			{
				// With total 8, ticks 4 to 11 run the eight slot steps and tick 12 runs the totals
				// branch. From tick 13 on (13 - 4 = 9 > 8), finishTally is called. With total 0,
				// the totals show at tick 4 and finishTally follows at tick 5.
				if (ticks - 4 > total)
				{
					owner.finishTally();
				}
				else
				{
					if(GameSettings.soundEnabled) owner.resourceManager.tallySound.d();

					// The counter rises to the larger of the two counts. A player with fewer kills
					// in this slot stops updating at their own count; for example, 3 against 1
					// leaves player 2 showing 1 after the first step.
					if (stage0Count < (owner.gameInfo.player1Kills[0] > owner.gameInfo.player2Kills[0] ? owner.gameInfo.player1Kills[0] : owner.gameInfo.player2Kills[0]))
					{
						stage0Count ++;
						if (stage0Count <= owner.gameInfo.player1Kills[0])
						{
							owner.player1CountText1.a(stage0Count + "");
							// The score per kill is 100 in slot 0, and 200, 300 and 400 in slots 1
							// to 3.
							owner.player1ScoreText1.a((stage0Count * 100) + "");
							
							// After each change, player 1's texts are passed -50 and -250 minus
							// their own c(); player 2's texts get no such call.
							owner.player1CountText1.b(-50 - owner.player1CountText1.c());
							owner.player1ScoreText1.b(-250 - owner.player1ScoreText1.c());
						}
						
						if (stage0Count <= owner.gameInfo.player2Kills[0])
						{
							owner.player2CountText1.a(stage0Count + "");
							owner.player2ScoreText1.a((stage0Count * 100) + "");
						}
					}
					else if (stage1Count < (owner.gameInfo.player1Kills[1] > owner.gameInfo.player2Kills[1] ? owner.gameInfo.player1Kills[1] : owner.gameInfo.player2Kills[1]))
					{
						stage1Count ++;
						if (stage1Count <= owner.gameInfo.player1Kills[1])
						{
							owner.player1CountText2.a(stage1Count + "");
							owner.player1ScoreText2.a((stage1Count * 200) + "");
							
							owner.player1CountText2.b(-50 - owner.player1CountText2.c());
							owner.player1ScoreText2.b(-250 - owner.player1ScoreText2.c());
						}

						if (stage1Count <= owner.gameInfo.player2Kills[1])
						{
							owner.player2CountText2.a(stage1Count + "");
							owner.player2ScoreText2.a((stage1Count * 200) + "");
						}
					}
					else if (stage2Count < (owner.gameInfo.player1Kills[2] > owner.gameInfo.player2Kills[2] ? owner.gameInfo.player1Kills[2] : owner.gameInfo.player2Kills[2]))
					{
						stage2Count ++;
						if (stage2Count <= owner.gameInfo.player1Kills[2])
						{
							owner.player1CountText3.a(stage2Count + "");
							owner.player1ScoreText3.a((stage2Count * 300) + "");
							
							owner.player1CountText3.b(-50 - owner.player1CountText3.c());
							owner.player1ScoreText3.b(-250 - owner.player1ScoreText3.c());
						}

						if (stage2Count <= owner.gameInfo.player2Kills[2])
						{
							owner.player2CountText3.a(stage2Count + "");
							owner.player2ScoreText3.a((stage2Count * 300) + "");
						}
					}
					else if (stage3Count < (owner.gameInfo.player1Kills[3] > owner.gameInfo.player2Kills[3] ? owner.gameInfo.player1Kills[3] : owner.gameInfo.player2Kills[3]))
					{
						stage3Count ++;
						if (stage3Count <= owner.gameInfo.player1Kills[3])
						{
							owner.player1CountText4.a(stage3Count + "");
							owner.player1ScoreText4.a((stage3Count * 400) + "");
							
							owner.player1CountText4.b(-50 - owner.player1CountText4.c());
							owner.player1ScoreText4.b(-250 - owner.player1ScoreText4.c());
						}

						if (stage3Count <= owner.gameInfo.player2Kills[3])
						{
							owner.player2CountText4.a(stage3Count + "");
							owner.player2ScoreText4.a((stage3Count * 400) + "");
						}
					}
					else
					{
						// Reached on the tick after all slots are done, because total counts
						// exactly the slot steps.
						owner.player1TotalText.a(owner.player1Total + "");
						owner.player2TotalText.a(owner.player2Total + "");
						
						owner.player1TotalText.b(571 - owner.player1TotalText.c());
						
						// bonusLabel and bonusValue are added only when the totals differ. Equal
						// totals also skip the bonus sound.
						if (owner.player1Total != owner.player2Total)
						{
							if(GameSettings.soundEnabled) owner.resourceManager.bonusSound.d();
							owner.layer.b(owner.bonusLabel);
							owner.layer.b(owner.bonusValue);
						}
					}
				}
			}
		}
		catch (Exception ex){}
	}
}
