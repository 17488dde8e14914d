// Stand-in for the Bukkit server, not the real API: an online player.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private World world;
    /**
     * Always survival here; Bukkit restores a saved or the server's default mode.
     */
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, World world, List<String> permissions) {
        super(name, permissions);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }
}
