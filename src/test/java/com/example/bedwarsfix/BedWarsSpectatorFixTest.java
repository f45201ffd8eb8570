/*
 * Drives the plug-in through the example server: each test fires events at an arena spectator and
 * reads state() tick by tick, pinning the exact delay before the fix appears and when it is
 * undone.
 */
package com.example.bedwarsfix;

import static example.ExampleServer.*;
import static org.bukkit.Bukkit.*;
import static org.junit.jupiter.api.Assertions.*;

import com.andrei1058.bedwars.api.arena.*;
import com.andrei1058.bedwars.api.events.gameplay.*;
import com.andrei1058.bedwars.api.events.player.*;
import java.nio.file.*;
import org.bukkit.event.player.*;
import org.junit.jupiter.api.*;

class BedWarsSpectatorFixTest {
    private static final String FIXED = "hidden, not collidable, [INVISIBILITY 2, SLOW_DIGGING 1]";
    private static final String NOT_FIXED = "seen, collidable, []";
    private static final Path CONFIG = Path.of("plugins/BedWarsSpectatorFix/config.yml");

    @BeforeEach
    void setUp() throws Exception {
        // Deleting the config makes start() copy the default again, so one test's settings never
        // reach the next.
        Files.deleteIfExists(CONFIG);
        start();
    }

    /**
     * Passes only if the fix lands on exactly the given tick: with 2, state is unchanged after one
     * tick and fixed after the second.
     */
    private void assertFixedAfter(int ticks, Object event) throws Exception {
        callEvent(event);
        tick(ticks - 1);
        assertEquals(NOT_FIXED, state());
        tick(1);
        assertEquals(FIXED, state());
    }

    @Test
    void settingsApply() throws Exception {
        Files.writeString(CONFIG, "collision-refresh-interval: 1\nmute-effects: false");
        start();
        // With interval 1, collision is forced off on tick 20 and is off again 20 ticks after
        // being set back.
        tick(19);
        assertTrue(spectator.collidable);
        tick(1);
        assertFalse(spectator.collidable);
        spectator.collidable = true;
        tick(20);
        assertFalse(spectator.collidable);
        callEvent(new PlayerReSpawnEvent(spectator, arena));
        tick(1);
        assertEquals("hidden, not collidable, [INVISIBILITY 2]", state());
    }

    @Test
    void joiningArena() throws Exception {
        assertFixedAfter(2, new PlayerJoinArenaEvent(spectator, arena));
    }

    @Test
    void respawnNotAlsoPlaying() throws Exception {
        // A respawn while also listed as a player applies nothing; once the list is cleared it
        // applies after 1 tick.
        arena.getPlayers().add(spectator);
        callEvent(new PlayerReSpawnEvent(spectator, arena));
        tick(2);
        arena.getPlayers().clear();
        assertFixedAfter(1, new PlayerReSpawnEvent(spectator, arena));
    }

    @Test
    void gamePlaying() throws Exception {
        // A change to a waiting arena has no effect; only playing triggers the fix.
        callEvent(new GameStateChangeEvent(arena));
        tick(1);
        assertFixedAfter(1, new GameStateChangeEvent(new IArena(arena.getPlayers(), arena.getSpectators(), GameState.playing)));
    }

    @Test
    void joiningServer() throws Exception {
        assertFixedAfter(21, new PlayerJoinEvent(spectator));
    }

    @Test
    void interacting() throws Exception {
        assertFixedAfter(2, new PlayerInteractEvent(spectator));
    }

    @Test
    void leavingArenas() throws Exception {
        assertFixedAfter(1, new PlayerReSpawnEvent(spectator, arena));
        callEvent(new PlayerTeleportEvent(spectator));
        tick(1);
        assertEquals(FIXED, state());
        // Teleporting keeps the fix while a spectator; off the list, the next teleport undoes it.
        arena.getSpectators().clear();
        callEvent(new PlayerTeleportEvent(spectator));
        tick(1);
        assertEquals(NOT_FIXED, state());
    }
}
