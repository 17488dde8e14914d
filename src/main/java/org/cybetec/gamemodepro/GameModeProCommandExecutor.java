/*
 * Parses "/gm" arguments into a target player and a gmaction, then hands both with the sender to
 * GameModeProCore.setMode, which checks the mode permissions; only the "reload" subcommand is
 * authorised here, by gamemode.admin.
 */
package org.cybetec.gamemodepro;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GameModeProCommandExecutor implements CommandExecutor {

    private static GameModePro plugin;

    public GameModeProCommandExecutor(GameModePro instance) {
        plugin = instance;
    }

    public boolean onCommand(final CommandSender cs, Command cmnd, String alias, String[] args) {
        Player player = null;
        GameModePro.gmaction action;
        String playername = null;
        // "reload" as first word is handled before the arguments are counted, so "/gm reload x"
        // reloads as well rather than acting on a player.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (cs.hasPermission("gamemode.admin")) {
                this.plugin.gmcore.loadConfig();
                cs.sendMessage("Reloaded");
                System.out.println("[GameModePro] " + cs.getName() + ": /" + cmnd.getName() + " " + args[0]);
            } else {
                cs.sendMessage("You need gamemode.admin to do that!");
                System.out.println("[GameModePro][deny] " + cs.getName() + ": /" + cmnd.getName() + " " + args[0]);
            }
            return true;
        }
        // Zero arguments toggles the sender; one argument is either a mode letter for the sender
        // or a player name to toggle; two are a name and a mode word; three or more are refused.
        switch (args.length) {
            case 0:
                if (cs instanceof Player) {
                    player = (Player) cs;
                } else {
                    cs.sendMessage("You need to be a player or use a player argument.");
                    return true;
                }
                action = GameModePro.gmaction.TOGGLE;
                break;
            case 1:
                // Only the exact letters c, s and t count as a mode here; "creative" or "k" is
                // taken as a player name, so checking one's own mode needs the two-argument form
                // with one's own name.
                if (args[0].equals("c") || args[0].equals("s") || args[0].equals("t")) {
                    if (cs instanceof Player) {
                        player = (Player) cs;
                    } else {
                        cs.sendMessage("You need to be a player or use a player argument.");
                        return true;
                    }
                    action = GameModePro.gmaction.fromString(args[0]);
                } else {
                    playername = args[0];
                    action = GameModePro.gmaction.TOGGLE;
                }
                break;
            case 2:
                playername = args[0];
                action = GameModePro.gmaction.fromString(args[1]);
                break;
            default:
                cs.sendMessage("Too many arguments!");
                return true;
        }
        if (playername != null) {
            if (!playername.isEmpty()) {
                player = Bukkit.getServer().getPlayer(playername);
            }
        }
        // When the lookup finds no online player, player is null and the sender is asked whether
        // the name exists.
        if (player == null) {
            cs.sendMessage("Does " + playername + " exist?");
            return true;
        } else {
            this.plugin.gmcore.setMode(cs, player, action);
        }
        return true;
    }
}
