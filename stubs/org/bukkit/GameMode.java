// Stand-in for the Bukkit server, not the real API: the game modes the plug-in sets.
package org.bukkit;

public enum GameMode {
    /**
     * Bukkit also has ADVENTURE and SPECTATOR.
     */
    SURVIVAL, CREATIVE
}
