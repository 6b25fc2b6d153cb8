package com.ng92.games.tank90hd.scene;

/**
 * Only Running lets the game timers and in-game buttons act.
 */
enum GameState3 {
    Open,
    Running,
    Paused,
    // The campaign battle's stage help is shown
    Help,
    GameOver,
    Win
}
