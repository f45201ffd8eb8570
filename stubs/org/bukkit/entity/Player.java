// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.potion.*;

/**
 * A class here, while Bukkit's Player is an interface.
 */
public class Player {
    public final Set<Player> hidden = new HashSet<>();
    public final List<PotionEffect> effects = new ArrayList<>();
    public boolean collidable = true;
    private final String name;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }

    public void setCollidable(boolean collidable) { this.collidable = collidable; }

    public void hidePlayer(Object plugin, Player player) { hidden.add(player); }

    public void showPlayer(Object plugin, Player player) { hidden.remove(player); }

    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }

    public void removePotionEffect(PotionEffectType type) { effects.removeIf(effect -> effect.type() == type); }
}
