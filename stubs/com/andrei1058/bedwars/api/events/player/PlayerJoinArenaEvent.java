// Stand-in for the arena plug-in's PlayerJoinArenaEvent.
package com.andrei1058.bedwars.api.events.player;

import com.andrei1058.bedwars.api.arena.IArena;
import org.bukkit.entity.Player;

public record PlayerJoinArenaEvent(Player getPlayer, IArena getArena) {
}
