// Stand-in for the Bukkit server, not the real API: an event handler's priority.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Bukkit also has LOWEST, NORMAL, HIGH, HIGHEST and MONITOR.
     */
    LOW
}
