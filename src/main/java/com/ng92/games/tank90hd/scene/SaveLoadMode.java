/*
 * Chooses whether SaveLoadScene's slot buttons store the pending session or load a stored one.
 */
package com.ng92.games.tank90hd.scene;

enum SaveLoadMode {
    Save,
    Load
}
