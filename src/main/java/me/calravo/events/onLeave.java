/*
 * Runs the configured onleave actions each time a player quits. Every entry of the onleave list in
 * DataUtils.getData is split on colons into a keyword and a text, and %player% in the text becomes
 * the leaving player's name. The text is then broadcast, run as a console command through
 * RunUtils, or sent formatted to the leaving player. When API.isPermNeeded() is true, only players
 * holding supremeevents.customize trigger the list.
 */
package me.calravo.events;

import me.calravo.utils.API;
import me.calravo.utils.DataUtils;
import me.calravo.utils.RunUtils;
import me.calravo.utils.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onLeave implements Listener {
    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player player = e.getPlayer();
        if (API.isPermNeeded()) {
            if (player.hasPermission("supremeevents.customize")) {
                for (String line : DataUtils.getData.getStringList("onleave")){
                    // For BROADCAST:%player% left the keyword is BROADCAST and the text %player%
                    // left. Text after a second colon is dropped, and a keyword line with no colon
                    // has no index 1.
                    String[] everything = line.split(":");
                    String name = everything[0];
                    // Keywords compare ignoring case; unknown keywords do nothing.
                    if (name.equalsIgnoreCase("BROADCAST")) {
                        String msg = everything[1];
                        msg = msg.replaceAll("%player%",player.getName());
                        // Broadcasts are sent as written, without StringUtils.format.
                        Bukkit.broadcastMessage(msg);
                    }else if (name.equalsIgnoreCase("COMMAND")){
                        String cmd = everything[1];
                        cmd = cmd.replaceAll("%player%",player.getName());
                        RunUtils.runConsoleCommand(cmd);
                    }else if (name.equalsIgnoreCase("MESSAGE")){
                        String msg = everything[1];
                        msg = msg.replaceAll("%player%",player.getName());
                        // Only MESSAGE output passes through StringUtils.format.
                        player.sendMessage(StringUtils.format(msg));
                    }
                }
            }
        } else {
            // No permission needed: every quit runs the full list in order.
            for (String line : DataUtils.getData.getStringList("onleave")) {
                String[] everything = line.split(":");
                String name = everything[0];
                if (name.equalsIgnoreCase("BROADCAST")) {
                    String msg = everything[1];
                    msg = msg.replaceAll("%player%",player.getName());
                    Bukkit.broadcastMessage(msg);
                } else if (name.equalsIgnoreCase("COMMAND")) {
                    String cmd = everything[1];
                    cmd = cmd.replaceAll("%player%",player.getName());
                    RunUtils.runConsoleCommand(cmd);
                } else if (name.equalsIgnoreCase("MESSAGE")) {
                    String msg = everything[1];
                    msg = msg.replaceAll("%player%",player.getName());
                    player.sendMessage(StringUtils.format(msg));
                }
            }
        }
    }
}
