/*
 * Touch handler for a MenuScene2 button that opens a link, with the same event codes and bounds
 * test as ConfirmButton2. On code 1 inside the bounds it plays the click sound if sound is
 * enabled, opens the link, then has the owner run releaseMenu and buildMenu.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.R;
import com.ng92.games.tank90hd.model.GameSettings;

import org.andengine.c.f.a_2;

class VoteButton extends a_2
{
    final MenuScene2 owner;
    /**
     * Supplied by the creator; only index 3 is read, so the array needs at least four entries.
     */
    private final String[] urlConfig;

    VoteButton(MenuScene2 owner, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, String[] urlConfig)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
        this.urlConfig = urlConfig;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        switch (pSceneTouchEvent.e()) {
            case 0:
                b(1);
                break;
            case 1:
                b(0);

                if ((pTouchAreaLocalX >= 0.0F) && (pTouchAreaLocalX <= c()) && (pTouchAreaLocalY >= 0.0F) &&
                        (pTouchAreaLocalY <= d())) {
                    if(GameSettings.soundEnabled)
                        owner.resourceManager.clickSound.d();
                    String urlTemp = owner.activity.getResources().getString(R.string.url_vote_game);
                    // Entry 3 is split on '^'. Its first part replaces the url_vote_game resource
                    // whenever the two differ ignoring case, so the link opened is always that
                    // first part, up to letter case. For example "a^b" gives "a".
                    String[] urlInfo = this.urlConfig[3].split("\\^");
                    if(!urlTemp.equalsIgnoreCase(urlInfo[0])){
                        urlTemp = urlInfo[0];
                    }
                    owner.activity.openUrl(urlTemp);
                    owner.releaseMenu();
                    owner.buildMenu();
                }
                break;
            case 2:
                if ((pTouchAreaLocalX < 0.0F) || (pTouchAreaLocalX > c()) || (pTouchAreaLocalY < 0.0F) || (pTouchAreaLocalY > d())) {
                    b(0);
                }
                break;
        }

        return true;
    }
}
