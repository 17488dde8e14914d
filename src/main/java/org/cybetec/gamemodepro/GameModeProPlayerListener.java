/*
 * Reapplies a default game mode whenever a player joins or changes world, according to the
 * gamemode.default permissions, by calling setMode with the player as both sender and target. The
 * player's own gamemode.mode permissions therefore still apply, and each attempt is logged and
 * notified.
 */
package org.cybetec.gamemodepro;

import org.cybetec.gamemodepro.GameModePro.gmaction;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class GameModeProPlayerListener implements Listener {

    private static GameModePro plugin;

    public GameModeProPlayerListener(GameModePro instance) {
        this.plugin = instance;
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player mplayer = event.getPlayer();
        if (mplayer.hasPermission("gamemode.default.creative")) {
            this.plugin.gmcore.setMode(mplayer, mplayer, gmaction.CREATIVE);
        }
        // Both defaults can apply in turn; with both permissions the survival call runs last and
        // wins.
        if (mplayer.hasPermission("gamemode.default.survival")) {
            this.plugin.gmcore.setMode(mplayer, mplayer, gmaction.SURVIVAL);
        }
    }
    
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event){
        Player mplayer = event.getPlayer();
        if (mplayer.hasPermission("gamemode.default.creative")) {
            this.plugin.gmcore.setMode(mplayer, mplayer, gmaction.CREATIVE);
        }
        if (mplayer.hasPermission("gamemode.default.survival")) {
            this.plugin.gmcore.setMode(mplayer, mplayer, gmaction.SURVIVAL);
        }
    }
}
