// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
    /**
     * Format differs from Bukkit's.
     */
    public String toString() { return type + " " + (amplifier + 1) + (particles ? " with particles" : ""); }
}
