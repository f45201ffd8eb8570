// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.logging.Logger;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    /**
     * Folder named by class, not plugin.yml.
     */
    private final Path configFile = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    private FileConfiguration config;

    public record FileConfiguration(Map<String, Object> values) {
        public int getInt(String path, int def) { return (int) values.getOrDefault(path, def); }

        public boolean getBoolean(String path, boolean def) { return (boolean) values.getOrDefault(path, def); }
    }

    public abstract void onEnable();

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    /**
     * Null before saveDefaultConfig, unlike Bukkit, which loads the config on first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (Files.notExists(configFile)) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
