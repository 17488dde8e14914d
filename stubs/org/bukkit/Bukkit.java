// Stand-in for the Bukkit server, not the real API: the one running server.
package org.bukkit;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }
}
