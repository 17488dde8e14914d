/*
 * Builds one GameModeProCore on enable, binds the "gm" command to the executor and registers the
 * player listener, then loads the config; on disable the config is saved. gmaction turns a command
 * word into an action.
 */
package org.cybetec.gamemodepro;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class GameModePro extends JavaPlugin {

    public GameModeProCore gmcore;
    private GameModeProCommandExecutor myExecutor;
    private Listener playerListener = new GameModeProPlayerListener(this);

    public enum gmaction {
        SURVIVAL, CREATIVE, TOGGLE, CHECK, NONE;

        /**
         * Only the first letter counts, tried in the order s, c, t, k: "0" or "survival" gives
         * SURVIVAL, "1" or "check" gives CREATIVE, "kind" gives CHECK, anything else NONE.
         */
        public static gmaction fromString(String string) {
            if (string.toLowerCase().startsWith("s") || string.equals("0")) {
                return SURVIVAL;
            } else if (string.toLowerCase().startsWith("c") || string.equals("1")) {
                return CREATIVE;
            } else if (string.toLowerCase().startsWith("t")) {
                return TOGGLE;
            } else if (string.toLowerCase().startsWith("k")) {
                return CHECK;
            } else {
                return NONE;
            }
        }
    }

    @Override
    public void onEnable() {
        this.gmcore = new GameModeProCore(this);
        this.myExecutor = new GameModeProCommandExecutor(this);
        this.getCommand("gm").setExecutor(myExecutor);
        this.getServer().getPluginManager().registerEvents(this.playerListener, this);
        this.gmcore.loadConfig();
        System.out.println("[GameModePro] Enabled");
    }

    @Override
    public void onDisable() {
        this.gmcore.saveConfig();
        System.out.println("[GameModePro] Disabled");
    }
}
