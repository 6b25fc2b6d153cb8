/*
 * Timer callback that, while Running, counts down three timers by 0.1 per call: the player tank's
 * freezeTime, each enemy's stopTimer and the scene's baseWallTimer. At zero each timer is clamped
 * to 0 and its effect undone: the tank sprite gets w() and h(1.0F), the enemy gets setMoving(true)
 * and the base gets setBaseWalls(1). During the last 3.0 of baseWallTimer the walls alternate
 * between states 1 and 5.
 */
package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class ShieldBlinkHandler implements a {

    final GameScene2 scene;
    /**
     * phase is the wall state passed to setBaseWalls and toggles between 1 and 5; phaseTimer
     * counts down from 0.2 to the next toggle.
     */
    private int phase;
    private float phaseTimer;

    ShieldBlinkHandler(GameScene2 gameScene) {
        scene = gameScene;
        phase = 1;
        phaseTimer = 0.2F;
    }

    @Override
    public void a(b timerHandler) {
        if (scene.state == GameState3.Running) {
            if (scene.playerTank != null && scene.playerTank.getSprite() != null &&
                    scene.playerTank.freezeTime > 0.0F) {
                scene.playerTank.freezeTime -= 0.1F;
                if (scene.playerTank.freezeTime <= 0.0F) {
                    scene.playerTank.freezeTime = 0.0F;
                    scene.playerTank.getSprite().w();
                    scene.playerTank.getSprite().h(1.0F);
                }
            }
            // Enemies are walked from the end, and an exception skips only that enemy; a stopTimer
            // of 0.2 reaches 0 after two calls.
            for (int i = scene.enemies.size() - 1; i >= 0; i--) {
                try {
                    if (scene.enemies.get(i).stopTimer > 0.0F) {
                        scene.enemies.get(i).stopTimer -= 0.1F;
                        if (scene.enemies.get(i).stopTimer <= 0.0F) {
                            scene.enemies.get(i).stopTimer = 0.0F;
                            scene.enemies.get(i).setMoving(true);
                        }
                    }
                } catch (Exception ignored) {
                    // skip
                }
            }
            if (scene.baseWallTimer > 0.0F) {
                scene.baseWallTimer -= 0.1F;
                // alternate the base wall state shortly before the timer runs out
                if (scene.baseWallTimer <= 3.0F && scene.baseWallTimer > 0.0F) {
                    // setBaseWalls(phase) runs before the toggle, so each state is applied on two
                    // calls in a row: starting from phaseTimer 0.2, the calls apply 1, 1, 5, 5, 1
                    // and so on.
                    phaseTimer -= 0.1F;
                    scene.setBaseWalls(phase);
                    if (phaseTimer <= 0.0F) {
                        phaseTimer = 0.2F;
                        if (phase == 1) {
                            phase = 5;
                        } else {
                            phase = 1;
                        }
                    }
                }
                // Resetting phase and phaseTimer makes the next blink window start again from
                // state 1 with a full 0.2.
                if (scene.baseWallTimer <= 0.0F) {
                    scene.baseWallTimer = 0.0F;
                    scene.setBaseWalls(1);
                    phase = 1;
                    phaseTimer = 0.2F;
                }
            }
        }
    }
}
