// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    /** A missing file loads empty; one that cannot be read is reported and loads empty too. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Map<String, Object> map = new Yaml().load(reader);
                if (map != null) {
                    config.values.putAll(map);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    @Override
    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            if (options.header != null) {
                for (String line : options.header.split("\n")) {
                    writer.write("# " + line + "\n");
                }
            }
            new Yaml(dumper).dump(values, writer);
        }
    }
}
