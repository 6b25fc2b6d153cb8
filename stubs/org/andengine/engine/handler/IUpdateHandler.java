// Stand-in for AndEngine's IUpdateHandler (never named by the game): something run on every engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {

    void onUpdate(float seconds);

    void reset();
}
