/*
 * Runs the configured onhit actions each time one player damages another directly. Entries of the
 * onhit list in DataUtils.getData are split on colons; %player% becomes the hurt player's name and
 * %damager% the attacker's. Each entry then broadcasts, runs a console command through RunUtils,
 * or messages one of the two players. The same loop appears three times and differs only in the
 * permission check that guards it: the victim's, the damager's, or none, as chosen by
 * API.isPermNeeded() and API.isDamagerPermNeeded().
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
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class onHit implements Listener {
    /**
     * Default priority with ignoreCancelled left false, so this also runs for hits another plugin
     * has already cancelled.
     */
    @EventHandler
    public void onHit(EntityDamageByEntityEvent e){
        // Both sides must be players; for arrows and other projectiles the damager is the
        // projectile entity, so ranged hits never trigger these actions.
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();
            Player damager = (Player) e.getDamager();
            if (API.isPermNeeded()) {
                // Permission is required, but not on the damager, so the hurt player must hold
                // supremeevents.customize.
                if (!API.isDamagerPermNeeded()){
                if (player.hasPermission("supremeevents.customize")) {
                    for (String line : DataUtils.getData.getStringList("onhit")) {
                        // Split on every colon: MESSAGE:You hit %player%:DAMAGER gives the
                        // keyword, the text and the recipient as indexes 0, 1 and 2.
                        String[] everything = line.split(":");
                        String name = everything[0];
                        if (name.equalsIgnoreCase("BROADCAST")) {
                            String msg = everything[1];
                            msg = msg.replaceAll("%player%", player.getName());
                            msg = msg.replaceAll("%damager%", damager.getName());
                            // Broadcasts skip StringUtils.format; only MESSAGE text is formatted.
                            Bukkit.broadcastMessage(msg);
                        } else if (name.equalsIgnoreCase("COMMAND")) {
                            String cmd = everything[1];
                            cmd = cmd.replaceAll("%player%", player.getName());
                            cmd = cmd.replaceAll("%damager%", damager.getName());
                            RunUtils.runConsoleCommand(cmd);
                        } else if (name.equalsIgnoreCase("MESSAGE")) {
                            String msg = everything[1];
                            // MESSAGE lines need a third field, or index 2 does not exist. PLAYER
                            // in any case sends to the hurt player, and every other value sends to
                            // the damager.
                            String plr = everything[2];
                            msg = msg.replaceAll("%player%", player.getName());
                            msg = msg.replaceAll("%damager%", damager.getName());
                            if (plr.equalsIgnoreCase("PLAYER")) {
                                player.sendMessage(StringUtils.format(msg));
                            } else {
                                damager.sendMessage(StringUtils.format(msg));
                            }
                        }
                    }
                }
                }else{
                    // Permission is required on the damager: the attacker's permission, not the
                    // victim's, decides whether the list runs.
                    if (damager.hasPermission("supremeevents.customize")) {
                        for (String line : DataUtils.getData.getStringList("onhit")) {
                            String[] everything = line.split(":");
                            String name = everything[0];
                            if (name.equalsIgnoreCase("BROADCAST")) {
                                String msg = everything[1];
                                msg = msg.replaceAll("%player%", player.getName());
                                msg = msg.replaceAll("%damager%", damager.getName());
                                Bukkit.broadcastMessage(msg);
                            } else if (name.equalsIgnoreCase("COMMAND")) {
                                String cmd = everything[1];
                                cmd = cmd.replaceAll("%player%", player.getName());
                                cmd = cmd.replaceAll("%damager%", damager.getName());
                                RunUtils.runConsoleCommand(cmd);
                            } else if (name.equalsIgnoreCase("MESSAGE")) {
                                String msg = everything[1];
                                String plr = everything[2];
                                msg = msg.replaceAll("%player%", player.getName());
                                msg = msg.replaceAll("%damager%", damager.getName());
                                if (plr.equalsIgnoreCase("PLAYER")) {
                                    player.sendMessage(StringUtils.format(msg));
                                } else {
                                    damager.sendMessage(StringUtils.format(msg));
                                }
                            }
                        }
                    }
                }
            } else {
                // No permission needed: the list runs once for every damage event between two
                // players.
                for (String line : DataUtils.getData.getStringList("onhit")) {
                    String[] everything = line.split(":");
                    String name = everything[0];
                    if (name.equalsIgnoreCase("BROADCAST")) {
                        String msg = everything[1];
                        msg = msg.replaceAll("%player%", player.getName());
                        msg = msg.replaceAll("%damager%", damager.getName());
                        Bukkit.broadcastMessage(msg);
                    } else if (name.equalsIgnoreCase("COMMAND")) {
                        String cmd = everything[1];
                        cmd = cmd.replaceAll("%player%", player.getName());
                        cmd = cmd.replaceAll("%damager%", damager.getName());
                        RunUtils.runConsoleCommand(cmd);
                    } else if (name.equalsIgnoreCase("MESSAGE")) {
                        String msg = everything[1];
                        String plr = everything[2];
                        msg = msg.replaceAll("%player%", player.getName());
                        msg = msg.replaceAll("%damager%", damager.getName());
                        // For example, with the victim named Alex, MESSAGE:Hit by %damager%:player
                        // matches PLAYER ignoring case, so Alex receives the formatted text.
                        if (plr.equalsIgnoreCase("PLAYER")) {
                            player.sendMessage(StringUtils.format(msg));
                        } else {
                            damager.sendMessage(StringUtils.format(msg));
                        }
                    }
                }
            }

        }
    }
}
