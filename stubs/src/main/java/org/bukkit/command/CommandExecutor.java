// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
