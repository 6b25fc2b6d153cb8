package com.ng92.games.tank90hd.scene;

/**
 * The player name field's filter: the same rule as the other name fields, a typed or pasted chunk
 * holding ', @ or " is dropped.
 */
class SceneManager extends LargeNameInputFilter
{
    SceneManager(PlayerNameDialog dialog)
    {
        super(null);
    }
}
