// Stand-in for the arena plug-in's IArena.
package com.andrei1058.bedwars.api.arena;

import java.util.List;
import org.bukkit.entity.Player;

public record IArena(List<Player> getPlayers, List<Player> getSpectators, GameState getStatus) {
    public boolean isSpectator(Player player) { return getSpectators.contains(player); }
}
