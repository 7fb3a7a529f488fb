package me.calravo.commands;

import me.calravo.SupremeEvents;
import me.calravo.utils.StringUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Runs /supremeevents: shows the plugin's version to the console and to players holding
 * "supremeevents.admin". Other players get the nopermission text.
 */
public class MainCommand implements CommandExecutor {
    private final SupremeEvents plugin;

    public MainCommand(SupremeEvents plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player && !sender.hasPermission("supremeevents.admin")) {
            StringUtils.noPermission((Player) sender);
            return true;
        }
        sender.sendMessage(StringUtils.format("&9Supreme" + "&5Events v" + plugin.getDescription().getVersion()));
        return true;
    }
}
