package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;

/**
 * The vote or share panel's accepting button: like the other button it closes the panel and shows
 * the results menu, and then it opens the game's vote page (vote 1) or shares the game's link.
 */
class LeftArrowTouchListener extends MenuStartTouchListener
{
    private final int vote;

    LeftArrowTouchListener(StageHudScene owner, float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vbo, int vote)
    {
        super(owner, x, y, region, vbo);
        this.vote = vote;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float x, float y)
    {
        super.a(event, x, y);
        if (event.e() == 1 && x >= 0 && x <= c() && y >= 0 && y <= d())
        {
            if (vote == 1)
            {
                owner.activity.openUrl(owner.activity.getResources().getString(R.string.url_vote_game));
            }
            else
            {
                owner.activity.shareGame(owner.activity.getResources().getString(R.string.url_share_game));
            }
        }
        return true;
    }
}
