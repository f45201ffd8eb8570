/*
 * Keeps BedWars spectators hidden, non-collidable and invisible, and clears that state for players
 * who leave arenas. Arena join, respawn, a game entering the playing state, server login and block
 * interaction all run the same spectator test before calling applySpectatorFixes, which does its
 * work one tick later. A repeating task started by the constructor also turns collision off again
 * for spectators. Teleports are checked one tick late, and a player no longer in any arena is
 * handed to the plugin's cleanup.
 */
package com.example.bedwarsfix;

import com.andrei1058.bedwars.BedWars;
import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.events.gameplay.GameStateChangeEvent;
import com.andrei1058.bedwars.api.events.player.PlayerJoinArenaEvent;
import com.andrei1058.bedwars.api.events.player.PlayerReSpawnEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class SpectatorListener implements Listener {
    /**
     * Source of config values, the logger, the owner of every scheduled task, and the cleanup call
     * used after teleports.
     */
    private final BedWarsSpectatorFix plugin;

    public SpectatorListener(BedWarsSpectatorFix plugin) {
        this.plugin = plugin;
        // The timer starts as soon as the listener is built, so each new instance adds another
        // repeating task.
        startCollisionRefreshTask();
    }

    private void startCollisionRefreshTask() {
        // The setting is in seconds at 20 ticks per second: the default 10 gives 200 ticks, used
        // both as the first delay and as the period.
        int interval = plugin.getConfig().getInt("collision-refresh-interval", 10);
        long ticks = interval * 20L;
        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs on every interval, so collision changed between events is turned off again
                // within one period.
                for (Player player : Bukkit.getOnlinePlayers()) {
                    IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);
                    if (arena != null && isTrueSpectator(arena, player)) {
                        player.setCollidable(false);
                        if (plugin.getConfig().getBoolean("debug-mode", false)) {
                            plugin.getLogger().info("[Debug] Refreshed collision for " + player.getName());
                        }
                    }
                }
            }
        }.runTaskTimer(plugin, ticks, ticks);
    }

    @EventHandler
    public void onJoinArena(PlayerJoinArenaEvent event) {
        Player player = event.getPlayer();
        IArena arena = event.getArena();
        // Waits one tick after the join event so the spectator test sees the arena state after the
        // join's handlers have run.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (isTrueSpectator(arena, player)) {
                    applySpectatorFixes(player, arena);
                }
            }
        }.runTaskLater(plugin, 1L);
    }

    @EventHandler
    public void onReSpawn(PlayerReSpawnEvent event) {
        Player player = event.getPlayer();
        IArena arena = event.getArena();
        if (isTrueSpectator(arena, player)) {
            applySpectatorFixes(player, arena);
        }
    }

    @EventHandler
    public void onGameStateChange(GameStateChangeEvent event) {
        IArena arena = event.getArena();
        // Any state change is received, but only a move into playing reapplies fixes to the
        // arena's spectators.
        if (arena.getStatus() == GameState.playing) {
            for (Player player : arena.getSpectators()) {
                if (isTrueSpectator(arena, player)) {
                    applySpectatorFixes(player, arena);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // After a server login the arena is looked up again 20 ticks (one second) later, since the
        // player may already be placed in one.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);
            if (arena != null && isTrueSpectator(arena, player)) {
                applySpectatorFixes(player, arena);
            }
        }, 20L);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);

        if (arena != null && isTrueSpectator(arena, player)) {
            // Reapplies one tick after the interaction, once that interaction has been handled.
            new BukkitRunnable() {
                @Override
                public void run() {
                    applySpectatorFixes(player, arena);
                    if (plugin.getConfig().getBoolean("debug-mode", false)) {
                        plugin.getLogger().info("[Debug] Re-applied fixes due to interact event for: " + player.getName());
                    }
                }
            }.runTaskLater(plugin, 1L);
        }
    }

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();

        // By the next tick the teleport has taken effect, so the arena lookup reflects where the
        // player ended up.
        new BukkitRunnable() {
            @Override
            public void run() {
                IArena arena = BedWars.getAPI().getArenaUtil().getArenaByPlayer(player);
                if (arena == null) {
                    plugin.performIndividualCleanup(player);
                }
            }
        }.runTaskLater(plugin, 1L);
    }

    /**
     * A player counts only when the arena lists them as a spectator and not also as a player;
     * being in both lists returns false.
     */
    public boolean isTrueSpectator(IArena arena, Player player) {
        if (!arena.isSpectator(player)) {
            return false;
        }

        if (arena.getPlayers().contains(player)) {
            if (plugin.getConfig().getBoolean("debug-mode", false)) {
                plugin.getLogger().warning("[Debug] Player " + player.getName() + " marked spectator but also in getPlayers()! Skipping.");
            }
            return false;
        }
        return true;
    }

    public void applySpectatorFixes(Player player, IArena arena) {
        // Covers players who logged out before a delayed task fired.
        if (player == null || !player.isOnline()) return;

        if (!isTrueSpectator(arena, player)) {
            if (plugin.getConfig().getBoolean("debug-mode", false)) {
                plugin.getLogger().info("[Debug] Skipped fixes for " + player.getName() + " - not a true spectator.");
            }
            return;
        }

        new BukkitRunnable() {
            @Override
            public void run() {
                // The status is checked again because it may change between scheduling and the
                // next tick.
                if (!isTrueSpectator(arena, player)) return;

                for (Player online : Bukkit.getOnlinePlayers()) {
                    // Hides the spectator from every online player, other spectators included.
                    online.hidePlayer(plugin, player);
                }

                player.setCollidable(false);

                player.removePotionEffect(PotionEffectType.INVISIBILITY);
                // Amplifier 1 is Invisibility II, lasting Integer.MAX_VALUE ticks without ambient
                // or particles; removing it first makes this effect the one in place.
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false, false));

                if (plugin.getConfig().getBoolean("mute-effects", true)) {
                    player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 0, false, false));
                }

                if (plugin.getConfig().getBoolean("debug-mode", false)) {
                    plugin.getLogger().info("Applied fixes to " + player.getName());
                }
            }
        }.runTask(plugin);
    }
}
