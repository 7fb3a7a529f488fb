// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private boolean enabled;
    private FileConfiguration config;

    /** The stand-in loader's hand-off (not a Bukkit API member): plugin.yml, data folder, declared commands. */
    public final void init(PluginDescriptionFile description, File dataFolder, Map<String, PluginCommand> commands) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    /** The stand-in loader's hand-off (not a Bukkit API member): runs onEnable or onDisable. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /** Copies a file of the plug-in's jar into its data folder, keeping one already there unless replace. */
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A command that plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
