// Stand-in for the arena plug-in's API.
package com.andrei1058.bedwars;

import com.andrei1058.bedwars.api.arena.IArena;
import java.util.List;
import org.bukkit.entity.Player;

public class BedWars {
    public static List<IArena> arenas = List.of();

    public static BedWars getAPI() { return new BedWars(); }

    public BedWars getArenaUtil() { return this; }

    public IArena getArenaByPlayer(Player player) {
        return arenas.stream().filter(arena -> arena.getPlayers().contains(player) || arena.isSpectator(player)).findFirst().orElse(null);
    }
}
