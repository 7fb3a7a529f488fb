/*
 * Loads the plugin's messages, data and config YAML files once, at class initialization, into
 * shared static objects that the other utilities read. Only data and messages can be saved, and
 * save failures are printed and reported to the console rather than thrown.
 */
package me.calravo.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataUtils {


	/**
	 * Relative path, resolved against the server process's working directory.
	 */
	public static File messageFile = new File("plugins/SupremeEvents", "messages.yml");
	public static FileConfiguration getMessages = YamlConfiguration.loadConfiguration(messageFile);

	public static File dataFile = new File("plugins/SupremeEvents", "data.yml");
	public static FileConfiguration getData = YamlConfiguration.loadConfiguration(dataFile);

	public static File configFile = new File("plugins/SupremeEvents", "config.yml");
	public static FileConfiguration getConfig = YamlConfiguration.loadConfiguration(configFile);

	public static void saveData() {
		try {
			getData.save(dataFile);
		} catch(IOException e) {
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Error saving data file!");
		}
	}
	public static void saveMessages() {
		try {
			getMessages.save(messageFile);
		} catch(IOException e) {
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Error saving messages file!");
		}
	}
}
