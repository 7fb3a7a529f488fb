/*
 * Plugin entry point for the Bukkit server. onEnable sends bStats metrics, prints a load banner,
 * makes sure config.yml, data.yml and messages.yml exist in the data folder, binds the
 * supremeevents command, calls the two DataUtils save steps, registers the five event listeners
 * and finally checks the config version. onDisable only prints an unload banner.
 */
package me.calravo;

import org.bstats.bukkit.Metrics;
import me.calravo.commands.MainCommand;
import me.calravo.events.onDeath;
import me.calravo.events.onHit;
import me.calravo.events.onJoin;
import me.calravo.events.onKill;
import me.calravo.events.onLeave;
import me.calravo.utils.DataUtils;
import me.calravo.utils.StringUtils;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class SupremeEvents extends JavaPlugin {

    @Override
    public void onEnable() {
        // bStats identifier for this plugin; the Metrics instance is not kept, because
        // constructing it is what starts the reporting.
        int pluginId = 12591;
        new Metrics(this, pluginId);
        Bukkit.getConsoleSender().sendMessage(StringUtils.format("&aLoaded &9Supreme" + "&5Events v" + getDescription().getVersion()));
        //config file
        saveDefaultConfig();
        //data and messages files: written on a first start only, before DataUtils first reads them
        if (!new File(getDataFolder(), "data.yml").exists()) saveResource("data.yml", false);
        if (!new File(getDataFolder(), "messages.yml").exists()) saveResource("messages.yml", false);
        // getCommand gives null for a command missing from plugin.yml, so supremeevents must stay
        // declared there or this line throws on enable.
        getCommand("supremeevents").setExecutor(new MainCommand(this));
        DataUtils.saveData();
        DataUtils.saveMessages();
        //Listeners
        Bukkit.getPluginManager().registerEvents(new onDeath(),this);
        Bukkit.getPluginManager().registerEvents(new onJoin(),this);
        Bukkit.getPluginManager().registerEvents(new onLeave(),this);
        Bukkit.getPluginManager().registerEvents(new onHit(),this);
        Bukkit.getPluginManager().registerEvents(new onKill(),this);
        //warn about an outdated config
        if (getConfig().getInt("conf_ver") < 2) Bukkit.getConsoleSender().sendMessage(StringUtils.format("&9Supreme" + "&5Events&f: &cConfig is outdated!"));
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(StringUtils.format("&cUnloaded &9Supreme" + "&5Events v" + getDescription().getVersion()));
    }
}
