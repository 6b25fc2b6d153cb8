package com.ng92.games.tank90hd.scene;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

class MoveUpdateHandler implements a {

    final GameScene2 scene;

    MoveUpdateHandler(GameScene2 gameScene) {
        scene = gameScene;
    }

    @Override
    public void a(b timerHandler) {
        if (scene.state == GameState3.Running && scene.sliding) {
            if (scene.playerTank == null ||
                    scene.playerTank.getState() != 2 ||
                    scene.playerTank.freezeTime > 0.0F) {
                // Leaving the mode-2, unfrozen state resets slideLeft to 56 and clears
                // sliding. Without a tank the tick ends here.
                scene.slideLeft = 56.0F;
                scene.sliding = false;
                if (scene.playerTank == null) return;
                scene.playerTank.setMoving(false);
            }
            // slideLeft falls by the tank's frame delta, and at or below 0 it gets the same
            // reset.
            scene.slideLeft -= scene.playerTank.getFrameDelta();
            scene.playerTank.update(scene.tiles, scene.enemies);
            if (scene.slideLeft <= 0.0F) {
                scene.playerTank.setMoving(false);
                scene.slideLeft = 56.0F;
                scene.sliding = false;
            }
            if (scene.playerTank.isMoving()) {
                // alternate between the two track animation frames
                int lastFrame = scene.playerTank.getSprite().S();
                // Odd frames step down and even frames step up: 0 -> 1, 1 -> 0, 2 -> 3.
                int nextFrame = (lastFrame + 1) % 2 == 0 ? lastFrame - 1 : lastFrame + 1;
                scene.playerTank.getSprite().b(nextFrame);
            }
        }
    }
}
