/*
 * Runs the configured onkill actions when a player is killed by another player. Deaths without a
 * player killer return at once. Otherwise each entry of the onkill list in DataUtils.getData is
 * split on colons, and %killer% and %victim% are filled with the two names. The entry then
 * broadcasts, runs a console command through RunUtils, or messages the victim or the killer. When
 * API.isPermNeeded() is true, the onkill_perm config value chooses whose supremeevents.customize
 * permission gates the list. The same PlayerDeathEvent also reaches onDeath, so both lists run for
 * such a death.
 */
package me.calravo.events;

import me.calravo.utils.API;
import me.calravo.utils.DataUtils;
import me.calravo.utils.RunUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class onKill implements Listener {
    @EventHandler
    public void onKill(PlayerDeathEvent e){
        // getKiller() is null for deaths with no player killer, and instanceof is false for null,
        // so this one check filters out both cases.
        if (!(e.getEntity().getKiller() instanceof Player)) return;
        Player victim = e.getEntity();
        Player killer = e.getEntity().getKiller();
        //No perm needed
        if (!API.isPermNeeded()){
            for (String line : DataUtils.getData.getStringList("onkill")){
                // Only index 1 is the text: MESSAGE:%killer% got you:VICTIM yields the text
                // %killer% got you and the recipient VICTIM, and a colon inside the text would end
                // it early.
                String[] everything = line.split(":");
                String name = everything[0];
                if (name.equalsIgnoreCase("BROADCAST")){
                    // Only %killer% and %victim% are replaced here; a %player% placeholder stays
                    // literal.
                    String msg = everything[1];
                    msg = msg.replaceAll("%killer%",killer.getName());
                    msg = msg.replaceAll("%victim%",victim.getName());
                    Bukkit.broadcastMessage(msg);
                } else if (name.equalsIgnoreCase("COMMAND")) {
                    String cmd = everything[1];
                    cmd = cmd.replaceAll("%victim%",victim.getName());
                    cmd = cmd.replaceAll("%killer%",killer.getName());
                    RunUtils.runConsoleCommand(cmd);
                } else if (name.equalsIgnoreCase("MESSAGE")) {
                    String msg = everything[1];
                    msg = msg.replaceAll("%victim%",victim.getName());
                    msg = msg.replaceAll("%killer%",killer.getName());
                    // VICTIM in any case targets the victim. Every other value, including KILLER,
                    // targets the killer, and the text is sent without StringUtils.format.
                    if (everything[2].equalsIgnoreCase("VICTIM")){
                        victim.sendMessage(msg);
                    }else {
                        killer.sendMessage(msg);
                    }
                }
            }
            //Permission needed and checked on the killer
        }else if (DataUtils.getConfig.getString("onkill_perm").equalsIgnoreCase("killer")){
            // An onkill_perm equal to killer, ignoring case, lets the killer's permission decide.
            if (killer.hasPermission("supremeevents.customize")){
                for (String line : DataUtils.getData.getStringList("onkill")){
                    String[] everything = line.split(":");
                    String name = everything[0];
                    if (name.equalsIgnoreCase("BROADCAST")){
                        String msg = everything[1];
                        msg = msg.replaceAll("%killer%",killer.getName());
                        msg = msg.replaceAll("%victim%",victim.getName());
                        Bukkit.broadcastMessage(msg);
                    } else if (name.equalsIgnoreCase("COMMAND")) {
                        String cmd = everything[1];
                        cmd = cmd.replaceAll("%victim%",victim.getName());
                        cmd = cmd.replaceAll("%killer%",killer.getName());
                        // Names are substituted before the command runs: give %killer% diamond 1
                        // becomes give Steve diamond 1 for a killer named Steve.
                        RunUtils.runConsoleCommand(cmd);
                    } else if (name.equalsIgnoreCase("MESSAGE")) {
                        String msg = everything[1];
                        msg = msg.replaceAll("%victim%",victim.getName());
                        msg = msg.replaceAll("%killer%",killer.getName());
                        if (everything[2].equalsIgnoreCase("VICTIM")){
                            victim.sendMessage(msg);
                        }else {
                            killer.sendMessage(msg);
                        }
                    }
                }
            }
        }else {
            //Permission needed and checked on the victim
            if (victim.hasPermission("supremeevents.customize")){
                // Reached for any onkill_perm value other than killer, so a misspelled value falls
                // back to checking the victim.
                for (String line : DataUtils.getData.getStringList("onkill")){
                    String[] everything = line.split(":");
                    String name = everything[0];
                    if (name.equalsIgnoreCase("BROADCAST")){
                        String msg = everything[1];
                        msg = msg.replaceAll("%killer%",killer.getName());
                        msg = msg.replaceAll("%victim%",victim.getName());
                        Bukkit.broadcastMessage(msg);
                    } else if (name.equalsIgnoreCase("COMMAND")) {
                        String cmd = everything[1];
                        cmd = cmd.replaceAll("%victim%",victim.getName());
                        cmd = cmd.replaceAll("%killer%",killer.getName());
                        RunUtils.runConsoleCommand(cmd);
                    } else if (name.equalsIgnoreCase("MESSAGE")) {
                        String msg = everything[1];
                        msg = msg.replaceAll("%victim%",victim.getName());
                        msg = msg.replaceAll("%killer%",killer.getName());
                        if (everything[2].equalsIgnoreCase("VICTIM")){
                            victim.sendMessage(msg);
                        }else {
                            killer.sendMessage(msg);
                        }
                    }
                }
            }
        }
    }
}
