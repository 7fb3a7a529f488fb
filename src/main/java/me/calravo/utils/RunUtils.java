/*
 * Runs a command string as the server console, as if typed there.
 */
package me.calravo.utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class RunUtils {
	public static void runConsoleCommand(String cmd) {
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		Bukkit.dispatchCommand(console, cmd);
	}
}
