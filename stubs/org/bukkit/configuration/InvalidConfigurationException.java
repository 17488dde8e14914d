// Stand-in for the Bukkit server, not the real API: a config file that is not YAML.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
