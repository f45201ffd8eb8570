// Stand-in for the arena plug-in's PlayerReSpawnEvent.
package com.andrei1058.bedwars.api.events.player;

import com.andrei1058.bedwars.api.arena.IArena;
import org.bukkit.entity.Player;

public record PlayerReSpawnEvent(Player getPlayer, IArena getArena) {
}
