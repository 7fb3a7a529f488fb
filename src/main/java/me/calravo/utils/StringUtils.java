/*
 * Turns '&' colour codes into chat colours, and sends a player the configured no-permission
 * message after that conversion.
 */
package me.calravo.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class StringUtils {
	public static String format(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	public static void noPermission(Player player) {
		player.sendMessage(format(DataUtils.getMessages.getString("nopermission")));
	}
}
