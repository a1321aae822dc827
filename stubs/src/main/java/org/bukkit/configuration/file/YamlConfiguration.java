// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reads and writes the settings as YAML through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

    /** An unreadable file is logged and gives empty settings. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null) {
                config.root = map;
            }
        } catch (IOException | RuntimeException e) {
            Logger.getLogger("Server").warning("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }
}
