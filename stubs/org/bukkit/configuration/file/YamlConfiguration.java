// Stand-in for the Bukkit server, not the real API: a plug-in's config, read and written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {

    private Map<?, ?> values = new LinkedHashMap<>();

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new FileReader(file)) {
            Object loaded = yaml().load(reader);
            if (loaded != null && !(loaded instanceof Map)) {
                throw new InvalidConfigurationException("Top level is not a map");
            }
            values = loaded == null ? new LinkedHashMap<>() : (Map<?, ?>) loaded;
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex.getMessage());
        }
    }

    public void save(File file) throws IOException {
        // Bukkit's save first creates missing parent folders; this FileWriter instead throws
        // IOException when the folder is missing.
        try (Writer writer = new FileWriter(file)) {
            yaml().dump(values, writer);
        }
    }
}
