/*
 * Starts the spectator fix: loads the config, creating it from the bundled default if absent, and
 * registers a SpectatorListener; performIndividualCleanup reverses the hiding, non-collision and
 * potion effects.
 */
package com.example.bedwarsfix;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class BedWarsSpectatorFix extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new SpectatorListener(this), this);
    }

    // Undoes applySpectatorFixes for a player who left every arena.
    public void performIndividualCleanup(Player player) {
        // Every online viewer, not only arena members, gets the player shown again.
        for (Player online : Bukkit.getOnlinePlayers()) {
            online.showPlayer(this, player);
        }

        player.setCollidable(true);
        player.removePotionEffect(PotionEffectType.INVISIBILITY);
        player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
    }
}
