package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.g.b_2;

/**
 * The results screen's tally, one step a tick: after three ticks, the kills of the four enemy types
 * count up one by one with their points (100 to 400 each), then the total of kills shows and the
 * vote panel (after a won stage) or the share panel (after a lost one) opens; then it rests.
 */
class StageHudTimerCallback implements org.andengine.b.b.c.a
{
    private final StageHudScene owner;
    private final int[] counted = new int[4];
    private int ticks;

    StageHudTimerCallback(StageHudScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(org.andengine.b.b.c.b timerHandler)
    {
        if (++ticks <= 3 || owner.vote_showing)
        {
            return;
        }
        b_2[] kills = { owner.killsP1, owner.killsP2, owner.killsP3, owner.killsP4 };
        b_2[] points = { owner.bonus1, owner.bonus2, owner.bonus3, owner.bonus4 };
        int total = 0;
        for (int type = 0; type < 4; type++)
        {
            if (counted[type] < owner.session.upgradeCounts[type])
            {
                counted[type]++;
                kills[type].a(counted[type] + "");
                points[type].a(counted[type] * (type + 1) * 100 + "");
                kills[type].b(-50f - kills[type].c());
                points[type].b(-250f - points[type].c());
                if (GameSettings.soundEnabled)
                {
                    owner.resourceManager.statisticSound.d();
                }
                return;
            }
            total += counted[type];
        }
        owner.totalPoints.a(total + "");
        owner.totalPoints.b(710f - owner.totalPoints.c());
        owner.initVoteShare(owner.session.won ? 1 : 0);
    }
}
