/*
 * States of GameScene; its timer and touch handlers here act only in Running.
 */
package com.ng92.games.tank90hd.scene;

public enum GameState2 {
    Open,
    Running,
    Paused,
    GameOver,
    Win
}
