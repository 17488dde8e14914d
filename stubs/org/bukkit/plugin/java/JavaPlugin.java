// Stand-in for the Bukkit server, not the real API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private final YamlConfiguration config = new YamlConfiguration();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    /**
     * Returned unloaded; Bukkit's first loads config.yml.
     */
    public YamlConfiguration getConfig() {
        return config;
    }
}
