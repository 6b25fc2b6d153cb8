/*
 * Timer callback that, while Running, ages score popups and tidies the base once it is exploding.
 * Each popup loses 0.01 of timeLeft per call and, at zero, is detached from the effects layer and
 * dropped from the list; while baseExploding is set, child 0 of baseSprite is checked on each
 * call.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;
import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

class ProjectileUpdateHandler implements a {

    final GameScene game;

    ProjectileUpdateHandler(GameScene gameScene) {
        game = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        if (game.state == GameState2.Running) {
            // Walking backwards lets remove(i) run without skipping the next popup; a popup with
            // timeLeft 0.05 goes after about five calls.
            for (int i = game.scorePopups.size() - 1; i >= 0; i--) {
                game.scorePopups.get(i).timeLeft -= 0.01F;
                if (game.scorePopups.get(i).timeLeft <= 0.0F) {
                    game.scorePopups.get(i).label = (b_2) game.detachFromLayer(game.layer.a(GameScene.LAYER_EFFECTS), game.scorePopups.get(i).label);
                    game.scorePopups.remove(i);
                }
            }
            if (game.baseExploding) {
                // Any exception from the child lookup or the a_2 cast skips this step for the
                // current call and leaves baseExploding as it is.
                try {
                    if (!((a_2) game.baseSprite.a(0)).a()) {
                        ((a_2) game.baseSprite.a(0)).E();
                        game.baseSprite.u();
                    }
                } catch (Exception ignored) {
                    // skip
                }
            }
        }
    }
}
