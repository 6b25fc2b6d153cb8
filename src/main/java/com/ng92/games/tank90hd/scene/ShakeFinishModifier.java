/*
 * A modifier k made from the passed modifiers; a(entity) only calls super.c(), and the GameScene
 * is kept in a field.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.a.d;
import org.andengine.c.a.k;
import org.andengine.c.c_2;

class ShakeFinishModifier extends k
{
    final GameScene game;

    ShakeFinishModifier(final GameScene game, final d... array) {
        super(array);
        this.game = game;
    }
    
    @Override
    protected void a(final c_2 entity) {
        super.c();
    }
}
