package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSession;
import com.ng92.games.tank90hd.model.GameSettings;

/**
 * The results screen's next button, shown after a won stage: the session goes on to the next stage
 * of its list (built-in stages or my maps; after the last, the first) and the battle starts.
 */
class ExpandButtonTouchListener extends ResultButton
{
    ExpandButtonTouchListener(StageHudScene owner, float x, float y, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vbo)
    {
        super(owner, x, y, region, vbo);
    }

    @Override
    void act()
    {
        GameSession session = owner.session;
        session.stage = session.stage % (session.mode == 1 ? GameSettings.stages : GameSettings.savedMaps).size() + 1;
        owner.restart();
    }
}
