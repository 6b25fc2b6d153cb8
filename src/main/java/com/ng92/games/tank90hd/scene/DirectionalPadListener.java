/*
 * Turns directional pad callbacks into player tank movement, move sound and the sand slide. A full
 * push on one axis sets a direction and calls update with the scene's tiles and enemies, while any
 * other push stops the tank. A stop on sand arms a slide through the scene's sliding and slideLeft
 * fields, which MoveUpdateHandler then runs down.
 */
package com.ng92.games.tank90hd.scene;

import com.ng92.games.tank90hd.model.GameSettings;
import org.andengine.b.a.a.a.a;
import org.andengine.b.a.a.a.d;

class DirectionalPadListener implements d {

    final GameScene2 scene;
    /**
     * True once a stop on sand has started a slide; a full push on either axis clears it, so each
     * stop starts the slippery sound and the slide at most once.
     */
    private boolean moveLatched;

    DirectionalPadListener(GameScene2 gameScene) {
        scene = gameScene;
        moveLatched = false;
    }

    @Override
    public void a(a directionalPad, float pushValueX, float pushValueY) {
        // Input is ignored unless the scene is Running, a tank exists, its getState() is 2 and
        // freezeTime is not positive; the null check has to come before the tank calls.
        if (scene.state == GameState3.Running && scene.playerTank != null &&
                scene.playerTank.getState() == 2 && !(scene.playerTank.freezeTime > 0.0F)) {
            scene.playerTank.setMoving(true);

            // Only exact values of 1 and -1 count, and X is checked before Y: a push of (1, -1)
            // picks direction 4, and a push of (0.5, 0) stops the tank. The mapping is +X to 4, -X
            // to 3, +Y to 2, -Y to 1.
            if (pushValueX == 1.0F) {
                moveLatched = false;
                scene.playerTank.setDirection(4);
                scene.playerTank.update(scene.tiles, scene.enemies);
            } else if (pushValueX == -1.0F) {
                moveLatched = false;
                scene.playerTank.setDirection(3);
                scene.playerTank.update(scene.tiles, scene.enemies);
            } else if (pushValueY == 1.0F) {
                moveLatched = false;
                scene.playerTank.setDirection(2);
                scene.playerTank.update(scene.tiles, scene.enemies);
            } else if (pushValueY == -1.0F) {
                moveLatched = false;
                scene.playerTank.setDirection(1);
                scene.playerTank.update(scene.tiles, scene.enemies);
            } else {
                scene.playerTank.setMoving(false);
            }

            // moveMusic.d() is called only while i() returns false, and a stopped tank calls e()
            // and then a(0) only while i() returns true.
            if (scene.playerTank.isMoving()) {
                if (GameSettings.soundEnabled && GameSettings.moveSoundEnabled &&
                        !scene.resourceManager.moveMusic.i()) {
                    scene.resourceManager.moveMusic.d();
                }
            } else if (scene.resourceManager.moveMusic.i()) {
                scene.resourceManager.moveMusic.e();
                scene.resourceManager.moveMusic.a(0);
            }

            if (scene.playerTank.isMoving()) {
                // Moving ends a slide and resets slideLeft to 56.
                if (scene.sliding) {
                    scene.slideLeft = 56.0F;
                    scene.sliding = false;
                }
                // alternate between the two track animation frames
                int lastFrame = scene.playerTank.getSprite().S();
                // Frames pair up as (0,1), (2,3) and so on: lastFrame 1 gives (1+1)%2 == 0 and so
                // 0, while lastFrame 2 gives 3.
                int nextFrame = (lastFrame + 1) % 2 == 0 ? lastFrame - 1 : lastFrame + 1;
                scene.playerTank.getSprite().b(nextFrame);
            } else if (scene.isOnSand() && !moveLatched) {
                moveLatched = true;
                if (GameSettings.soundEnabled) {
                    scene.resourceManager.slipierySound.d();
                }
                scene.slideLeft = 56.0F;
                scene.sliding = true;
            }
        }
    }
}
