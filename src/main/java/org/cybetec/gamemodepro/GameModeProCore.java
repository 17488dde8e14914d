/*
 * Applies, checks or refuses a game-mode change for one target and keeps the plugin config file on
 * disk. setMode collects every failed permission rule into one cancelled flag, so the sender sees
 * all denial messages at once, and logs and broadcasts the attempt whether or not it was denied;
 * only then does it change the mode. loadConfig and saveConfig move the plugin's configuration to
 * and from a single YAML file.
 */
package org.cybetec.gamemodepro;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.cybetec.gamemodepro.GameModePro.gmaction;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class GameModeProCore {

    private static GameModePro plugin;
    private static String maindir = "plugins/GameModePro/";
    /**
     * The path is relative, so it resolves against the server process's working directory.
     */
    private final File configfile = new File(this.maindir + "GameModePro.yml");

    public GameModeProCore(GameModePro instance) {
        this.plugin = instance;
    }

    /**
     * Returns false only when a check denied the action, true otherwise.
     */
    public boolean setMode(CommandSender sender, Player target, gmaction action) {
        boolean cancelled = false;
        // Names are compared case-insensitively, so a sender acting on their own player needs no
        // gamemode.other.
        if (!sender.getName().equalsIgnoreCase(target.getName())) {
            if (!sender.hasPermission("gamemode.other")) {
                sender.sendMessage("You need gamemode.other to do that!");
                cancelled = true;
            }
        }
        // Console and other non-player senders skip the world check.
        if (sender instanceof Player) {
            if (!((Player) sender).getWorld().getName().equalsIgnoreCase(target.getWorld().getName())) {
                if (!sender.hasPermission("gamemode.crossworld")) {
                    sender.sendMessage("You need gamemode.crossworld to do that!");
                    cancelled = true;
                }
            }
        }
        // TOGGLE is resolved before the permission check, so toggling a creative player is checked
        // against gamemode.mode.survival.
        if (action == gmaction.TOGGLE) {
            if (target.getGameMode() == GameMode.CREATIVE) {
                action = gmaction.SURVIVAL;
            } else {
                action = gmaction.CREATIVE;
            }
        }
        // NONE, an unknown mode word, is told to the sender and denied.
        if (action == gmaction.NONE) {
            sender.sendMessage("Undefined action!");
            cancelled = true;
        }
        // CHECK needs gamemode.mode.check even when the sender targets themselves.
        if ((action == gmaction.CREATIVE) || (action == gmaction.SURVIVAL) || (action == gmaction.CHECK)) {
            if (!sender.hasPermission("gamemode.mode." + action.toString().toLowerCase())) {
                sender.sendMessage("You need gamemode.mode." + action.toString().toLowerCase() + " to do that!");
                cancelled = true;
            }
        }
        // Logging and notifying happen before the change and also for denied attempts, which carry
        // a "[deny]" prefix; the console line writes "self" when sender and target share a name.
        System.out.println("[GameModePro]" + (cancelled ? "[deny] " : " ") + (sender instanceof Player ? ((Player) sender).getWorld().getName() + "/" : "") + sender.getName() + " set " + (!sender.getName().equalsIgnoreCase(target.getName()) ? target.getWorld().getName() + "/" + target.getName() : "self") + " to " + action.toString().toLowerCase());
        // Every online holder of gamemode.notify is told, which can include the sender.
        for (Player playertn : Bukkit.getServer().getOnlinePlayers()) {
            if (playertn.hasPermission("gamemode.notify")) {
                playertn.sendMessage((cancelled ? "[deny] " : " ") + (sender instanceof Player ? ((Player) sender).getWorld().getName() + "/" : "") + sender.getName() + " set " + target.getWorld().getName() + "/" + target.getName() + " to " + action.toString().toLowerCase());
            }
        }
        if (!cancelled) {
            if (action == gmaction.SURVIVAL) {
                target.setGameMode(GameMode.SURVIVAL);
                sender.sendMessage("Setting " + target.getName() + " to survival mode");
            } else if (action == gmaction.CREATIVE) {
                target.setGameMode(GameMode.CREATIVE);
                sender.sendMessage("Setting " + target.getName() + " to creative mode");
            } else if (action == gmaction.CHECK) {
                sender.sendMessage(target.getGameMode().name());
            } else {
                System.out.print("[GameModePro] Undefined action!");
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Ensures the directory and file exist, then loads the file into the plugin's configuration;
     * failures are logged at SEVERE and not rethrown, so the method always returns normally.
     */
    public void loadConfig() {
        (new File(maindir)).mkdir();
        if (!configfile.exists()) {
            try {
                configfile.createNewFile();
            } catch (IOException ex) {
                Logger.getLogger(GameModePro.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        try {
            this.plugin.getConfig().load(configfile);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(GameModePro.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(GameModePro.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvalidConfigurationException ex) {
            Logger.getLogger(GameModePro.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the plugin's in-memory configuration back to the same file; called from onDisable.
     */
    public void saveConfig() {
        try {
            this.plugin.getConfig().save(configfile);
        } catch (IOException ex) {
            Logger.getLogger(GameModePro.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
