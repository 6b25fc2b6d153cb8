/*
 * Modifier for LeaderboardScene built with a duration and from and to values. Its a(entity)
 * override calls the parent's c() and does not use the entity.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.c.c_2;

class ResetModifier extends org.andengine.c.a.i {
    final LeaderboardScene owner;

    ResetModifier(LeaderboardScene owner, float duration, float from, float to) {
        super(duration, from, to);
        this.owner = owner;
    }

    @Override
    protected void a(c_2 entity) {
        super.c();
    }
}
