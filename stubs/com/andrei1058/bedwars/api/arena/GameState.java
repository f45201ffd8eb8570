// Stand-in for the arena plug-in's GameState.
package com.andrei1058.bedwars.api.arena;

public enum GameState {
    waiting, playing
}
