// Stand-in for the arena plug-in's GameStateChangeEvent.
package com.andrei1058.bedwars.api.events.gameplay;

import com.andrei1058.bedwars.api.arena.IArena;

public record GameStateChangeEvent(IArena getArena) {
}
