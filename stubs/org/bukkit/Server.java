// Stand-in for the Bukkit server, not the real API: it loads the plug-in that plugin.yml names,
// then reads console lines (join, world, as NAME ..., stop; anything else is typed at the console).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE", null);

    public static void main(String[] args) throws Exception {
        new Server().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public void run(BufferedReader in) throws Exception {
        Bukkit.server = this;
        new File("plugins").mkdir();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            if (words[0].equals("join")) {
                Player player = new Player(words[1], new World(words[2]), List.of(words).subList(3, words.length));
                players.put(words[1].toLowerCase(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (words[0].equals("world")) {
                Player player = getPlayer(words[1]);
                player.setWorld(new World(words[2]));
                pluginManager.callEvent(new PlayerChangedWorldEvent(player));
            } else if (words[0].equals("as")) {
                dispatch(getPlayer(words[1]), Arrays.copyOfRange(words, 2, words.length));
            } else {
                dispatch(console, words);
            }
        }
        plugin.onDisable();
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commands.get(words[0]);
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
        } else {
            // The executor's boolean result is dropped here, while Bukkit sends the command's
            // usage text when an executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        // This hands out the live, modifiable map view, whereas Bukkit returns an unmodifiable
        // collection.
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
