// Plays the server: enables the plug-in and moves a spectator into an arena and out.
package example;

import static org.bukkit.Bukkit.*;

import com.andrei1058.bedwars.BedWars;
import com.andrei1058.bedwars.api.arena.*;
import com.andrei1058.bedwars.api.events.player.PlayerJoinArenaEvent;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {
    public static Player spectator, other;
    public static IArena arena;

    public static void start() throws Exception {
        reset();
        onlinePlayers.addAll(List.of(spectator = new Player("Steve"), other = new Player("Alex")));
        arena = new IArena(new ArrayList<>(), new ArrayList<>(List.of(spectator)), GameState.waiting);
        BedWars.arenas = List.of(arena);
        String main = new Yaml().<Map<String, String>>load(ExampleServer.class.getResourceAsStream("/plugin.yml")).get("main");
        ((JavaPlugin) Class.forName(main).getConstructor().newInstance()).onEnable();
    }

    public static String state() {
        return (other.hidden.contains(spectator) ? "hidden" : "seen") + (spectator.collidable ? ", collidable, " : ", not collidable, ") + spectator.effects;
    }

    public static void main(String[] args) throws Exception {
        start();
        callEvent(new PlayerJoinArenaEvent(spectator, arena));
        tick(2);
        System.out.println("In the arena: " + state());
        arena.getSpectators().clear();
        callEvent(new PlayerTeleportEvent(spectator));
        tick(1);
        System.out.println("Out of it: " + state());
    }
}
