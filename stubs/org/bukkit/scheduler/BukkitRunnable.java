// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitRunnable implements Runnable {
    public void runTask(Object plugin) { runTaskLater(plugin, 1); }

    public void runTaskLater(Object plugin, long delay) { Bukkit.getScheduler().runTaskLater(plugin, this, delay); }

    public void runTaskTimer(Object plugin, long delay, long period) {
        // Unlike Bukkit's, this timer cannot be cancelled.
        Bukkit.getScheduler().runTaskLater(plugin, () -> { run(); runTaskTimer(plugin, period, period); }, delay);
    }
}
