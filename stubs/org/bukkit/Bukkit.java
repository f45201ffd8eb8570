// Stand-in for the server, its scheduler and plugin manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class Bukkit {
    public static final List<Player> onlinePlayers = new ArrayList<>();
    private static final List<Listener> listeners = new ArrayList<>();
    /**
     * Keyed by task, so scheduling one Runnable again replaces its pending run; Bukkit keeps each
     * call as its own task.
     */
    private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private static long currentTick;

    public static List<Player> getOnlinePlayers() { return onlinePlayers; }

    public static Bukkit getScheduler() { return new Bukkit(); }

    public static Bukkit getPluginManager() { return new Bukkit(); }

    public void runTaskLater(Object plugin, Runnable task, long delay) { tasks.put(task, currentTick + delay); }

    public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }

    public static void reset() {
        onlinePlayers.clear();
        listeners.clear();
        tasks.clear();
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Runnable task : List.copyOf(tasks.keySet())) {
                if (tasks.get(task) <= currentTick) {
                    tasks.remove(task);
                    task.run();
                }
            }
        }
    }

    public static void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Calls handlers in listener order, ignoring Bukkit's priorities.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
