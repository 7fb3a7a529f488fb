// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    int broadcastMessage(String message);

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
